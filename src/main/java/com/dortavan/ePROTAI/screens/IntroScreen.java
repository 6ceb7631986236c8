/*
 * First screen built from IntroScreenBuilder; pressing back on it exits the application.
 */
package com.dortavan.ePROTAI.screens;

import com.dortavan.ePROTAI.content.Screen;
import com.dortavan.ePROTAI.screens.builders.IntroScreenBuilder;
import com.badlogic.gdx.Gdx;

public class IntroScreen extends Screen{
	public IntroScreen(){
		setBuilder(new IntroScreenBuilder());
	}

	@Override
	public void onBack(){
		Gdx.app.exit();
	}
}
