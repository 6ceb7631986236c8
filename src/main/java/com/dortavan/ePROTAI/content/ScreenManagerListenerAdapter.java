/*
 * Empty implementation of ScreenManagerListener, so a subclass overrides only the screen-change
 * callback it needs.
 */
package com.dortavan.ePROTAI.content;

public class ScreenManagerListenerAdapter implements ScreenManagerListener {
    @Override
    public void beforeScreenChange(ScreenManager screenManager, Screen activeScreen, Screen newScreen) {

    }

    @Override
    public void afterScreenChange(ScreenManager screenManager, Screen activeScreen, Screen previousScreen) {

    }
}
