package com.dortavan.ePROTAI.content;

import com.dortavan.ePROTAI.Eprotai;
import com.dortavan.ePROTAI.content.transition.GroupTransition;
import com.dortavan.ePROTAI.content.transition.GroupTransitionListener;
import com.dortavan.ePROTAI.content.transition.SlideNextGroupTransition;
import com.dortavan.ePROTAI.content.transition.SlidePreviousGroupTransition;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.DelayedRemovalArray;
import com.pelmenex.utilities.debug.Log;

/**
 * Content manager for {@link com.dortavan.ePROTAI.content.Screen}s.
 * Handles activation, caching and disposal of screens.
 */
public class ScreenManager implements GroupTransitionListener {

    //Settings
    private boolean screenLocked = false;

    //Screens
    private ArrayMap<String, Screen> cachedScreens = new ArrayMap<>(0);
    private Screen activeScreen = null;

    //Listeners
    private DelayedRemovalArray<ScreenManagerListener> listeners = new DelayedRemovalArray<>(0);

    //Active transition
    private Screen nextScreen = null;

    //Default transitions
    private GroupTransition defaultOutTransition = new SlidePreviousGroupTransition(this);
    private GroupTransition defaultInTransition = new SlideNextGroupTransition(this);

    public GroupTransition getDefaultOutTransition() {
        return defaultOutTransition;
    }

    public GroupTransition getDefaultInTransition() {
        return defaultInTransition;
    }

    public void setScreenLock(boolean lock) {
        if(lock) lockScreen();
        else unlockScreen();
    }

    public void lockScreen() {
        screenLocked = true;
    }

    public void unlockScreen() {
        screenLocked = false;
    }

    public boolean isScreenLocked() {
        return screenLocked;
    }

    public void dispose() {
        clearCache();
        if(activeScreen != null) activeScreen.dispose();
    }

    public void addOverlay(Screen screen) {
        if(activeScreen == null) throw new IllegalArgumentException("Can't add overlay to non-exsisting screen.");
        if(!screen.isCreated()) screen.create();

        activeScreen.setOverlay(screen);
        screen.show();
    }

    public void removeOverlay() {
        if(activeScreen != null) activeScreen.removeOverlay();
    }

    /** Add a screen to the cache. Screens in the cache sleeps when deactivated instead of being disposed.
     *  If the screen isn't created yet, this method will create it.
     *
     * @param name Name of the screen cache, used to retrieve the screen using {@link #getCache(String)} or {@link #removeCache(String)}.
     * @param screen Screen instance to cache.
     */
    public void addCache(String name, Screen screen) {
        // put replaces the screen stored under an existing name without disposing it.
        cachedScreens.put(name, screen);
        if(!screen.isCreated()) screen.create();

    }

    public boolean hasCache(String screenName) {
        return cachedScreens.containsKey(screenName);
    }

    public boolean hasCache(Screen screen) {
        // Matches by identity.
        return cachedScreens.containsValue(screen, false);
    }

    /**Retrieve a screen instance from the cache.*/
    public Screen getCache(String screenName) {
        return cachedScreens.get(screenName);
    }

    /**Remove a screen from cache, the screen will be disposed if it isn't active.*/
    public void removeCache(String screenName) {
        removeCache(cachedScreens.get(screenName));
    }

    /**Remove a screen from cache, the screen will be disposed if it isn't active.*/
    public void removeCache(Screen screen) {
        // The active screen stays alive. Once it is out of the cache, disposeActive() disposes it
        // instead of suspending it when it is replaced.
        if(screen != null && screen != activeScreen) screen.dispose();
        cachedScreens.removeValue(screen, false);
    }

    /**Clears the screen cache.*/
    public void clearCache() {
        final int n = cachedScreens.size;
        for(int i=0; i<n; ++i) {
            // Index 0 every time, since each removal shifts the rest. The count is fixed before
            // the loop.
            removeCache(cachedScreens.getValueAt(0));
        }
    }

    /**Activate a screen with the default in transition effect*/
    public void activate(Screen screen) {
        activate(screen, true, true, null);
    }

    /**Activate a screen, with or without transition effect.*/
    public void activate(Screen screen, boolean useTransition) {
        activate(screen, useTransition, true, null);
    }

    /**Activate a screen, with or without transition effect. Optionally determine wether to use a in or out transition.*/
    public void activate(Screen screen, boolean useTransition, boolean in) {
        activate(screen, useTransition, in, null);
    }

    /**Activate a screen, with or without transition effect. Optionally set custom in or out transition.*/
    public void activate(Screen screen, boolean useTransition, boolean in, GroupTransition transition) {
        if(screen == null) throw new IllegalArgumentException("screen cannot be null.");
        // Requests are dropped silently while locked. The lock is also held during a transition,
        // so activations made then are lost.
        if(screen == activeScreen || screenLocked) return;


        // prepareHide runs before listeners hear beforeScreenChange, as the listener contract
        // states.
        if(activeScreen != null) activeScreen.prepareHide();
        if(!screen.isCreated()) screen.create();

        notifyBefore(screen);

        //Without transition
        if(!useTransition || activeScreen == null) {
            if(activeScreen != null) disposeActive();
            Screen tmp = activeScreen;
            activeScreen = screen;
            notifyAfter(tmp);

        }
        //With transition
        else {
            if(transition == null) {
                if(in) transition = defaultInTransition;
                else transition = defaultOutTransition;
            }

            // Input and screen stay locked until onTransitionFinish().
            Eprotai.app.lockInput();
            lockScreen();

            // activeScreen remains the old screen until the transition finishes. getActive()
            // returns the old screen meanwhile.
            this.nextScreen = screen;
            transition.setListener(this);
            transition.setCurrentGroup(activeScreen.getContent());
            transition.setNextGroup(screen.getContent());
            transition.transit();
        }

        // wake() and show() run straight after the switch or when the transition starts, while the
        // old screen is still shown.
        if(hasCache(screen)) {
            screen.wake();
        }
        screen.show();
    }

    @Override
    public final void onTransitionFinish() {

        // Unlocked first so an afterScreenChange listener can activate another screen.
        unlockScreen();
        Eprotai.app.unlockInput();

        // activeScreen is still the outgoing screen here.
        disposeActive();

        Screen tmp = activeScreen;
        activeScreen = nextScreen;
        nextScreen = null;
        notifyAfter(tmp);
    }

    private void notifyBefore(Screen newScreen) {
        // begin()/end() defer removals, so a listener may remove itself during the callback.
        listeners.begin();
        for(ScreenManagerListener l: listeners) l.beforeScreenChange(this, activeScreen, newScreen);
        listeners.end();
    }

    private void notifyAfter(Screen previousScreen) {
        listeners.begin();
        for(ScreenManagerListener l: listeners) l.afterScreenChange(this, activeScreen, previousScreen);
        listeners.end();

    }

    /**Suspend active screen, dispose if not cached*/
    private void disposeActive() {
        activeScreen.hide();
        // hide() always runs first. Cached screens are suspended instead of disposed.
        if(!hasCache(activeScreen)) activeScreen.dispose();
        else activeScreen.suspend();
    }

    public Screen getActive() {
        return activeScreen;
    }

    public boolean isActive(Screen screen) {
        return activeScreen == screen;
    }

    public void addListener(ScreenManagerListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ScreenManagerListener listener) {
        listeners.removeValue(listener, false);
    }

    public void clearListeners() {
        listeners.clear();
    }

    public void update(float delta) {
        if(activeScreen != null) activeScreen.update(delta);
    }

    public void pause() {
        if(activeScreen != null) activeScreen.pause();
    }

    public void resume() {
        if(activeScreen != null) activeScreen.resume();
    }

    public void back() {
        if(activeScreen != null) {
            Log.trace(this, "Back");
            activeScreen.back();
        }
    }

    public void menu() {
        if(activeScreen != null) {
            Log.trace(this, "Menu");
            activeScreen.menu();
        }
    }

    public void resize() {
        if(activeScreen != null) activeScreen.resize();
    }
}
