/*
 * Callback that a group transition calls once its animation has finished.
 */
package com.dortavan.ePROTAI.content.transition;

public interface GroupTransitionListener {
	public void onTransitionFinish();
}
