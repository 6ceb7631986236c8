/*
 * Plain screen whose content comes entirely from InfoScreenBuilder.
 */
package com.dortavan.ePROTAI.screens;

import com.dortavan.ePROTAI.content.Screen;
import com.dortavan.ePROTAI.screens.builders.InfoScreenBuilder;

public class InfoScreen extends Screen{
	public InfoScreen(){
		setBuilder(new InfoScreenBuilder());
	}
}
