/*
 * Draws a text field's cursor as a bar of its region that is always one unit wide, whatever width
 * is passed in.
 */
package com.dortavan.ePROTAI.ui.drawables;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class TextFieldCursorDrawable extends TextureRegionDrawable {
    /**
     * This constructor leaves the region unset, so one has to be given before draw is called.
     */
    public TextFieldCursorDrawable() {
    }

    public TextFieldCursorDrawable(TextureRegion region) {
        super(region);
    }

    public TextFieldCursorDrawable(TextureRegionDrawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(SpriteBatch batch, float x, float y, float width, float height)
    {
        batch.draw(getRegion(), x, y, 1, height);
    }
}
