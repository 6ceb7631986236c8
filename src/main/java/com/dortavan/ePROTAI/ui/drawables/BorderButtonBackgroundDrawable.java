/*
 * Button background made of a light fill that starts invisible and pads its content by the small
 * spacing on each side.
 */
package com.dortavan.ePROTAI.ui.drawables;

import com.dortavan.ePROTAI.assets.Resources;

public class BorderButtonBackgroundDrawable extends TextureRegionDrawableExt {
    private float space = Resources.space.small;

    public BorderButtonBackgroundDrawable() {
        super(Resources.color.lightest.region);
        // Alpha starts at 0, so nothing shows until setAlpha or fadeIn raises it. The padding
        // still applies while the fill is hidden.
        setAlpha(0);
    }

    @Override
    public float getLeftWidth() {
        return space;
    }
    @Override
    public float getRightWidth() {
        return space;
    }
    @Override
    public float getTopHeight() {
        return space;
    }
    @Override
    public float getBottomHeight() {
        return space;
    }
    @Override
    public float getMinWidth() {
        return space * 2;
    }
    @Override
    public float getMinHeight() {
        return space * 2;
    }
}
