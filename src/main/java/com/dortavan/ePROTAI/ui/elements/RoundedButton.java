/*
 * A button with a white rounded-rectangle background and an optional soft shadow drawn around it.
 * An optional press effect shrinks the button to 85% while squaring its corners, then restores
 * size and roundness on release. The origin is kept at the centre so the scaling happens around
 * it. Subclasses tune the look through the alpha and maxRoundness fields.
 */
package com.dortavan.ePROTAI.ui.elements;

import com.dortavan.ePROTAI.Eprotai;
import com.dortavan.ePROTAI.assets.Resources;
import com.dortavan.ePROTAI.ui.drawables.RoundedRectangleDrawable;
import com.dortavan.ePROTAI.ui.drawables.TextureRegionDrawableExt;
import com.dortavan.ePROTAI.ui.drawables.actions.DrawableActions;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

public class RoundedButton extends Button {

    private boolean drawShadow = true;
    /**
     * Opacity of the shadow only, not of the button itself.
     */
    protected float alpha = 1f;
    protected float maxRoundness = 0.5f;
    private TextureRegionDrawableExt shadow;

    private RoundedRectangleDrawable background;


    public RoundedButton(boolean addClickEffect) {
        super(new RoundedButtonStyle());
        shadow = new TextureRegionDrawableExt(Resources.texture.shadow);

        // Transform must be on for the scale actions to affect this group and its children when
        // drawn.
        setTransform(true);


        ButtonStyle style = getStyle();
        if(style.up instanceof RoundedRectangleDrawable){
            background = (RoundedRectangleDrawable) style.up;
            //Set Maximum roundness!
            background.setRoundness(maxRoundness);
        }


        if(addClickEffect) {
            addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    clearActions();
                    addAction(Actions.scaleTo(0.85f, 0.85f, 0.3f, Interpolation.circleOut));
                    addAction(DrawableActions.roundTo(background, 0, 0.3f, Interpolation.circleOut));
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    clearActions();
                    addAction(Actions.scaleTo(1f, 1f, 0.3f, Interpolation.circleOut));
                    // Reads maxRoundness at release time, so a value a subclass sets after
                    // construction is honoured here.
                    addAction(DrawableActions.roundTo(background, maxRoundness, 0.3f, Interpolation.circleOut));
                }
            });
        }
    }

    public RoundedButton() {
        this(true);
    }



    public void setDrawShadow(boolean drawShadow){
        this.drawShadow = drawShadow;
    }


    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        if(drawShadow) {
            float offset = Resources.space.medium; //Shadow reaches this far past each edge
            shadow.setAlpha(alpha);
            // Example: with offset 10 and a 100 by 40 button, the shadow covers 120 by 60,
            // starting 10 left of and 10 below the button.
            shadow.draw(batch, getX() - offset, getY() - offset, getWidth() + offset * 2, getHeight() + offset * 2);
        }
        super.draw(batch, parentAlpha);
    }

    @Override
    public RoundedRectangleDrawable getBackground() {
        return background;
    }

    /**
     * Keeping the origin centred makes the press scale shrink toward the middle rather than toward
     * the bottom-left corner.
     */
    @Override
    public void setWidth(float width) {
        super.setWidth(width);
        setOriginX(width / 2);
    }

    @Override
    public void setHeight(float height) {
        super.setHeight(height);
        setOriginY(height / 2);
    }

    public static class RoundedButtonStyle extends ButtonStyle{

        public RoundedButtonStyle() {
            up = new RoundedRectangleDrawable(Eprotai.shapeRenderer, Color.WHITE);
        }
    }
}
