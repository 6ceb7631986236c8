/*
 * Fades a texture-region drawable's alpha from its value at the action's start to the target given
 * through setAlpha.
 */
package com.dortavan.ePROTAI.ui.drawables.actions;

import com.dortavan.ePROTAI.ui.drawables.TextureRegionDrawableExt;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class RegionAlphaToAction extends TemporalAction{
    private TextureRegionDrawableExt region;
    private float startAlpha;
    private float endAlpha;

    /**
     * Reading the start alpha in begin lets a fade that replaces another continue from the current
     * alpha instead of jumping.
     */
    @Override
    protected void begin() {
        if (region != null) {
            startAlpha = region.getAlpha();
        }
    }

    /**
     * With start 0.4, end 1 and eased percent 0.5, the alpha becomes 0.7.
     */
    @Override
    protected void update(float percent) {
        if (region != null) {
            region.setAlpha(startAlpha + (endAlpha - startAlpha) * percent);
        }
    }

    public TextureRegionDrawableExt getRegion() {
        return region;
    }

    public void setRegion(TextureRegionDrawableExt region) {
        this.region = region;
    }

    public float getAlpha() {
        return endAlpha;
    }

    public void setAlpha(float alpha) {
        endAlpha = alpha;
    }
}
