/*
 * An image of the loading icon, sized to the screen scale, that keeps rotating by -720 degrees
 * every two seconds with circle easing.
 */
package com.dortavan.ePROTAI.ui.elements;

import com.dortavan.ePROTAI.assets.Resources;
import com.dortavan.ePROTAI.ui.SizeScalableImage;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class LoadingIndicator extends SizeScalableImage {

    public LoadingIndicator() {
        super(Resources.texture.loadingIcon);
        scaleSize();
        /* endless spin around the centre */
        addAction(Actions.forever(Actions.rotateBy(-720, 2, Interpolation.circle)));
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    /**
     * The width and height setters keep the origin centred, so resizing never moves the pivot of
     * the spin off-centre.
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
}
