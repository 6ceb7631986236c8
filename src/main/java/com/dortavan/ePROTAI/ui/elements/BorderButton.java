/*
 * Text button whose background fades in while touched and fades out when released. Touch down and
 * touch up each clear the button's actions and start a 0.3-second circleOut alpha tween on the
 * style's up drawable, toward 1 or 0.
 */
package com.dortavan.ePROTAI.ui.elements;

import com.dortavan.ePROTAI.assets.Resources;
import com.dortavan.ePROTAI.ui.TextButtonExt;
import com.dortavan.ePROTAI.ui.drawables.BorderButtonBackgroundDrawable;
import com.dortavan.ePROTAI.ui.drawables.TextureRegionDrawableExt;
import com.dortavan.ePROTAI.ui.drawables.actions.DrawableActions;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class BorderButton extends TextButtonExt {
    private TextureRegionDrawableExt background;

    public BorderButton(String text) {
        this(text, new BorderButtonStyle());
    }

    public BorderButton(String text, BorderButtonStyle style) {
        super(text, style);

        // If up is any other drawable, background stays null and the fades change nothing, because
        // the alpha action skips a null region.
        if(style.up instanceof TextureRegionDrawableExt){
            background = (TextureRegionDrawableExt) style.up;
        }

        this.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // clearActions removes every action on the button, not only a running fade, so the
                // new tween starts from the current alpha without a competing one.
                BorderButton.this.clearActions();
                BorderButton.this.addAction(DrawableActions.regionAlphaTo(BorderButton.this.background, 1, 0.3f, Interpolation.circleOut));
                // Returning true claims the touch, which is what makes touchUp fire for this
                // pointer.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                BorderButton.this.clearActions();
                BorderButton.this.addAction(DrawableActions.regionAlphaTo(BorderButton.this.background, 0, 0.3f, Interpolation.circleOut));
            }
        });
    }

    public static class BorderButtonStyle extends TextButton.TextButtonStyle {
        public BorderButtonStyle() {
            this.font = Resources.font.getNextTo(Resources.font.getMinSize());
            this.fontColor = Resources.color.darkest.color;

            this.up = new BorderButtonBackgroundDrawable();
        }
    }
}
