/*
 * Image that keeps its drawable centred and fitted, with helpers that multiply its current size by
 * a factor, by default the texture resolver's scale.
 */
package com.dortavan.ePROTAI.ui;

import com.dortavan.ePROTAI.assets.Resources;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

public class SizeScalableImage extends Image {

	
	public SizeScalableImage() {
		setScaling(Scaling.fit);
		setAlign(Align.center);
	}
	
	public SizeScalableImage(TextureRegion region) {
		super(region);
		setScaling(Scaling.fit);
		setAlign(Align.center);
	}

	public SizeScalableImage(Drawable drawable) {
		super(drawable);
		setScaling(Scaling.fit);
		setAlign(Align.center);
	}
	
	
	public void scaleSize() {
		scaleSize(Resources.texture.sizeResolver.getScale());
	}

	public void scaleSize(float scale) {
		// Multiplies the current size, so repeated calls compound: 100 wide at scale 2 becomes
		// 200, then 400.
		setWidth(getWidth() * scale);
		setHeight(getHeight() * scale);
	}

	public void scaleSizeX(float scale) {
		// fillX scales the drawable to fill the new width while keeping its aspect ratio.
		setScaling(Scaling.fillX);
		setAlign(Align.center);
		setWidth(getWidth() * scale);
	}

	
}
