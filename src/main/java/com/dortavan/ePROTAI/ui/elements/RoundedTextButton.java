/*
 * A rounded button whose body is one wrapped, centred label filling the whole cell.
 */
package com.dortavan.ePROTAI.ui.elements;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;

public class RoundedTextButton extends RoundedButton {

    private Label label;


    public RoundedTextButton(String text, Label.LabelStyle labelStyle){
        label = createLabel(text, labelStyle);
        label.setWrap(true);
        label.setAlignment(Align.center);

        add(label).expand().fill();
    }

    /**
     * Called from the constructor, so an override runs before the subclass's own field
     * initialisers.
     */
    public Label createLabel(String text, Label.LabelStyle labelStyle){
        return new Label(text, labelStyle);
    }

    public Label getLabel() {
        return label;
    }
}
