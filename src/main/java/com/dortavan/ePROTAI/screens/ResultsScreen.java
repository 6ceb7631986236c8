package com.dortavan.ePROTAI.screens;

import com.dortavan.ePROTAI.content.Screen;
import com.dortavan.ePROTAI.screens.builders.ResultsScreenBuilder;

/** Extendina {@link Screen}, nustato savo builderi {@link ResultsScreenBuilder}. */
public class ResultsScreen extends Screen{
	public ResultsScreen(){
		setBuilder(new ResultsScreenBuilder());
	}

	/**
	 * Back toggles the left border panel rather than leaving the screen.
	 */
	@Override
	public void onBack(){
		getContent().attemptToggleLeft();
	}
}
