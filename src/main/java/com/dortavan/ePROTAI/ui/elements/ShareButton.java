package com.dortavan.ePROTAI.ui.elements;

import com.dortavan.ePROTAI.assets.Resources;
import com.dortavan.ePROTAI.ui.SizeScalableImage;

public class ShareButton extends BorderButton {

    private SizeScalableImage userAvatar = new SizeScalableImage(Resources.texture.share);

    public ShareButton() {
        super("Pranešk draugams");

        userAvatar.scaleSize();
        // Clears the layout built so far so the avatar takes the first row and the label sits
        // below it.
        reset();
        add(userAvatar);
        row().space(Resources.space.small);
        add(getLabel()).expand().fill();
    }
}
