/*
 * Builds a vertical single-choice list of rounded buttons under an optional wrapped title, and
 * tracks the checked index in currentChecked, where -1 means none. Each button's
 * ChoiceClickListener asks canChange before flipping and then calls update, which restyles the
 * buttons and notifies the optional ChoiceListListener. While blocked, every change is refused.
 */
package com.dortavan.ePROTAI.ui.elements;

import com.dortavan.ePROTAI.assets.Resources;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.pelmenex.utilities.debug.Log;

public class ChoiceList extends Table {

    private Array<ChoiceListButton> buttons;
    private ChoiceListListener listener;

    private boolean blocked = false;

    private int currentChecked;

    private ChoiceListStyle style;

    public static class ChoiceListStyle{
        public Color checkedColor;
        public Label.LabelStyle checkedChoiceStyle;
        public Color uncheckedColor;
        public Label.LabelStyle unckeckedChoiceStyle;
        public Color defaultColor;
        public Label.LabelStyle defaultStyle;
        public Label.LabelStyle listTitleStyle;
    }


    /**
     *
     * @param choiceList  texts of the choices; a listener can be set to know when the user checked one
     */
    public ChoiceList(ChoiceListStyle style,String listTitle, String[] choiceList, int startChecked) {
        setStyle(style);
        buttons = new Array<ChoiceListButton>(choiceList.length);

        if(listTitle != null) {
            Label title = new Label(listTitle, style.listTitleStyle);
            title.setWrap(true);
            title.setAlignment(Align.center);
            add(title).row().space(Resources.space.small);
        }


        // Items fall back to the unchecked look when no default style or colour is given. With a
        // preselected index, all items start unchecked instead, since the default look only marks
        // a list where nothing is chosen yet.
        Label.LabelStyle itemStyle = style.defaultStyle == null ? style.unckeckedChoiceStyle : style.defaultStyle;
        Color actualColor = style.defaultColor == null ? style.uncheckedColor : style.defaultColor;
        if(startChecked > -1){
            itemStyle = style.unckeckedChoiceStyle;
            actualColor = style.uncheckedColor;
        }


        for (int x = 0; x < choiceList.length; x++) {
            // createButton is public and called from the constructor, so an override builds the
            // items but runs before any subclass field initialisers.
            ChoiceListButton item = createButton(choiceList[x], itemStyle, new ChoiceClickListener(this, x), actualColor);
            buttons.add(item);

            add( item).expandX().fillX().row().space(Resources.space.micro);

            // The preselected item is restyled after it is added, so its checked look replaces the
            // unchecked one it was built with.
            if(x == startChecked){
                item.applyStyle(style.checkedChoiceStyle, style.checkedColor);
            }
        }

        currentChecked = startChecked;
    }

    public ChoiceListButton getButton(int index) {
        return buttons.get(index);
    }

    public ChoiceListStyle getStyle() {
        return style;
    }

    public void setStyle(ChoiceListStyle style) {
        if (style == null) throw new IllegalArgumentException("style cannot be null.");
        this.style = style;

    }

    public void block(){
        this.blocked = true;
    }
    public void unblock(){
        this.blocked = false;
    }


    public void setChoiceListener(ChoiceListListener listener){
        this.listener = listener;
    }



    public boolean canChange(int index, boolean checked){
        // Refusing the current index means a click can never take the list back to having no
        // choice.
        return !blocked && index != currentChecked;
    }

    public ChoiceListButton createButton(String text, Label.LabelStyle textStyle, ChoiceClickListener choiceClickListener, Color color){
        return new ChoiceListButton(text, textStyle,  choiceClickListener, color);
    }

    public void update(int index, boolean checked){
        if(index != currentChecked) {
            Log.trace(this, currentChecked);
            // Example with three items and no start choice: clicking index 1 moves items 0 and 2
            // from the default to the unchecked look and checks item 1. Clicking index 2
            // afterwards only restyles item 1 back to unchecked before checking item 2.
            if(currentChecked > -1){
                buttons.get(currentChecked).applyStyle(style.unckeckedChoiceStyle, style.uncheckedColor);
                // Its flag is cleared too, so only the checked item reports checked.
                buttons.get(currentChecked).listener.checked = false;
            }
            else{
                int x = 0;
                for (ChoiceListButton item : buttons) {
                    if(x != index)
                    item.applyStyle(style.unckeckedChoiceStyle, style.uncheckedColor);
                    x++;
                }
            }
            buttons.get(index).applyStyle(style.checkedChoiceStyle, style.checkedColor);
            if(listener != null) {
                listener.onChecked(this, index);
            }

            // Set after the listener call, so during onChecked currentChecked still holds the
            // previous index.
            currentChecked = index;
        }
    }
}
