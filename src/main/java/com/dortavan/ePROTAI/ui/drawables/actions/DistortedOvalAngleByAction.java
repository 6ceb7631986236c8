/*
 * Base for actions that turn one side of a distorted oval by a relative amount; subclasses apply
 * slices of angle in updateRelative that add up to the whole angle by the end.
 */
package com.dortavan.ePROTAI.ui.drawables.actions;

import com.dortavan.ePROTAI.ui.drawables.DistortedOvalDrawable;
import com.badlogic.gdx.scenes.scene2d.actions.RelativeTemporalAction;

public abstract class DistortedOvalAngleByAction extends RelativeTemporalAction {
    protected DistortedOvalDrawable oval;
    protected float angle;

    public DistortedOvalDrawable getOval() {
        return oval;
    }

    public void setOval(DistortedOvalDrawable oval) {
        this.oval = oval;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }
}
