/*
 * Fills the screen with a group that shows a banner ad picked from the local data/BannerAds file
 * and opens the ad's click URL when it is tapped, if a URL is set. The constructor and addAd pick
 * the ad the same way. addAd first drops the current banner, so it can be called again to show a
 * different ad. Each child added through addActor is stretched to full width and to the height
 * left under the banner, and the banner is moved to the top edge above it.
 */
package com.dortavan.ePROTAI.content;

import com.dortavan.ePROTAI.game.AdData;
import com.dortavan.ePROTAI.game.ImageManagerRegion;
import com.dortavan.ePROTAI.ui.elements.BannerAd;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ApplicationContent extends Group{
	
	private AdData ad;
	private BannerAd bannerAd;
	
	public ApplicationContent(){
		
		setWidth(Gdx.graphics.getWidth());
		setHeight(Gdx.graphics.getHeight());
		
		// pickAd may return null; then no banner exists and addActor gives children the full
		// height.
		ad=AdData.pickAd(Gdx.files.local("data/BannerAds"));
		if(ad!=null){
			bannerAd=new BannerAd(ad);
			super.addActor(bannerAd);
			// The click listener is attached only when the URL is non-blank, so a banner without a
			// link ignores taps.
			if(ad.clickURL!=null && !ad.clickURL.trim().isEmpty())
				bannerAd.addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y) {
						try{
							Gdx.net.openURI(ad.clickURL);
						}catch(Exception e){}
					}
				});
		}
		// The group itself ignores touches; only the banner and content children receive them.
		setTouchable(Touchable.childrenOnly);
	}
	
	/**
	 * Přidá reklamu.
	 */
	public void addAd(){
		
		// The size is read again from the current screen so later addActor layout uses the new
		// dimensions.
		setWidth(Gdx.graphics.getWidth());
		setHeight(Gdx.graphics.getHeight());
		
		// The old banner is removed and released before a new one is picked.
		if(bannerAd!=null){
			bannerAd.remove();
			Gdx.app.removeLifecycleListener(bannerAd);
			((ImageManagerRegion) bannerAd.getAdRegion()).dispose();
			bannerAd=null;
		}
		
		ad=AdData.pickAd(Gdx.files.local("data/BannerAds"));
		if(ad!=null){
			bannerAd=new BannerAd(ad);
			super.addActor(bannerAd);
			if(ad.clickURL!=null && !ad.clickURL.trim().isEmpty())
				bannerAd.addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y) {
						try{
							Gdx.net.openURI(ad.clickURL);
						}catch(Exception e){}
					}
				});
		}
	}
	
	@Override
	public void addActor(Actor actor) {	
		super.addActor(actor);
		actor.setWidth(getWidth());
		if(bannerAd!=null){
			actor.setHeight(getHeight()-bannerAd.getHeight());
			// Example: in a 480-pixel-high group with a 50-pixel banner, the content gets height
			// 430 and the banner sits at y 430, the top edge, since scene2d's y grows upward.
			bannerAd.setY(getHeight()-bannerAd.getHeight());
			// Re-adding the banner moves it to the end of the child list, so it is drawn after the
			// new actor and receives touches before it.
			super.addActor(bannerAd);
		}else{
			actor.setHeight(getHeight());
		}
	}
}
