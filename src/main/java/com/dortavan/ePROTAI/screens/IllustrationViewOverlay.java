/*
 * Overlay that shows a question's illustration while the game keeps running. A one-second
 * IntervalTask calls game.update() and passes its result to checkGame, which only refreshes the
 * time display. This way the game clock keeps advancing and the remaining time stays current while
 * the overlay covers the question screen. Going back removes the overlay.
 */
package com.dortavan.ePROTAI.screens;

import com.dortavan.ePROTAI.Eprotai;
import com.dortavan.ePROTAI.content.Screen;
import com.dortavan.ePROTAI.game.GameProcessor;
import com.dortavan.ePROTAI.game.QuestionData;
import com.dortavan.ePROTAI.screens.builders.IllustrationViewOverlayBuilder;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class IllustrationViewOverlay extends Screen{
	private IllustrationViewOverlayBuilder builder;
	private GameProcessor game;
	private IntervalTask task;

	public IllustrationViewOverlay(TextureRegion region, QuestionData questionData, GameProcessor processor){
		this.builder = new IllustrationViewOverlayBuilder(region, this, questionData, processor);
		setBuilder(builder);
		this.game = processor;
		// game is assigned just above, so run, which only executes on later updates, never sees it
		// unset.
		this.task = new IntervalTask(1){
			@Override
			public void run(){
				checkGame(game.update());
			}
		};
	}

	@Override
	public void onUpdate(float delta){
		task.update(delta);
	}

	@Override
	public void onBack(){
		Eprotai.screens.removeOverlay();
	}

	/**
	 * The question argument is ignored here; question changes are not handled by this overlay.
	 */
	public void checkGame(QuestionData questionData){
		builder.updateTime(game.getTimeLeft());
	}
}
