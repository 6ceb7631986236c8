/*
 * Main menu screen built by MenuScreenBuilder. Showing it resets any game held by the builder, and
 * it may trigger a cleanup of stored results. The menu key toggles the left border; back exits the
 * application.
 */
package com.dortavan.ePROTAI.screens;

import com.dortavan.ePROTAI.content.Screen;
import com.dortavan.ePROTAI.game.GameProcessor;
import com.dortavan.ePROTAI.screens.builders.MenuScreenBuilder;
import com.badlogic.gdx.Gdx;
import com.pelmenex.utilities.quick.QuickStorage;

/** Extendina {@link Screen}, nustato savo builderi {@link MenuScreenBuilder}. */
public class MenuScreen extends Screen{
	public MenuScreen(){
		setBuilder(new MenuScreenBuilder());
	}

	@Override
	public void onMenu(){
		getContent().attemptToggleLeft();
	}

	@Override
	public void onBack(){
		Gdx.app.exit();
	}

	@Override
	public void onShow(){
		// A game exists here only if one was started from this menu. The border text is restored
		// to the play label and the game is reset, so returning shows a fresh state.
		if(getBuilder() instanceof MenuScreenBuilder){
			MenuScreenBuilder.Game game = ((MenuScreenBuilder)getBuilder()).getGame();

			if(game!=null){
				((MenuScreenBuilder)getBuilder()).borderText.setText("Žaisti");
				game.reset();
			}
		}
		// cleanResults runs only from the onNotExists callback of the QuickStorage keyed
		// "rez-cleanup".
		new QuickStorage("rez-cleanup"){
			@Override
			public void onNotExists(){
				GameProcessor.cleanResults();
			}
		};
	}

	@Override
	public void onHide(){}
}
