/*
 * Fills a rectangle with rounded corners by drawing four corner curves and one or two plain
 * rectangles between them. Corner size is a roundness fraction of the height, which can be set or
 * nudged between draws. Padding is half the small spacing on each side.
 */
package com.dortavan.ePROTAI.ui.drawables;

import com.dortavan.ePROTAI.assets.Resources;
import com.dortavan.ePROTAI.nofuture.shapes.ShapeRenderer;
import com.badlogic.gdx.graphics.Color;

public class RoundedRectangleDrawable extends ShapeDrawable {
    private float space = Resources.space.small / 2;

    /**
     * Fraction of the height taken by the two rounded corners together; at 1, each corner is half
     * the height.
     */
    private float roundness;

    public RoundedRectangleDrawable(ShapeRenderer renderer, Color color, float roundness) {
        super(renderer, color);
        this.roundness = roundness;
    }

    public RoundedRectangleDrawable() {
        this(null, null, 1);
    }

    public RoundedRectangleDrawable(Color color) {
        this(null, color, 1);
    }

    public RoundedRectangleDrawable(ShapeRenderer renderer) {
        this(renderer, null, 1);
    }

    public RoundedRectangleDrawable(ShapeRenderer renderer, Color color) {
        this(renderer, color, 1);
    }

    public void setRoundness(float roundness) {
        this.roundness = roundness;
    }

    public void round(float offset) {
        roundness += offset;
    }

    public float getRoundness() {
        return roundness;
    }

    @Override
    public void drawShape(ShapeRenderer renderer, float x, float y, float width, float height, Color color) {
        renderer.begin(ShapeRenderer.ShapeType.Filled);

        // For example, height 40 with roundness 0.5 gives roundSize 10 and heightLeft 20, while
        // roundness 1 gives roundSize 20 and heightLeft 0.
        float roundSize = height * (roundness / 2);

        float heightLeft = height - roundSize * 2;

        float right = x + width;
        float top = y + height;
        // There is one segment per 5 units of corner size, so a roundSize of 10 gives 2.
        int segments = (int) (roundSize / 5);

        // Each call runs between the two edge points beside one corner, passes that corner point
        // twice and uses the inner corner of the rounded area as its centre.
        renderer.cornerCurve(x, y + roundSize, x, y, x, y, x + roundSize, y, x + roundSize, y + roundSize, segments);
        renderer.cornerCurve(right - roundSize, y, right, y, right, y, right, y + roundSize, right - roundSize, y + roundSize, segments);
        renderer.cornerCurve(x, top - roundSize, x, top, x, top, x + roundSize, top, x + roundSize, top - roundSize, segments);
        renderer.cornerCurve(right - roundSize, top, right, top, right, top, right, top - roundSize, right - roundSize, top - roundSize, segments);

        // When straight side room is left, a tall centre strip and a wide middle band together
        // fill everything except the four corners. Otherwise the corners meet, and only the centre
        // strip is needed.
        if (heightLeft > 0) {
            renderer.rect(x + roundSize, y, width - roundSize - roundSize, height);
            renderer.rect(x, y + roundSize, width, heightLeft);
        } else {
            renderer.rect(x + roundSize, y, width - roundSize - roundSize, height);
        }

        renderer.end();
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
