/*
 * Base for scene2d drawables that paint with a shape renderer rather than the sprite batch. draw
 * copies the batch's matrices, suspends the batch and passes the bounds to the subclass's
 * drawShape. The subclasses shown each begin and end the renderer inside drawShape.
 */
package com.dortavan.ePROTAI.ui.drawables;

import com.dortavan.ePROTAI.nofuture.shapes.ShapeRenderer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;

public abstract class ShapeDrawable extends BaseDrawable {
    private ShapeRenderer renderer;

    /**
     * Never null, because a null input becomes white.
     */
    private Color color;

    public ShapeDrawable() {
        this(null, null);
    }

    public ShapeDrawable(Color color) {
        this(null, color);
    }

    public ShapeDrawable(ShapeRenderer renderer) {
        this(renderer, null);
    }

    public ShapeDrawable(ShapeRenderer renderer, Color color) {
        this.renderer = renderer;

        this.color = color == null ? Color.WHITE : color;
    }

    public void setColor(Color color) {
        this.color = color == null ? Color.WHITE : color;
    }

    public void setRenderer(ShapeRenderer renderer) {
        this.renderer = renderer;
    }

    public Color getColor() {
        return color;
    }

    public ShapeRenderer getRenderer() {
        return renderer;
    }

    @Override
    public void draw(SpriteBatch batch, float x, float y, float width, float height) {
        // Drawing is skipped when there is no renderer or the size is zero or negative, and the
        // batch is left running.
        if (renderer != null && width > 0 && height > 0) {
            // Copying both matrices makes the shapes land in the same coordinates as what the
            // batch draws.
            renderer.setProjectionMatrix(batch.getProjectionMatrix());
            renderer.setTransformMatrix(batch.getTransformMatrix());

            // The batch has to be paused while the shape renderer draws
            batch.end();

            renderer.setColor(color);
            drawShape(renderer, x, y, width, height, color);

            // Restarts the batch so the caller can keep drawing with it.
            batch.begin();
        }
    }

    protected abstract void drawShape(ShapeRenderer renderer, float x, float y, float width, float height, Color color);
}
