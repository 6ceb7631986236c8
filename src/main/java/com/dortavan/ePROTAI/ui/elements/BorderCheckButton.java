/*
 * Border button variant whose style draws its text in the normal colour and switches to the
 * lightest colour when checked, keeping the parent's touch fade.
 */
package com.dortavan.ePROTAI.ui.elements;

import com.dortavan.ePROTAI.assets.Resources;

public class BorderCheckButton extends BorderButton{

    public BorderCheckButton(String text) {
        super(text,new BorderCheckButtonStyle());
    }

    public static class BorderCheckButtonStyle extends BorderButton.BorderButtonStyle{
        public BorderCheckButtonStyle(){
            this.fontColor = Resources.color.normal.color;
            this.checkedFontColor = Resources.color.lightest.color;
        }
    }
}
