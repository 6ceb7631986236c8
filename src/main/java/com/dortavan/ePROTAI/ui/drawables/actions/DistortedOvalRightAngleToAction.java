/*
 * Moves the oval's right angle from its value when the action begins to endAngle; with start 0,
 * end 90 and percent 0.5 it sets 45.
 */
package com.dortavan.ePROTAI.ui.drawables.actions;

public class DistortedOvalRightAngleToAction extends DistortedOvalAngleToAction {

    @Override
    protected void begin() {
        if (oval != null) {
            startAngle = oval.getAngleRight();
        }
    }

    @Override
    protected void update(float percent) {
        if (oval != null) {
            oval.setAngleRight(startAngle + (endAngle - startAngle) * percent);
        }
    }

}
