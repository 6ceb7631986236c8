/*
 * Shows a sponsor image for adData.duration seconds, then switches to the cached menu screen and
 * disposes the image texture. Without NPOT support the region is built from the ImageData alone.
 * Otherwise the image is read from a downloaded local file if one exists and the data has a
 * location, or else from the bundled file in the folder matching the screen density. A click opens
 * the ad's URL when it is not blank.
 */
package com.dortavan.ePROTAI.screens.builders;

import com.dortavan.ePROTAI.Eprotai;
import com.dortavan.ePROTAI.assets.Resources;
import com.dortavan.ePROTAI.content.ContentGroup;
import com.dortavan.ePROTAI.content.Screen;
import com.dortavan.ePROTAI.content.ScreenContent;
import com.dortavan.ePROTAI.game.AdData;
import com.dortavan.ePROTAI.game.ImageData;
import com.dortavan.ePROTAI.game.ImageManagerRegion;
import com.dortavan.ePROTAI.ui.SizeScalableImage;
import com.dortavan.ePROTAI.ui.elements.LoadingIndicator;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.pelmenex.utilities.PsuGraphics;
import com.pelmenex.utilities.assets.TextureSizeResolver;

public class SponsorAdScreenBuilder extends GenericScreenBuilder {

	/**
	 * Must be non-null, because build reads imageId from it before doing anything else.
	 */
	private AdData adData;
	
	public SponsorAdScreenBuilder(AdData data) {
		this.adData = data;
	}
	
	@Override
	public void build(Screen screen, ScreenContent screenContent, final ContentGroup content, Table contentTable) {
		super.build(screen, screenContent, content, contentTable);
		
		ImageData imageData = Eprotai.chunk.getData(ImageData.class, adData.imageId);
		final ImageManagerRegion region;
		
		FileHandle imageFile = null;
		
		if (!PsuGraphics.isNPOTSupported()) {
			region = new ImageManagerRegion(imageData);
		} else {
			
			if (imageData.location != null && Gdx.files.local("images/image-"+imageData.id+".dat").exists()) {
				imageFile = Gdx.files.local("images/image-"+imageData.id+".dat"); 
			} else {
				
				String resTypeFolder;
				// Any resolution type other than LDPI, MDPI or HDPI uses the xhdpi folder.
				if (Eprotai.sizeResolver.getType() == TextureSizeResolver.ResolutionType.LDPI) {
					resTypeFolder = "ldpi";
				} else if (Eprotai.sizeResolver.getType() == TextureSizeResolver.ResolutionType.MDPI){
					resTypeFolder = "mdpi";
				} else if (Eprotai.sizeResolver.getType() == TextureSizeResolver.ResolutionType.HDPI){
					resTypeFolder = "hdpi";
				} else {
					resTypeFolder = "xhdpi";
				}
				
				imageFile = Gdx.files.internal("images/" + resTypeFolder + "/image-"+imageData.id+".dat");	
			}
			// This texture is the one disposed when the ad ends.
			region = new ImageManagerRegion(new TextureRegion(new Texture(imageFile)), imageData);
			
		}
		SizeScalableImage sponsorAd = new SizeScalableImage(region);
		
		// A URL made only of whitespace gets no click listener.
		if (adData != null && adData.clickURL != null && adData.clickURL.trim().length() > 0) {
			
			sponsorAd.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Any exception from opening the link is caught, so a failed click has no
					// further effect.
					try {
						Gdx.net.openURI(SponsorAdScreenBuilder.this.adData.clickURL);
					} catch (Exception e) {
					}
				}
			});
			
		}
		
		
		sponsorAd.setScaling(Scaling.fit);
		// Starts the image at the content group's full size; Scaling.fit keeps its aspect ratio
		// inside that box.
		sponsorAd.setSize(content.getWidth(), content.getHeight());
		
		Label loadingText = new Label("Kraunasi", new LabelStyle(Resources.font.medium, Resources.color.white.color));
		
		LoadingIndicator loadingIndicator = new LoadingIndicator();
		loadingIndicator.scaleSize();
		
		contentTable.add(sponsorAd).expand().fill().pad(Resources.space.small).row();
		contentTable.add(loadingText).center();
		contentTable.row();
		contentTable.add(loadingIndicator).padTop(Resources.space.medium).padBottom(Resources.space.medium);
		
		// After the ad duration switch to the menu and release the ad texture
		Gdx.app.postRunnable(new Runnable() {
			
			@Override
			public void run() {
				Eprotai.app.addRunnable(new Runnable() {
					
					@Override
					public void run() {
						// The ad duration is in seconds, because that is the unit Actions.delay
						// takes. The countdown begins only after both queued runnables have run.
						content.addAction(Actions.delay(SponsorAdScreenBuilder.this.adData.duration, Actions.run(new Runnable() {
							
							@Override
							public void run() {
								
								Screen screen = Eprotai.screens.getCache("menu");
								// Disposal waits half a second on the menu's content, after the
								// switch has been requested. The region stops listening before its
								// texture is freed.
								screen.getContent().addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
									@Override
									public void run() {
										Eprotai.app.removeListener(region);
										region.getTexture().dispose();
									}
								})));
								
								Eprotai.screens.activate(screen);
								
							}
							
						})));
					}
				});
			}
		});
		
	}
	
}
