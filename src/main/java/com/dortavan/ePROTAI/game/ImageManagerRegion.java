/*
 * Texture region for one ImageData that registers itself for app lifecycle events. When
 * non-power-of-two textures are unsupported, it loads the image bytes, pads them into a
 * power-of-two texture and keeps the region at the original size. On Android it repeats this load
 * on resume. dispose frees the texture and unregisters the listener.
 */
package com.dortavan.ePROTAI.game;

import com.dortavan.ePROTAI.Eprotai;
import com.dortavan.ePROTAI.content.ApplicationStateListener;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.pelmenex.utilities.Psu;
import com.pelmenex.utilities.PsuGraphics;
import com.pelmenex.utilities.graphics.GraphicsUtils;

public class ImageManagerRegion extends TextureRegion implements ApplicationStateListener {
	private ImageData imageData;
	
	/**
	 * Rejects null data, registers the listener, then loads at once.
	 */
	public ImageManagerRegion(ImageData imageData){
		if (imageData == null){
			throw new IllegalArgumentException("Image data cannot be null.");
		}
		this.imageData = imageData;
		Eprotai.app.addListener(this);
		attemptReload();
	}
	
	/**
	 * Copies an existing region and registers, without loading anything.
	 */
	public ImageManagerRegion(TextureRegion region, ImageData imageData){
		super(region);
		if (imageData == null){
			throw new IllegalArgumentException("Image data cannot be null.");
		}
		this.imageData = imageData;
		Eprotai.app.addListener(this);
	}
	
	public ImageData getImageData(){
		return imageData;
	}
	
	public void dispose(){
		getTexture().dispose();
		Eprotai.app.removeListener(this);
	}

	@Override
	public void onResize() {}

	@Override
	public void onDispose() {
		dispose();
	}

	@Override
	public void onResume() {
		if (Gdx.app.getType() == Application.ApplicationType.Android){
			attemptReload();
		}
	}

	@Override
	public void onPause() {}

	@Override
	public void onNotification(String notification) {}

	/**
	 * Does nothing when NPOT textures are supported; if no bytes are read, the current texture
	 * stays.
	 */
	public void attemptReload(){
		if (!PsuGraphics.isNPOTSupported()){
			byte[] imageContent;
			// Local files are read only when the data has a location and a local images folder
			// exists; otherwise the bundled file is read.
			if (imageData.location != null && Gdx.files.local("images").exists()){
				imageContent = Psu.files.readLocalBinary("images/image-" + imageData.id + ".dat");
			} else {
				imageContent = Psu.files.readInternalBinary("images/image-" + imageData.id + ".dat");
			}
			
			if (imageContent != null){
				Pixmap pixmap = new Pixmap(imageContent, 0, imageContent.length);
				Pixmap potPixmap = GraphicsUtils.toPOT(pixmap);
				setTexture(new Texture(potPixmap));
				// The region spans only the original pixels, for example 300x200, inside the
				// padded texture.
				setRegion(0, 0, pixmap.getWidth(), pixmap.getHeight());
				pixmap.dispose();
				potPixmap.dispose();
			}
		}
	}
}
