/*
 * Result screen for a finished game: it reads the result data from the processor and gives it,
 * with the screen itself, to its builder.
 */
package com.dortavan.ePROTAI.screens;

import com.dortavan.ePROTAI.game.GameProcessor;
import com.dortavan.ePROTAI.game.GameResultData;
import com.dortavan.ePROTAI.screens.builders.GameResultScreenBuilder;

public class GameResultScreen extends GameScreen{
	private GameResultData data;

	public GameResultScreen(GameProcessor game){
		super(game);
		data = game.getGameResultData();
		setBuilder(new GameResultScreenBuilder(this, data));
	}
}
