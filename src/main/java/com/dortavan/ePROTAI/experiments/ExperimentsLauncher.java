/*
 * Screen that runs one experiment on each update and closes the application as soon as launch
 * returns true. A false result repeats the experiment on the next update.
 */
package com.dortavan.ePROTAI.experiments;

import com.dortavan.ePROTAI.content.Screen;
import com.badlogic.gdx.Gdx;

public class ExperimentsLauncher extends Screen {
	
	private Experiment experiment;

	public ExperimentsLauncher(Experiment experiment) {
		if (experiment == null) {
			throw new IllegalArgumentException("Experiment cannot be null!");
		}
		
		this.experiment = experiment;
	}
	
	@Override
	public void onUpdate(float delta) { 
		if (experiment.launch()){
			Gdx.app.exit();
		}
	}
			
}
