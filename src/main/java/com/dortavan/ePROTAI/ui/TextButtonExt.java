/*
 * Text button whose font colour can be changed after construction by writing it into the button's
 * current style object.
 */
package com.dortavan.ePROTAI.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class TextButtonExt extends TextButton {

	public TextButtonExt(String text, TextButtonStyle style) {
		super(text, style);
	}
	
	public void setFontColor(Color fontColor) {
		getStyle().fontColor = fontColor;
	}

}
