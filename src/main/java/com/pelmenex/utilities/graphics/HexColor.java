package com.pelmenex.utilities.graphics;

/**
 * A color class that uses a single integer to represent R, G, and B values
 * instead of the libGDX default 1.0f value. The number is represented using
 * a hex number.
 */
public class HexColor extends Color255 {

	/**
	 * Converts RGB floats to a single hex number.
	 *
	 * @param r The float for the red color
	 * @param g The float for the green color
	 * @param b The float for the blue color
	 * @return A hex number that contains the RGB color
	 */
	public static int toHex(float r, float g, float b) {
		// Each channel is scaled to 0..255 and truncated, then packed as 0xRRGGBB. For example,
		// (1, 0.5, 0) gives 0xFF7F00.
		return ((int) (255 * r) << 16) + ((int) (255 * g) << 8) + (int) (255 * b);
	}

	/**
	 * Converts RGB values to a single hex number.
	 *
	 * @param r The int for the red color
	 * @param g The int for the green color
	 * @param b The int for the blue color
	 * @return A hex number that contains the RGB color
	 */
	public static int toHex(int r, int g, int b) {
		// Channels are expected in 0..255; a larger value spills into the next channel up.
		return (r << 16) + (g << 8) + b;
	}

	public HexColor(int hex) {
		// Only the low 24 bits are read, as 0xRRGGBB, so any byte above them is ignored.
		super((hex >> 16) & 0xFF, (hex >> 8) & 0xFF, hex & 0xFF);
	}

	/**
	 * Returns the color in its hexadecimal representation.
	 *
	 * @return The color stored in the color
	 */
	public int getHex() {
		return ((int) (r * 255) << 16) + ((int) (g * 255) << 8) + (int) (b * 255);
	}

}
