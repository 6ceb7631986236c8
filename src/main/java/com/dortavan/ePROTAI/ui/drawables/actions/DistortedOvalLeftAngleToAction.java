/*
 * Moves the oval's left angle from its value when the action begins to endAngle; with start 10,
 * end 50 and percent 0.25 it sets 20.
 */
package com.dortavan.ePROTAI.ui.drawables.actions;

public class DistortedOvalLeftAngleToAction extends DistortedOvalAngleToAction {

    @Override
    protected void begin() {
        if (oval != null) {
            startAngle = oval.getAngleLeft();
        }
    }

    @Override
    protected void update(float percent) {
        if (oval != null) {
            oval.setAngleLeft(startAngle + (endAngle - startAngle) * percent);
        }
    }

}
