/*
 * A text button drawn as a distorted oval whose left and right angles keep wobbling at random
 * speeds while idle. Pressing clears the idle animation and sweeps both angles from 90 to 270,
 * with the right one 0.1 seconds behind. Releasing sweeps them back to 90 and then restarts the
 * idle wobble. All animations are actions on this button, so clearActions stops them all together.
 */
package com.dortavan.ePROTAI.ui.elements;

import com.dortavan.ePROTAI.Eprotai;
import com.dortavan.ePROTAI.assets.Resources;
import com.dortavan.ePROTAI.ui.TextButtonExt;
import com.dortavan.ePROTAI.ui.drawables.DistortedOvalDrawable;
import com.dortavan.ePROTAI.ui.drawables.actions.DrawableActions;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class OvalButton extends TextButtonExt {
    private DistortedOvalDrawable oval;
    private Runnable runOvalAnimation;

    public OvalButton(String text) {
        super(text, new OvalButtonStyle());
        TextButton.TextButtonStyle style = getStyle();
        // The style's up drawable is the oval that every animation and setColor act on.
        if(style.up instanceof DistortedOvalDrawable){
            oval = (DistortedOvalDrawable) style.up;
        }

        runOvalAnimation = new Runnable(){
            @Override
            public void run() {
                ovalAnimation();
            }
        };

        addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                clearActions();
                oval.setAngleLeft(90f);
                oval.setAngleRight(90f);
                addAction(DrawableActions.ovalAngleLeftTo(oval, 270f, 0.2f, Interpolation.circleOut));
                addAction(Actions.delay(0.1f, DrawableActions.ovalAngleRightTo(oval, 270f, 0.2f, Interpolation.circleOut)));
                // Returning true makes this listener receive the matching touchUp.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                clearActions();
                addAction(DrawableActions.ovalAngleLeftTo(oval, 90f, 0.2f, Interpolation.circleOut));
                // The idle wobble restarts only after the right angle has settled, about 0.3
                // seconds after release.
                addAction(Actions.sequence(Actions.delay(0.1f, DrawableActions.ovalAngleRightTo(oval, 90f, 0.2f, Interpolation.circleOut)), Actions.run(runOvalAnimation) ));
            }
        });

        ovalAnimation();

    }

    @Override
    public void setColor(Color color) {
        super.setColor(color);
        oval.setColor(color);
    }

    /**
     * Each side first moves by -45 degrees, then swings +90 and -90 forever, always relative to
     * its current angle; after a release that angle is 90, giving a swing between 45 and 135. The
     * random durations are drawn once when the actions are built, so the cycle repeats at fixed
     * speeds until the next release rebuilds it.
     */
    private void ovalAnimation(){
        addAction(Actions.sequence(

                DrawableActions.ovalAngleLeftBy(oval, -45,  MathUtils.random(0.5f, 2.5f)),
                Actions.forever(Actions.sequence(

                        DrawableActions.ovalAngleLeftBy(oval, 90, MathUtils.random(1f, 5f)),
                        Actions.sequence(

                                DrawableActions.ovalAngleLeftBy(oval, -90, MathUtils.random(1f, 5f))
                        )
                ))
        ));

        addAction(Actions.sequence(
                DrawableActions.ovalAngleRightBy(oval, -45, MathUtils.random(0.5f, 2.5f)),
                Actions.forever(Actions.sequence(
                        DrawableActions.ovalAngleRightBy(oval, 90,  MathUtils.random(1f, 5f)),
                        Actions.sequence(
                                DrawableActions.ovalAngleRightBy(oval, -90,  MathUtils.random(1f, 5f))
                        )
                ))
        ));

    }

    public static class OvalButtonStyle extends TextButton.TextButtonStyle {

        public OvalButtonStyle(){
            font = Resources.font.getNextTo(Resources.font.getMinSize());
            fontColor = Resources.color.normal.color;
            up = new DistortedOvalDrawable(Eprotai.shapeRenderer, Color.WHITE);
        }
    }
}
