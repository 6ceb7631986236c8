/*
 * Derives spacing sizes once, in the constructor, from the larger screen side, and they stay fixed
 * afterwards.
 */
package com.dortavan.ePROTAI.assets;

import com.pelmenex.utilities.Psu;

/**
 * Spacing sizes relative to the larger screen side.
 */
public class Spaces {

    public final float small;
    public final float medium;
    public final float large;
    public final float xlarge;
    public final float micro;

    public Spaces() {

        float refSize = Psu.graphics.getLargerSize();

        float mul = 1f;

        // With a larger side of 1200, small is 30, medium 40, large 60, xlarge 80 and micro 15;
        // mul at 1 leaves them unchanged.
        small = (refSize / 40f) / mul;
        medium = (refSize / 30f) / mul;
        large = (refSize / 20f) / mul;
        xlarge = (refSize / 15F) / mul;
        micro = small / 2;

    }

}
