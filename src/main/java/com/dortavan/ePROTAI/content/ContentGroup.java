/*
 * Keeps one Table filling a Group: the constructor adds the table as the group's child, and every
 * width or height set on the group is passed on to the table.
 */
package com.dortavan.ePROTAI.content;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Group holding the content table; the table always takes the group's size.
 */
public class ContentGroup extends Group {
	private Table table = new Table();
	
	public ContentGroup(){
		addActor(table);
	}
	
	public Table getTable() {
		return table;
	}
	
	@Override
	public void setWidth(float width) {
		super.setWidth(width);
		table.setWidth(width);
	}
	
	@Override
	public void setHeight(float height) {
		super.setHeight(height);
		table.setHeight(height);
	}
}
