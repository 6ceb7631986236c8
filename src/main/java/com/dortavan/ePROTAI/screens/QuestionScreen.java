/*
 * Shows one question of a running game and moves the game forward. A one-second IntervalTask calls
 * game.update(), and checkGame chooses the next step from the returned question: the results
 * screen when it is null, a new QuestionScreen when it is another object, or otherwise just a time
 * refresh. onHide releases the question image and stops the clock sound. It also detaches any text
 * field from focus, the keyboard and the app listener.
 */
package com.dortavan.ePROTAI.screens;

import com.dortavan.ePROTAI.Eprotai;
import com.dortavan.ePROTAI.assets.Resources;
import com.dortavan.ePROTAI.game.GameProcessor;
import com.dortavan.ePROTAI.game.QuestionData;
import com.dortavan.ePROTAI.screens.builders.QuestionScreenBuilder;
import com.badlogic.gdx.Gdx;

public class QuestionScreen extends GameScreen{
	private GameProcessor game;
	private QuestionData data;
	private QuestionScreenBuilder builder;
	private IntervalTask task;

	/**
	 * The GameProcessor is also stored in a local field so getGame and the timer use this
	 * instance.
	 */
	public QuestionScreen(GameProcessor game, QuestionData data){
		super(game);

		this.game = game;
		this.data = data;
		this.builder = new QuestionScreenBuilder(this, game, data);
		setBuilder(builder);
		task = new IntervalTask(1){
			@Override
			public void run(){
				checkGame(QuestionScreen.this.game.update());
			}
		};
	}

	/**
	 * Compares by reference: the same QuestionData object means the question is still current.
	 * Both screen changes play the next audio track before activating the new screen.
	 */
	public void checkGame(QuestionData questionData){
		if(questionData==null){
			Resources.audio.playNext();
			Eprotai.screens.activate(new GameResultScreen(game));
		}else if(questionData!=data){
			Resources.audio.playNext();
			Eprotai.screens.activate(new QuestionScreen(game, questionData));
		}else builder.updateTime(game.getTimeLeft());
	}

	/** @return {@link #data} */
	public QuestionData getData(){
		return data;
	}

	@Override
	/** @return {@link #game} */
	public GameProcessor getGame(){
		return game;
	}

	@Override
	public void onUpdate(float delta){
		task.update(delta);
	}

	@Override
	public void stop(){
		task.stop();
	}

	/**
	 * The region is disposed only when the question has an image, i.e. imageId greater than zero.
	 */
	@Override
	public void onHide(){
		if(data.imageId>0) builder.getRegion().dispose();

		Resources.audio.stopClock();
		// The text-field cleanup is skipped when the builder created no text field.
		if(builder.getTextField()!=null){
			Eprotai.stage.unfocus(builder.getTextField());
			Gdx.input.setOnscreenKeyboardVisible(false);
			Eprotai.app.removeListener(builder.getTextField());
		}
	}
}
