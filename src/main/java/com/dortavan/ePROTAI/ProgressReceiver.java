/*
 * Callbacks for download progress in bytes, for a finished download and for the end of the update.
 */
package com.dortavan.ePROTAI;

public interface ProgressReceiver {

	public void receiveProgress(long progress);
	
	public void downloadFinished(long totalProgress);
	
	public void processFinished();

}
