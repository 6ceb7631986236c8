package com.pelmenex.utilities.graphics;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

public class GraphicsUtils {

	/**
	 * Gets the color of a pixel on a texture.
	 * 
	 * @param texture The texture to search
	 * @param x The x-coordinate of the pixel
	 * @param y The y-coordinate of the pixel
	 * @return The color of the pixel
	 */
	public static Color getPixelColor(TextureRegion texture, int x, int y) {
		Color c = new Color();

		// prepare() has to run before consumePixmap(), which gives the pixels of the whole
		// texture.
		texture.getTexture().getTextureData().prepare();
		Pixmap pixmap = texture.getTexture().getTextureData().consumePixmap();
		// x and y are relative to the region, so the region's offset inside its texture is added
		// first.
		Color.rgba8888ToColor(c, pixmap.getPixel(texture.getRegionX() + x, texture.getRegionY() + y));
		if (texture.getTexture().getTextureData().disposePixmap()) pixmap.dispose();

		return c;
	}

	/**
	 * Gets the color of a pixel on a texture.
	 * 
	 * @param texture The texture to search
	 * @param x The x-coordinate of the pixel
	 * @param y The y-coordinate of the pixel
	 * @return The color of the pixel
	 */
	public static Color getPixelColor(Texture texture, int x, int y) {
		Color c = new Color();

		texture.getTextureData().prepare();
		Pixmap pixmap = texture.getTextureData().consumePixmap();
		// Here x and y are texture coordinates, with no offset.
		Color.rgba8888ToColor(c, pixmap.getPixel(x, y));
		if (texture.getTextureData().disposePixmap()) pixmap.dispose();
		return c;
	}

	/**
	 * Converts a Pixmap to the right dimensions to be a power of two.
	 * 
	 * @param texture A pixmap object that has to be converted
	 * @return A converted pixmap object to the closed power of two dimension that can encapsulate the
	 *         original
	 */
	public static Pixmap toPOT(Pixmap texture) {
		// Each side is rounded up on its own: a 100x40 pixmap becomes 128x64. A side that is
		// already a power of two stays the same.
		Pixmap t = new Pixmap(MathUtils.nextPowerOfTwo(texture.getWidth()), MathUtils.nextPowerOfTwo(texture.getHeight()), texture.getFormat());
		// The source goes in the top-left corner; the extra area is on the right and bottom.
		t.drawPixmap(texture, 0, 0);
		return t;
	}

}
