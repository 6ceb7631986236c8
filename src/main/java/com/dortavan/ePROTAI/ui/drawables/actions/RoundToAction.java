/*
 * Animates a rounded rectangle drawable's roundness from its value when the action begins to the
 * target set through setRound.
 */
package com.dortavan.ePROTAI.ui.drawables.actions;

import com.dortavan.ePROTAI.ui.drawables.RoundedRectangleDrawable;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class RoundToAction extends TemporalAction{
    private RoundedRectangleDrawable rect;
    private float startRound;
    private float endRound;

    /**
     * The start roundness is sampled in begin, so the tween starts from whatever the rectangle
     * shows at that moment.
     */
    @Override
    protected void begin() {
        if(rect != null){
            startRound = rect.getRoundness();
        }
    }

    /**
     * Start 0, end 20 and percent 0.75 give roundness 15; with a null rectangle the action still
     * runs but changes nothing.
     */
    @Override
    protected void update(float percent) {
        if(rect != null){
            rect.setRoundness(startRound + (endRound - startRound)*percent);
        }
    }

    public RoundedRectangleDrawable getRectangle() {
        return rect;
    }

    public void setRectangle(RoundedRectangleDrawable rect) {
        this.rect = rect;
    }


    public float getRound() {
        return endRound;
    }

    public void setRound(float round) {
        this.endRound = round;
    }
}
