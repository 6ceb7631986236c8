/*
 * A black overlay the size of its parent that fades out over half of speed, waits the other half,
 * then runs the callback; for speed 1 the callback fires at 1 second. It resizes to the parent
 * each time it is attached.
 */
package com.dortavan.ePROTAI.ui.elements;

import com.dortavan.ePROTAI.assets.Resources;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class OverlayFader extends Image {
    public OverlayFader( float speed, Runnable callback) {
        super(Resources.color.black.region);
        addAction(Actions.sequence(
                Actions.fadeOut(speed / 2f),
                Actions.delay(speed / 2f),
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
