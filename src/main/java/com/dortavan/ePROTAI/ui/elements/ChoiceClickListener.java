/*
 * Holds one choice's checked flag and sends every change through its ChoiceList, which may refuse
 * it; a permitted flip is reported back so the list can restyle its buttons.
 */
package com.dortavan.ePROTAI.ui.elements;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ChoiceClickListener extends ClickListener {
    boolean checked = false;
    private int index;
    private ChoiceList choiceList;

    public ChoiceClickListener(ChoiceList choiceList, int index){
        this.index = index;
        this.choiceList = choiceList;
    }

    public int getIndex(){
        return index;
    }

    public boolean isChecked() {
        return checked;
    }

    public void check(){
        if(!checked) {
            changeState();
        }
    }

    public void uncheck(){
        if(checked) {
            changeState();
        }
    }

    public void toggle(){
        changeState();
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        changeState();
    }

    /**
     * The list refuses changes while blocked or for the already-checked index, so clicking the
     * current choice leaves it checked.
     */
    private void changeState(){
        if(choiceList.canChange(index, checked)) {
            checked = !checked;
            choiceList.update(index, checked);
        }
    }
}
