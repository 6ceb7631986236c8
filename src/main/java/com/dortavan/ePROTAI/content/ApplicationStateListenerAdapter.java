/*
 * Implements every callback as a no-op so subclasses override only the events they need.
 */
package com.dortavan.ePROTAI.content;

public class ApplicationStateListenerAdapter implements ApplicationStateListener{
	@Override public void onResize() {}
	@Override public void onDispose() {}
	@Override public void onResume() {}
	@Override public void onPause() {}
	@Override public void onNotification(String message) {}
}
