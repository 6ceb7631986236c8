/*
 * An image with no drawable, so it draws nothing. It only waits speed seconds before running the
 * callback, and sizes itself to fill its parent when attached.
 */
package com.dortavan.ePROTAI.ui.elements;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class OverlayFaderIn extends Image {
    public OverlayFaderIn(float speed, Runnable callback) {
        super();
        addAction(Actions.sequence(
                Actions.delay(speed),
                Actions.run(callback)
        ));

    }

    @Override
    public void setParent(Group parent) {
        super.setParent(parent);
        if(parent != null) {
            setWidth(parent.getWidth());
            setHeight(parent.getHeight());
        }
    }
}
