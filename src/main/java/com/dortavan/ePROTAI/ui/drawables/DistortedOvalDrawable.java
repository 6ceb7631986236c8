/*
 * Fills an oval-like shape from two curve calls, each running from the middle of the left edge to
 * the middle of the right edge. One bends below the centre line and one above it. The tilt at each
 * end comes from an angle in degrees, which can be set or rotated between draws. ShapeDrawable
 * supplies the renderer, the colour and the bounds, and this class only builds the points.
 */
package com.dortavan.ePROTAI.ui.drawables;

import com.dortavan.ePROTAI.assets.Resources;
import com.dortavan.ePROTAI.nofuture.shapes.ShapeRenderer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;

public class DistortedOvalDrawable extends ShapeDrawable {
    private float space = Resources.space.small;

    /**
     * Angles are in degrees; at 90 the bending points sit straight above and below each end.
     */
    private float angleLeft, angleRight;

    public DistortedOvalDrawable(ShapeRenderer renderer, Color color, float angleLeft, float angleRight) {
        super(renderer, color);

        this.angleLeft = angleLeft;
        this.angleRight = angleRight;
    }

    /**
     * The renderer is left null, so nothing is drawn until setRenderer is called.
     */
    public DistortedOvalDrawable() {
        this(null, null, 90, 90);
    }

    public DistortedOvalDrawable(Color color) {
        this(null, color, 90, 90);
    }

    public DistortedOvalDrawable(ShapeRenderer renderer) {
        this(renderer, null, 90, 90);
    }

    public DistortedOvalDrawable(ShapeRenderer renderer, Color color) {
        this(renderer, color, 90, 90);
    }

    public float getAngleLeft() {
        return angleLeft;
    }

    public void setAngleLeft(float angleLeft) {
        this.angleLeft = angleLeft;
    }

    public void rotateLeft(float angle) {
        angleLeft += angle;
    }

    public float getAngleRight() {
        return angleRight;
    }

    public void setAngleRight(float angleRight) {
        this.angleRight = angleRight;
    }

    public void rotateRight(float angle) {
        angleRight += angle;
    }

    @Override
    public void drawShape(ShapeRenderer renderer, float x, float y, float width, float height, Color color) {
        renderer.begin(ShapeRenderer.ShapeType.Filled);

        float right = x + width;
        float centerX = x + width / 2;
        float centerY = y + height / 2;

        // Both ends bend by half the height. For example, height 40 gives 20, and at angle 90 cos
        // is 0 and sin is 1, so the lower call's inner points land on the bottom corners (x, y)
        // and (right, y).
        float defLeft = height * 0.5f;
        float defRight = defLeft;

        float xDefLeft = defLeft * MathUtils.cosDeg(angleLeft);
        float yDefLeft = defLeft * MathUtils.sinDeg(angleLeft);
        float xDefRight = defRight * MathUtils.cosDeg(angleRight);
        float yDefRight = defRight * MathUtils.sinDeg(angleRight);

        // There is one segment per 5 units of width: width 100 gives 20, and a width under 5 gives
        // 0.
        int segments = (int) (width / 5);

        renderer.cornerCurve(x, centerY, x - xDefLeft, centerY - yDefLeft, right + xDefRight, centerY - yDefRight, right, centerY, centerX, centerY, segments);
        // This call mirrors the one above with the offsets' signs flipped, so an angle other than
        // 90 tilts the top and bottom halves in opposite ways at that end.
        renderer.cornerCurve(x, centerY, x + xDefLeft, centerY + yDefLeft, right - xDefRight, centerY + yDefRight, right, centerY, centerX, centerY, segments);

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
