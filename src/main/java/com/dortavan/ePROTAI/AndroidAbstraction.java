/*
 * Declares what the platform layer must give the shared game code: UI-thread posting, screen
 * resolution, toasts, connectivity checks, a platform check and content sharing.
 */
package com.dortavan.ePROTAI;

public interface AndroidAbstraction
{
 
	public void postUIRunnable(Runnable r);
	public int getResolutionWidth();
	public int getResolutionHeight();
	public void toast(String msg);
	public boolean isInternetAvailable();
	public boolean isAndroid();
	public void shareContent(String subject, String link, String status);
	
}
