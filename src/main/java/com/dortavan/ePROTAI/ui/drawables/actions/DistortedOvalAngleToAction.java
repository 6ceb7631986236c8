/*
 * Base for actions that move one side of a distorted oval to an absolute angle; subclasses read
 * startAngle from the oval in begin and interpolate toward endAngle.
 */
package com.dortavan.ePROTAI.ui.drawables.actions;

import com.dortavan.ePROTAI.ui.drawables.DistortedOvalDrawable;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public abstract class DistortedOvalAngleToAction extends TemporalAction {
    protected DistortedOvalDrawable oval;
    protected float startAngle, endAngle;

    public DistortedOvalDrawable getOval() {
        return oval;
    }

    public void setOval(DistortedOvalDrawable oval) {
        this.oval = oval;
    }

    public float getAngle() {
        return endAngle;
    }

    public void setAngle(float angle) {
        endAngle = angle;
    }
}
