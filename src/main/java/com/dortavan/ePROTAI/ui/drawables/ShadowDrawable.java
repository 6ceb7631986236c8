/*
 * Draws a texture region as a shadow that fades along one direction, built from thin strips. Each
 * strip is tinted white, with an alpha taken from the chosen interpolation. Direction and
 * interpolation can be changed between draws; a null direction falls back to Up and a null
 * interpolation to linear.
 */
package com.dortavan.ePROTAI.ui.drawables;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class ShadowDrawable extends TextureRegionDrawable {
    public enum Direction {Left, Right, Up, Down};

    private Interpolation interpolation;
    private Direction direction;

    public ShadowDrawable(TextureRegion region, Direction direction) {
        super(region);

        // The default is circleIn, which gives 0 at input 0, so the first strip at the faint edge
        // is fully transparent.
        interpolation = Interpolation.circleIn;

        this.direction = direction == null ? Direction.Up : direction;
    }

    public ShadowDrawable(Direction direction) {
        this(null, direction);
    }

    public void setDirection(Direction direction) {
        this.direction = direction == null ? Direction.Up : direction;
    }

    public Direction getDirection() {
        return direction;
    }

    public Interpolation getInterpolation() {
        return interpolation;
    }

    public void setInterpolation(Interpolation interpolation) {
        this.interpolation = interpolation == null ? Interpolation.linear : interpolation;
    }

    @Override
    public void draw(SpriteBatch batch, float x, float y, float width, float height)
    {
        TextureRegion region = getRegion();
        if (region != null) {
            Color color = Color.WHITE;
            float alpha = 1;
            float step;
            float sizeStep;
            // The batch colour is put back after the strips.
            float batchColor = batch.getColor().toFloatBits();
            // Draws one strip per pixel, fading along the shadow direction
            switch (direction) {
                case Left:
                    // For example, width 4.5 gives a step of about 0.222 and (int) width 4, so 4
                    // strips each 1.125 wide cover the full width. A width under 1 gives no strips
                    // at all.
                    step = 1f / width;
                    sizeStep = width / (int) width;
                    for (int i = 0, n = (int) width; i < n; i++) {
                        // The strip at x gets interpolation(0), and later strips move right with
                        // rising input, so a Left shadow is faintest at its left edge.
                        batch.setColor(color.r, color.g, color.b, interpolation.apply(i * step) * alpha);
                        batch.draw(region, x + i * sizeStep, y, sizeStep, height);
                    }
                    break;
                case Right:
                    step = 1f / width;
                    float right = x + width;
                    sizeStep = width / (int) width;
                    for (int i = 0, n = (int) width; i < n; i++) {
                        batch.setColor(color.r, color.g, color.b, interpolation.apply(i * step) * alpha);
                        // Strips are placed from the right edge inward, so a Right shadow is
                        // faintest at its right edge.
                        batch.draw(region, right - (i + 1) * sizeStep, y, sizeStep, height);
                    }
                    break;
                case Up:
                    step = 1f / height;
                    float top = y + height;
                    sizeStep = height / (int) height;
                    for (int i = 0, n = (int) height; i < n; i++) {
                        batch.setColor(color.r, color.g, color.b, interpolation.apply(i * step) * alpha);
                        // Strips run down from the top edge, so an Up shadow is faintest at the
                        // top.
                        batch.draw(region, x, top - (i + 1) * sizeStep, width, sizeStep);
                    }
                    break;
                case Down:
                    step = 1f / height;
                    sizeStep = height / (int) height;
                    for (int i = 0, n = (int) height; i < n; i++) {
                        batch.setColor(color.r, color.g, color.b, interpolation.apply(i * step) * alpha);
                        // Strips run up from y, so a Down shadow is faintest at the bottom.
                        batch.draw(region, x, y + i * sizeStep, width, sizeStep);
                    }
                    break;
            }
            batch.setColor(batchColor);
        }
    }
}
