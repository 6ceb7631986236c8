/*
 * Texture-region drawable with its own alpha, which is multiplied into the batch alpha at draw
 * time so it can fade on its own.
 */
package com.dortavan.ePROTAI.ui.drawables;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class TextureRegionDrawableExt extends TextureRegionDrawable {
    private float alpha = 1;

    public TextureRegionDrawableExt() {
    }

    public TextureRegionDrawableExt(TextureRegion region) {
        super(region);
    }

    public TextureRegionDrawableExt(TextureRegionDrawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(SpriteBatch batch, float x, float y, float width, float height)
    {
        // Sets the tint to white and scales the current alpha; for example, batch alpha 0.5 with
        // alpha 0.4 draws at 0.2.
        batch.setColor(1, 1, 1, batch.getColor().a * alpha);
        super.draw(batch, x, y, width, height);
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    /**
     * Adds by to alpha without clamping; a negative by fades the drawable out.
     */
    public void fadeIn(float by) {
        alpha += by;
    }
}
