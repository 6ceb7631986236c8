/*
 * Scene2d actor that paints a four-corner gradient rectangle over its bounds and keeps a clock
 * that act advances. Each call to add records a position, duration, scale, rotation, alpha and the
 * current clock reading in seven parallel FloatArrays, so index i across all of them describes one
 * entry. The sprite region's scaled size and centre are computed once, in the constructor.
 */
package com.dortavan.ePROTAI.ui;

import com.dortavan.ePROTAI.Eprotai;
import com.dortavan.ePROTAI.assets.Resources;
import com.dortavan.ePROTAI.ui.drawables.GradientRectangleDrawable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.FloatArray;
import com.pelmenex.utilities.graphics.HexColor;

public class BackgroundEditorPreview extends Actor {

	/**
	 * add appends to every one of these together, so they stay the same length and an entry is
	 * read by one shared index.
	 */
	private FloatArray xs = new FloatArray();
	private FloatArray ys = new FloatArray();
	private FloatArray durations = new FloatArray();
	private FloatArray scales = new FloatArray();
	private FloatArray rotations = new FloatArray();
	private FloatArray alphas = new FloatArray();
	private FloatArray startTimes = new FloatArray();

	private float stateTime = 0f;

	private TextureRegion region = Resources.texture.hog1;
	private GradientRectangleDrawable backgroundFill;

	private float regionWidth;
	private float regionHeight;
	private float regionOriginX;
	private float regionOriginY;

	public BackgroundEditorPreview() {
		super();

		backgroundFill = new GradientRectangleDrawable(Eprotai.shapeRenderer);
		backgroundFill.setBottomLeftColor(new HexColor(0xa0d4));
		backgroundFill.setBottomRightColor(new HexColor(0x3559));
		backgroundFill.setTopLeftColor(new HexColor(0x3559));
		backgroundFill.setTopRightColor(new HexColor(0xa0d4));

		// Region size times the resolver scale: a 64-pixel-wide region at scale 1.5 gives a width
		// of 96 and an origin x of 48.
		regionWidth = region.getRegionWidth() * Resources.texture.sizeResolver.getScale();
		regionHeight = region.getRegionHeight() * Resources.texture.sizeResolver.getScale();
		regionOriginX = regionWidth / 2.0f;
		regionOriginY = regionHeight / 2.0f;
	}

	public void add(float x, float y, float duration, float scale, float rotation, float alpha) {
		xs.add(x);
		ys.add(y);
		durations.add(duration);
		scales.add(scale);
		alphas.add(alpha);
		rotations.add(rotation);
		// Stores the clock at insertion, so each entry's elapsed time can be measured against the
		// running stateTime.
		startTimes.add(stateTime);
	}

	@Override
	public void act(float delta) {
		stateTime += delta;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		backgroundFill.draw(batch, getX(), getY(), getWidth(), getHeight());
		Color color = getColor();
		// The batch tint takes the actor colour with its alpha multiplied by parentAlpha, so a
		// parent at 0.5 alpha halves it.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

	}

}
