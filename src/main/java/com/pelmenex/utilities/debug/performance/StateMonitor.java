package com.pelmenex.utilities.debug.performance;

public interface StateMonitor {

	/**
	 * Read once per capture; without a monitor the snapshot's state stays null.
	 */
	public String getCurrentStateAsString();
}
