/*
 * Builds a 48x48 texture of nine 16x16 solid color squares in a three by three grid and exposes
 * each square as a shared static region, also gathered in LIST in row order. create must run
 * before any region is used. Calling it again after an OpenGL reload draws and uploads a fresh
 * texture and points the existing region objects at it, so code holding those regions keeps
 * working.
 */
package com.pelmenex.utilities.prototype;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Asset {

	public static TextureRegion RED, BLUE, WHITE;
	public static TextureRegion BLACK, GREEN, YELLOW;
	public static TextureRegion ORANGE, CYAN, GRAY;
	public static TextureRegion[] LIST;

	/**
	 * Tells create whether the region objects already exist; once true, later calls only swap
	 * their texture and keep their coordinates.
	 */
	private static boolean created = false;

	/**
	 * Must be only call once on creation and OpenGL reload.
	 */
	public static void create() {
		Pixmap pixmap = new Pixmap(48, 48, Pixmap.Format.RGBA8888);

		pixmap.setColor(Color.RED);
		pixmap.fillRectangle(0, 0, 16, 16);
		pixmap.setColor(Color.BLUE);
		pixmap.fillRectangle(16, 0, 16, 16);
		pixmap.setColor(Color.WHITE);
		pixmap.fillRectangle(32, 0, 16, 16);
		pixmap.setColor(Color.BLACK);
		pixmap.fillRectangle(0, 16, 16, 16);
		pixmap.setColor(Color.GREEN);
		pixmap.fillRectangle(16, 16, 16, 16);
		pixmap.setColor(Color.YELLOW);
		pixmap.fillRectangle(32, 16, 16, 16);
		pixmap.setColor(Color.ORANGE);
		pixmap.fillRectangle(0, 32, 16, 16);
		pixmap.setColor(Color.CYAN);
		pixmap.fillRectangle(16, 32, 16, 16);
		pixmap.setColor(Color.GRAY);
		pixmap.fillRectangle(32, 32, 16, 16);

		// The pixels are uploaded into the texture here, so the pixmap can be freed on the next
		// line.
		Texture texture = new Texture(pixmap);
		pixmap.dispose();

		if (!created) {
			created = true;
			RED = new TextureRegion(texture, 0, 0, 16, 16);
			BLUE = new TextureRegion(texture, 16, 0, 16, 16);
			WHITE = new TextureRegion(texture, 32, 0, 16, 16);

			BLACK = new TextureRegion(texture, 0, 16, 16, 16);
			GREEN = new TextureRegion(texture, 16, 16, 16, 16);
			YELLOW = new TextureRegion(texture, 32, 16, 16, 16);

			ORANGE = new TextureRegion(texture, 0, 32, 16, 16);
			CYAN = new TextureRegion(texture, 16, 32, 16, 16);
			GRAY = new TextureRegion(texture, 32, 32, 16, 16);

			LIST = new TextureRegion[] { RED, BLUE, WHITE, BLACK, GREEN, YELLOW, ORANGE, CYAN, GRAY };
		} else {
			RED.setTexture(texture);
			BLUE.setTexture(texture);
			WHITE.setTexture(texture);

			BLACK.setTexture(texture);
			GREEN.setTexture(texture);
			YELLOW.setTexture(texture);

			ORANGE.setTexture(texture);
			CYAN.setTexture(texture);
			GRAY.setTexture(texture);
		}
	}

	/**
	 * Frees the one texture shared by all nine regions, reached through RED.
	 */
	public void dispose() {
		RED.getTexture().dispose();
	}

}
