/*
 * Callbacks for app resume, pause, dispose, resize and text notifications.
 */
package com.dortavan.ePROTAI.content;

public interface ApplicationStateListener {
	public void onResume();
    public void onPause();
    public void onDispose();
    public void onResize();
    public void onNotification(String message);
}
