package com.pelmenex.utilities.graphics;

import com.badlogic.gdx.graphics.Color;

/**
 * A color class that uses a 255 value to represent R, G, and B values
 * instead of the libGDX default 1.0f value.
 */
public class Color255 extends Color {

	/**
	 * Each channel is divided by 255, so 255 maps to 1.0; alpha is always fully opaque.
	 */
	public Color255(int r, int g, int b) {
		super(r / 255f, g / 255f, b / 255f, 1f);
	}

}
