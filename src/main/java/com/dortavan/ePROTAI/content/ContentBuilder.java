/*
 * Invoked by Screen.create to fill a screen's content group and table.
 */
package com.dortavan.ePROTAI.content;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

public interface ContentBuilder {
	public void build(Screen screen, ScreenContent screenContent, ContentGroup content, Table contentTable);
}
