package com.dortavan.ePROTAI.content;

/**Listener interface for app-screen-management.*/
public interface ScreenManagerListener {
    /**
     * Called after the active screen has changed and the previous screen has been disposed/suspended.
     * @param previousScreen Screen that was active prior to changing the active screen.
     */
    void afterScreenChange(ScreenManager screenManager, Screen activeScreen, Screen previousScreen);

    /**Called prior to changing the active screen, after the active screen has been prepared for hiding.
     * @param activeScreen Screen that is currently active.
     */
    void beforeScreenChange(ScreenManager screenManager, Screen activeScreen, Screen newScreen);
}
