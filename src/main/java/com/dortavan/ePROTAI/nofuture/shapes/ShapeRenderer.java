/*
 * Extends the libGDX shape renderer with a fill for curved corners, built from triangles.
 */
package com.dortavan.ePROTAI.nofuture.shapes;

/**
 * libGDX shape renderer with filled corner curves.
 */
public class ShapeRenderer extends com.badlogic.gdx.graphics.glutils.ShapeRenderer {

	/**
	 * Fills the area between a cubic Bézier curve, from (x1, y1) to (x2, y2) with the control
	 * points (cx1, cy1) and (cx2, cy2), and the point (centerX, centerY), as a fan of segments
	 * triangles. Needs the Filled shape type.
	 */
	public void cornerCurve(float x1, float y1, float cx1, float cy1, float cx2, float cy2, float x2, float y2, float centerX, float centerY, int segments) {
		// Each step samples the curve at t = i / segments and joins that sample to the previous
		// one and the centre. With segments 2, t = 0.5 gives the weights 0.125, 0.375, 0.375 and
		// 0.125, and segments of 0 or less draws nothing.
		float lastX = x1, lastY = y1;
		for (int i = 1; i <= segments; i++) {
			float t = (float) i / segments, u = 1 - t;
			float a = u * u * u, b = 3 * u * u * t, c = 3 * u * t * t, d = t * t * t;
			float x = a * x1 + b * cx1 + c * cx2 + d * x2;
			float y = a * y1 + b * cy1 + c * cy2 + d * y2;
			triangle(centerX, centerY, lastX, lastY, x, y);
			lastX = x;
			lastY = y;
		}
	}
}
