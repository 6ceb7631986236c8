package com.pelmenex.utilities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.pelmenex.utilities.debug.Log;

public class PsuGraphics {


    private int resolutionWidth;
    private int resolutionHeight;

    private int statusBarHeight;

    public PsuGraphics(int width, int height, int viewHeight) {
        this.resolutionWidth = width;
        this.resolutionHeight = height;
        Log.trace(this, height, viewHeight);
        // The status bar is the gap between full and view height, e.g. 1920 - 1845 = 75.
        statusBarHeight = height - viewHeight;
    }

    public int getWidth() {
        return resolutionWidth;
    }

    public int getHeight() {
        return resolutionHeight;
    }

    /**
     * Gets total height from Bottom navigation bar, Top status bar and decoration if exists
     *
     * @return height
     */
    public int getUsedSpace() {
        // Uses the live Gdx height, so this follows resizes while statusBarHeight stays as set in
        // the constructor.
        return resolutionHeight - Gdx.graphics.getHeight();
    }

    /**
     * Gets height of status bar
     *
     * @return bar Height
     */
    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    /**
     * Gets used space without the status bar
     *
     * @return decoration space
     */
    public int getDecorationSpace() {
        return getUsedSpace() - statusBarHeight;
    }


    /**
     * Checks if non power of two texture sizes are supported
     *
     * @return If NPOT textures are supported
     */
    public static boolean isNPOTSupported() {
        // Plain substring match on the extension list.
        return Gdx.gl.glGetString(GL20.GL_EXTENSIONS).indexOf("GL_OES_texture_npot") != -1;
    }


    /**
     * @return larger screen side
     */
    public int getLargerSize() {
        return resolutionWidth > resolutionHeight ? resolutionWidth : resolutionHeight;
    }

    /**
     * Flipping (swapping sides) if screen are not same ration
     *
     * @param width  render result
     * @param height render result
     * @return if was flipped
     */
    public boolean attemptFlip(int width, int height) {
        if (isFlipped(width, height)) {
            flipResolution();
            return true;
        }
        return false;
    }

    /**
     * is flipped comparison
     *
     * @param width  render result
     * @param height render result
     * @return true if orientation of width and height differs from the stored resolution
     */
    public boolean isFlipped(int width, int height) {
        // Counts only when width and height lie the other way from the stored resolution, e.g.
        // stored 1080x1920 with 1920x1080 gives true; a square size never counts, and an equal
        // width means the sides already match.
        if (((width > height && resolutionWidth < resolutionHeight) ||
                (width < height && resolutionWidth > resolutionHeight)) &&
                width != resolutionWidth) {
            return true;
        }
        return false;
    }

    /**
     * Swaps screen size
     */
    public void flipResolution() {
        int temp = resolutionWidth;
        resolutionWidth = resolutionHeight;
        resolutionHeight = temp;
    }
}
