package com.dortavan.ePROTAI.assets;

/**
 * Pack of various magical numbers.
 */
public class ValuePack {

    /**
     * Minimum loading wait time.
     */
    public final float MIN_LOADING_WAIT = 5f;

    /**
     * Fill value.
     */
    public final float FILL = 9999999;

}
