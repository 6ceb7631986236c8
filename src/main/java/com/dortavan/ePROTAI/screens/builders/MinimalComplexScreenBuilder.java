/*
 * A base content builder that puts a white, group-sized background behind the content group and
 * creates the requested side borders. For each enabled side, it creates a BorderContent, lets the
 * matching hook fill it and then attaches it to the screen content with setBorder. Both hooks are
 * empty here, so subclasses override them to fill the borders.
 */
package com.dortavan.ePROTAI.screens.builders;

import com.dortavan.ePROTAI.assets.Resources;
import com.dortavan.ePROTAI.content.BorderContent;
import com.dortavan.ePROTAI.content.ContentBuilder;
import com.dortavan.ePROTAI.content.ContentGroup;
import com.dortavan.ePROTAI.content.Screen;
import com.dortavan.ePROTAI.content.ScreenContent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class MinimalComplexScreenBuilder implements ContentBuilder {

	private boolean hasBorderLeft, hasBorderRight;

	public MinimalComplexScreenBuilder(boolean hasBorderLeft, boolean hasBorderRight) {
		this.hasBorderLeft = hasBorderLeft;
		this.hasBorderRight = hasBorderRight;
	}

	@Override
	public void build(Screen s, ScreenContent sc, ContentGroup cg, Table table) {

		// The size is copied from the group once, so the background does not follow later size
		// changes of the group.
		Image background = new Image(Resources.color.white.region);
		background.setWidth(cg.getWidth());
		background.setHeight(cg.getHeight());
		cg.addActor(background);
		// Sent to the back so it sits behind actors already in the group.
		background.toBack();

		if (hasBorderLeft) {
			BorderContent border = new BorderContent(BorderContent.Align.Left);
			// The hook fills the border before it is attached to the screen content.
			buildBorderLeft(s, sc, cg, border);
			sc.setBorder(border);
		}

		if (hasBorderRight) {
			BorderContent border = new BorderContent(BorderContent.Align.Right);
			buildBorderRight(s, sc, cg, border);
			sc.setBorder(border);
		}

	}

	protected void buildBorderLeft(Screen s, ScreenContent sc, ContentGroup cg, BorderContent border) {
	}

	protected void buildBorderRight(Screen s, ScreenContent sc, ContentGroup cg, BorderContent border) {
	}

}
