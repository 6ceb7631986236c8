/*
 * Text field that gives up focus when the user touches outside it and lifts itself above an
 * on-screen keyboard. A touch on the field sets a focus flag. On each later act, a new screen
 * touch that misses the field unfocuses it and hides the keyboard, and a touch that lands on the
 * visible right border indicator is also forwarded to it as a click. The field registers as an
 * application listener when constructed, and on resize it moves to the decoration-space height and
 * later back.
 */
package com.dortavan.ePROTAI.ui;

import com.dortavan.ePROTAI.Eprotai;
import com.dortavan.ePROTAI.content.ApplicationStateListener;
import com.dortavan.ePROTAI.ui.elements.BorderContentIndicator;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelmenex.utilities.Psu;
import com.pelmenex.utilities.debug.Log;

public class KeyboardAwareField extends TextField implements ApplicationStateListener {

	private boolean focused = false;
	private boolean ignoreTouch = false;
	private boolean aware = true;
	private float initialPosition = 0f;
	private boolean shownWithKeyboard = false;

	public KeyboardAwareField(String text, TextFieldStyle style) {
		super(text, style);

		addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				focused = true;
				// Makes the next act skip its check, so the touch that focused the field is not
				// also taken as a touch outside it.
				ignoreTouch = true;
				return true;
			}
		});

		Eprotai.app.addListener(this);

	}

	@Override
	public void act(float delta) {
		super.act(delta);

		if (aware && focused) {
			if (ignoreTouch) {
				ignoreTouch = false;
			} else {
				if (Gdx.input.justTouched()) {
					int x = Gdx.input.getX();
					// Input y counts down from the top, so it is flipped to bottom-up before the
					// hit test.
					int y = Gdx.graphics.getHeight() - Gdx.input.getY();

					if (this.hit(x, y, true) == null) {
						
						Stage stage = getStage();
						if (stage != null) {
							
							BorderContentIndicator indicator = Eprotai.screens.getActive()
									.getContent().getBorderRightIndicator();
							
							// With no visible indicator these bounds make x > x1 false, so no
							// click is forwarded.
							float x1 = Integer.MAX_VALUE;
							float y1 = Integer.MAX_VALUE;
							
							if (indicator != null && indicator.isVisible()) {
								x1 = indicator.getX();
								y1 = indicator.getHeight();
							}
							
							if (x > x1 && y < y1) {
								indicator.click();
							}
							
							stage.cancelTouchFocus();
							stage.unfocus(this);

							Gdx.input.setOnscreenKeyboardVisible(false);
						}
						
						// Cleared even when the field has no stage, so touches are ignored until
						// the field is touched again.
						focused = false;
						
					}
				}
			}
		}

	}
	
	public void onKeyboardShown() {}
	public void onKeyboardHiden() {}

	public void setAware(boolean aware) {
		this.aware = aware;
		// Turning awareness off while focused drops focus at once, since act stops watching for
		// outside touches.
		if (focused && !aware) {
			focused = false;
			ignoreTouch = false;
			Stage stage = getStage();
			if (stage != null) {
				stage.unfocus(this);
			}
		}
	}

	public boolean isAware() {
		return aware;
	}
	

	@Override
	public void onResize() {
		Log.trace(this, "Keyboard onResize");
		// Positive decoration space is treated as the keyboard being shown; y is saved only on the
		// first such resize, so repeated resizes keep the original position, and restored only
		// after it was saved.
		if (Psu.graphics.getDecorationSpace() > 0) {
			if (!shownWithKeyboard) {
				initialPosition = getY();
				setY(Psu.graphics.getDecorationSpace());
				shownWithKeyboard  = true;
				onKeyboardShown();
				Log.trace(this, "Keyboard shown");
			}
		} else if (shownWithKeyboard) {
			shownWithKeyboard  = false;
			setY(initialPosition);
			onKeyboardHiden();
			Log.trace(this, "Keyboard hiden");
		}
	}

	@Override
	public void onDispose() {
		
	}

	@Override
	public void onResume() {
		
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onNotification(String message) {
		
	}

	@Override
	public void setY(float y) {
		// Ignores moves while the field is lifted; onResize calls setY before setting
		// shownWithKeyboard and clears the flag before restoring, so both of its own moves go
		// through.
		if (!shownWithKeyboard) {
			super.setY(y);
		}
	}

}
