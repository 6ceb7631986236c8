/*
 * Derives physical screen size and current orientation from libGDX graphics and input.
 */
package com.pelmenex.utilities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

public class PsuScreen {

    /**
     * Gets screen size in inches
     *
     * @return screen diagonal in inches
     */
    public float getInches() {
        // Pixels over pixels-per-inch give inches per side, e.g. 1200 and 1600 px at 400 ppi give
        // 3 and 4, a 5-inch diagonal.
        float x = Gdx.graphics.getWidth() / Gdx.graphics.getPpiX();
        float y = Gdx.graphics.getHeight() / Gdx.graphics.getPpiY();
        return (float) Math.sqrt(x * x + y * y);
    }

    public float getScale(float scaleFrom) {
        return getInches() / scaleFrom;
    }

    public Input.Orientation getCurrentOrientation() {
        Input.Orientation ori = Gdx.input.getNativeOrientation();
        int rot = Gdx.input.getRotation();
        if (ori == Input.Orientation.Landscape) {
            // A rotation of 90 or 270 swaps the native orientation; null comes back if the native
            // one is neither.
            return rot % 180 == 0 ? Input.Orientation.Landscape : Input.Orientation.Portrait;
        } else if (ori == Input.Orientation.Portrait) {
            return rot % 180 == 0 ? Input.Orientation.Portrait : Input.Orientation.Landscape;
        }
        return null;
    }
}
