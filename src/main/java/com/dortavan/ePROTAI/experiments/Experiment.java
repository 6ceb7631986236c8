/*
 * A runnable check whose launch result tells the launcher whether to quit.
 */
package com.dortavan.ePROTAI.experiments;

public interface Experiment {	
	public boolean launch();
}
