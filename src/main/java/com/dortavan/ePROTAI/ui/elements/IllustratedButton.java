/*
 * A rounded button with the press effect that lays out an illustration on the left and a label
 * centred beside it in one row, and exposes both for later changes.
 */
package com.dortavan.ePROTAI.ui.elements;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class IllustratedButton extends RoundedButton {

    private Image illustration;
    private Label label;

    public IllustratedButton(Image illustration, Label label) {
        this.illustration = illustration;
        this.label = label;
        add(this.illustration).left();
        add(this.label).center();
    }

    public Image getIllustration() {
        return illustration;
    }

    public Label getLabel() {
        return label;
    }

}
