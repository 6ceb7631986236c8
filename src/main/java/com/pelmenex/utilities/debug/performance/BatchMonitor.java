/*
 * Interface for reading a renderer batch's flush, end and render-call counts.
 */
package com.pelmenex.utilities.debug.performance;

public interface BatchMonitor {
	
	public int getFlushes();
	public int getEnds();
	public int getRenderCallCount();

}
