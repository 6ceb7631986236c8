/*
 * Adds optional left and right border panels, chosen by two constructor flags, to the generic
 * screen build. build first runs the generic build. Then, for each enabled side, it creates a
 * BorderContent with that alignment and lets the subclass fill it through the matching hook. Only
 * after that does it hand the border to the ScreenContent.
 */
package com.dortavan.ePROTAI.screens.builders;

import com.dortavan.ePROTAI.content.BorderContent;
import com.dortavan.ePROTAI.content.ContentGroup;
import com.dortavan.ePROTAI.content.Screen;
import com.dortavan.ePROTAI.content.ScreenContent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public abstract class ComplexScreenBuilder extends GenericScreenBuilder{
	private boolean hasBorderLeft;
	private boolean hasBorderRight;

	public ComplexScreenBuilder(boolean hasBorderLeft, boolean hasBorderRight){
		this.hasBorderLeft = hasBorderLeft;
		this.hasBorderRight = hasBorderRight;
	}

	@Override
	public void build(Screen screen, ScreenContent screenContent, ContentGroup content, Table contentTable){
		super.build(screen, screenContent, content, contentTable);

		// With both flags true, setBorder is called twice, left first and then right.
		if(hasBorderLeft){
			BorderContent border = new BorderContent(BorderContent.Align.Left);
			buildBorderLeft(screen, screenContent, content, border);
			screenContent.setBorder(border);
		}
		if(hasBorderRight){
			BorderContent border = new BorderContent(BorderContent.Align.Right);
			buildBorderRight(screen, screenContent, content, border);
			screenContent.setBorder(border);
		}
	}

	/**
	 * Both hooks are empty by default, so a subclass overrides only the side it enabled.
	 */
	protected void buildBorderLeft(Screen screen, ScreenContent screenContent, ContentGroup content, BorderContent borderContent){}

	protected void buildBorderRight(Screen screen, ScreenContent screenContent, ContentGroup content, BorderContent borderContent){}
}
