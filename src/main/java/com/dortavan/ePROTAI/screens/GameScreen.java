package com.dortavan.ePROTAI.screens;

import com.dortavan.ePROTAI.content.Screen;
import com.dortavan.ePROTAI.game.GameProcessor;

/** Bazine zaidimo ekranu klase, laikanti {@link GameProcessor}. Builderi nustato ja extendinancios klases. */
public abstract class GameScreen extends Screen{
	private GameProcessor game;

	public GameScreen(GameProcessor game){
		this.game = game;
	}

	/** @return {@link #game} */
	public GameProcessor getGame(){
		return game;
	}

	/** Sustabdo ekrano atnaujinimus; cia nieko nedaro, gali būti overridinamas reikiamos klasės. */
	public void stop(){}

	/**
	 * Back toggles the left border panel instead of leaving the game screen.
	 */
	@Override
	public void onBack(){
		getContent().attemptToggleLeft();
	}
}
