/*
 * Screen showing a sponsor ad from AdData; pressing back exits the application.
 */
package com.dortavan.ePROTAI.screens;

import com.dortavan.ePROTAI.content.Screen;
import com.dortavan.ePROTAI.game.AdData;
import com.dortavan.ePROTAI.screens.builders.SponsorAdScreenBuilder;
import com.badlogic.gdx.Gdx;

public class SponsorAdScreen extends Screen{
	public SponsorAdScreen(AdData adData){
		setBuilder(new SponsorAdScreenBuilder(adData));
	}

	@Override
	public void onBack(){
		Gdx.app.exit();
	}
}
