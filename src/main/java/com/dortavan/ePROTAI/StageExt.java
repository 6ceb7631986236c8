/*
 * Extends the scene2d stage with a flag that is true only while cancelTouchFocus runs. Listeners
 * called during that cancel can ask isTouchCanceled() whether the touch event they are handling
 * comes from a cancel rather than a real release.
 */
package com.dortavan.ePROTAI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class StageExt extends Stage {
	
	/* Set while touch focus is being cancelled */	
	private boolean touchCanceled = false;
	
	public StageExt(){
		
	}
	
	public StageExt(float width, float height, boolean keepAspectRatio){
		super(width, height, keepAspectRatio);
	}
	
	public StageExt(float width, float height, boolean keepAspectRatio, SpriteBatch batch){	
		super(width, height, keepAspectRatio, batch);
	}

	@Override
	public void cancelTouchFocus(EventListener listener, Actor actor) {
		touchCanceled = true;
		super.cancelTouchFocus(listener, actor);
		// The flag is cleared as soon as the base cancel returns, so it is never seen as true
		// outside that call.
		touchCanceled = false;
	}
	
	public boolean isTouchCanceled(){
		return touchCanceled;
	}
	
}
