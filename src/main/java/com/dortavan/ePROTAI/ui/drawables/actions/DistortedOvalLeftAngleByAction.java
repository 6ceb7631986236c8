/*
 * Rotates the oval's left side by angle times each frame's percentDelta, and does nothing while no
 * oval is set.
 */
package com.dortavan.ePROTAI.ui.drawables.actions;

public class DistortedOvalLeftAngleByAction extends DistortedOvalAngleByAction {
    @Override
    protected void updateRelative(float percentDelta) {
        if (oval != null) {
            oval.rotateLeft(angle * percentDelta);
        }
    }
}
