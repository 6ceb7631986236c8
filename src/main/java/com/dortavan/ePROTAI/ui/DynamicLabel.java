/*
 * Label that shrinks its font to fit its box. When its height is set, it measures the text,
 * wrapped to the current width if wrapping is on, and while the text overflows either dimension it
 * swaps in the next smaller font from the FontPack, until the text fits or there is no smaller
 * font. getMinHeight runs the same search without changing the style and reports the resulting
 * text height. Only a GeneratedBitmapFont can be stepped down; any other font ends the search at
 * once.
 */
package com.dortavan.ePROTAI.ui;

import com.dortavan.ePROTAI.assets.FontPack;
import com.dortavan.ePROTAI.assets.FontPack.GeneratedBitmapFont;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class DynamicLabel extends Label {

	/**
	 * Mirrors the flag passed to setWrap, choosing between bounds wrapped to the width and
	 * unlimited multi-line bounds.
	 */
	private boolean wrapped = false;
	private FontPack fontPack;

	public DynamicLabel(CharSequence text, BitmapFont defaultFont,
			Color color, FontPack fontPack) {

		super(text, new LabelStyle(defaultFont, color));

		this.fontPack = fontPack;

	}

	@Override
	public void setWrap(boolean wrap) {
		super.setWrap(wrap);
		this.wrapped = wrap;
	}

	@Override
	public void setHeight(float height) {
		super.setHeight(height);

		float myWidth = this.getWidth();
		float myHeight = this.getHeight();

		TextBounds bounds = null;
		
		if (wrapped) {
			bounds = getStyle().font.getWrappedBounds(this.getText(), myWidth);
		} else {
			bounds = getStyle().font.getMultiLineBounds(this.getText());
		}
		
		float wrappedHeight = bounds.height;
		float wrappedWidth = bounds.width;

		if (wrappedHeight > myHeight || wrappedWidth > myWidth) {

			boolean smallerFound = false;

			// For example, with a box height of 40 and text 55 high, a smaller font measuring 38
			// fits and ends the loop; if getSmaller returns null first, the last font tried is
			// kept even though it overflows.
			while (!smallerFound) {

				BitmapFont styleFont = getStyle().font;

				if (styleFont instanceof GeneratedBitmapFont) {

					GeneratedBitmapFont font = (GeneratedBitmapFont) styleFont;
					GeneratedBitmapFont smallerFont = fontPack.getSmaller(font.getSize());
					
					if (smallerFont != null) {
						// Writes the font into the current style object and reapplies that style,
						// so the label lays out again with the new font.
						getStyle().font = smallerFont;
						setStyle(getStyle());

						if (wrapped) {
							bounds = getStyle().font.getWrappedBounds(this.getText(), myWidth, bounds);
						} else {
							bounds = getStyle().font.getMultiLineBounds(this.getText(), bounds);
						}
						
						wrappedHeight = bounds.height;
						wrappedWidth = bounds.width;

						if (wrappedHeight <= myHeight && wrappedWidth <= myWidth) {
							smallerFound = true;
						}

					} else {
						break;
					}

				} else {
					break;
				}

			}

			invalidate();

		}

	}
	
	@Override
	public float getMinHeight() {
		float myWidth = this.getWidth();
		float myHeight = this.getHeight();

		TextBounds bounds = null;
		
		if (wrapped) {
			bounds = getStyle().font.getWrappedBounds(this.getText(), myWidth);
		} else {
			bounds = getStyle().font.getMultiLineBounds(this.getText());
		}
		
		float wrappedHeight = bounds.height;
		float wrappedWidth = bounds.width;

		if (wrappedHeight > myHeight || wrappedWidth > myWidth) {

			boolean smallerFound = false;

			BitmapFont styleFont = getStyle().font;
			
			while (!smallerFound && styleFont instanceof GeneratedBitmapFont) {

				GeneratedBitmapFont font = (GeneratedBitmapFont) styleFont;
				GeneratedBitmapFont smallerFont = fontPack.getSmaller(font.getSize());
				
				if (smallerFont != null) {
					styleFont = smallerFont;

					if (wrapped) {
						bounds = styleFont.getWrappedBounds(this.getText(), myWidth, bounds);
					} else {
						bounds = styleFont.getMultiLineBounds(this.getText(), bounds);
					}
					
					wrappedHeight = bounds.height;
					wrappedWidth = bounds.width;

					if (wrappedHeight <= myHeight && wrappedWidth <= myWidth) {
						smallerFound = true;
					}

				} else {
					break;
				}

			}

			invalidate();
			
			// Height measured with the last font tried: the one that fits or, when none fits, the
			// smallest one reached.
			return wrappedHeight;
			
		}
		
		return wrappedHeight;
		
	}

}
