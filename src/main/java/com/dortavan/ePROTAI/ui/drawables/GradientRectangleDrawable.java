/*
 * Fills a rectangle whose four corners each carry their own colour, so the renderer blends between
 * them across the area. A null corner colour falls back to white, whether it is passed to the
 * constructor or to a setter. ShapeDrawable supplies the renderer and the bounds.
 */
package com.dortavan.ePROTAI.ui.drawables;

import com.dortavan.ePROTAI.nofuture.shapes.ShapeRenderer;
import com.badlogic.gdx.graphics.Color;

public class GradientRectangleDrawable extends ShapeDrawable {
    /**
     * None of these is ever null after construction or after a setter call. An unset corner is
     * white, so the blend fades toward white there.
     */
    private Color bottomLeftColor, bottomRightColor, topLeftColor, topRightColor;

    /**
     * With a null renderer this instance draws nothing until setRenderer is called.
     */
    public GradientRectangleDrawable() {
        this(null, null, null, null, null, null);
    }

    public GradientRectangleDrawable(Color color) {
        this(null, color, null, null, null, null);
    }

    public GradientRectangleDrawable(ShapeRenderer renderer) {
        this(renderer, null, null, null, null, null);
    }

    public GradientRectangleDrawable(ShapeRenderer renderer, Color color) {
        this(renderer, color, null, null, null, null);
    }

    public GradientRectangleDrawable(ShapeRenderer renderer, Color color, Color bottomLeftColor, Color bottomRightColor, Color topLeftColor, Color topRightColor) {
        super(renderer, color);

        // The parameters are swapped for white before they are stored, so the fields follow the
        // same non-null rule as the setters.
        bottomLeftColor = bottomLeftColor == null ? Color.WHITE : bottomLeftColor;
        bottomRightColor = bottomRightColor == null ? Color.WHITE : bottomRightColor;
        topLeftColor = topLeftColor == null ? Color.WHITE : topLeftColor;
        topRightColor = topRightColor == null ? Color.WHITE : topRightColor;

        this.bottomLeftColor = bottomLeftColor;
        this.bottomRightColor = bottomRightColor;
        this.topLeftColor = topLeftColor;
        this.topRightColor = topRightColor;
    }

    public Color getBottomRightColor() {
        return bottomRightColor;
    }

    public void setBottomRightColor(Color bottomRightColor) {
        this.bottomRightColor = bottomRightColor == null ? Color.WHITE : bottomRightColor;
    }

    public Color getBottomLeftColor() {
        return bottomLeftColor;
    }

    public void setBottomLeftColor(Color bottomLeftColor) {
        this.bottomLeftColor = bottomLeftColor == null ? Color.WHITE : bottomLeftColor;
    }

    public Color getTopRightColor() {
        return topRightColor;
    }

    public void setTopRightColor(Color topRightColor) {
        this.topRightColor = topRightColor == null ? Color.WHITE : topRightColor;
    }

    public Color getTopLeftColor() {
        return topLeftColor;
    }

    public void setTopLeftColor(Color topLeftColor) {
        this.topLeftColor = topLeftColor == null ? Color.WHITE : topLeftColor;
    }

    @Override
    public void drawShape(ShapeRenderer renderer, float x, float y, float width, float height, Color color) {
        renderer.begin(ShapeRenderer.ShapeType.Filled);

        // Corners are passed counter-clockwise from bottom-left: bottom-left, bottom-right,
        // top-right, top-left. For example, red at both bottom corners and blue at both top
        // corners blends from red at the bottom to blue at the top.
        renderer.rect(x, y, width, height, bottomLeftColor, bottomRightColor, topRightColor, topLeftColor);

        renderer.end();
    }
}
