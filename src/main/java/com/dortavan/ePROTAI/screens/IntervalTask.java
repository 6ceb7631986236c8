/*
 * Calls an abstract run repeatedly from a per-frame update: frame time is summed until it reaches
 * the interval, then run fires and the sum restarts from zero; stop disables it for good.
 */
package com.dortavan.ePROTAI.screens;

import com.badlogic.gdx.Gdx;

public abstract class IntervalTask{
	private float stateTime;
	private float interval;
	private boolean stopped = false;

	public IntervalTask(float interval){
		this.interval = interval;
	}

	public void stop(){
		stopped = true;
	}

	/**
	 * The delta argument is unused; with interval 1 and 0.4 s frames, run fires on the third frame
	 * at 1.2 s and the 0.2 s excess is discarded.
	 */
	public void update(float delta){
		if(!stopped){
			stateTime += Gdx.graphics.getDeltaTime();
			if(stateTime>=interval){
				run();
				stateTime = 0;
			}
		}
	}

	public abstract void run();
}
