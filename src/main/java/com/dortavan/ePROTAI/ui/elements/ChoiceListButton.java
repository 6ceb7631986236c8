/*
 * A rounded text button for one ChoiceList entry, fully rounded with a faint shadow. applyStyle
 * switches its look, and its checked state lives in its ChoiceClickListener.
 */
package com.dortavan.ePROTAI.ui.elements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class ChoiceListButton extends RoundedTextButton  {
    ChoiceClickListener listener;

    public ChoiceListButton(String text, Label.LabelStyle textStyle, ChoiceClickListener choiceClickListener, Color color) {
        // The label gets its own copy of the style because applyStyle mutates its font colour,
        // which would otherwise recolour every button sharing that style.
        super(text, new Label.LabelStyle(textStyle));
        this.listener = choiceClickListener;
        addListener(choiceClickListener);
        getBackground().setColor(color);
        maxRoundness = 1;
        this.alpha = 0.3f;

        // The base constructor applied its default roundness before maxRoundness was raised here,
        // so it is applied again; touch-up also returns to this value.
        getBackground().setRoundness(maxRoundness);
    }

    public int getIndex(){return listener.getIndex();}


    public void setChoiceChecked(boolean checked){
        if(checked){
            listener.check();
        }
        else{
            listener.uncheck();
        }
    }

    public void applyStyle(Label.LabelStyle labelStyle, Color backgroundColor){
        this.getLabel().getStyle().fontColor = labelStyle.fontColor;
        getBackground().setColor(backgroundColor);
    }
}
