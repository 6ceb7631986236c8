package com.dortavan.ePROTAI.ui.elements;

import com.dortavan.ePROTAI.assets.Resources;
import com.dortavan.ePROTAI.ui.SizeScalableImage;

public class ShareButton extends BorderButton {

    private SizeScalableImage shareIcon = new SizeScalableImage(Resources.texture.share);

    public ShareButton() {
        super("Pranešk draugams");

        shareIcon.scaleSize();
        // Clears the layout built so far so the icon takes the first row and the label sits
        // below it.
        reset();
        add(shareIcon);
        row().space(Resources.space.small);
        add(getLabel()).expand().fill();
    }
}
