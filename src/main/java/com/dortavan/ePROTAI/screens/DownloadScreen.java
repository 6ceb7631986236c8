/*
 * Opens a screen that downloads a content update: its builder owns the download thread, and going
 * back interrupts that thread and returns to the cached menu screen.
 */
package com.dortavan.ePROTAI.screens;

import com.dortavan.ePROTAI.Eprotai;
import com.dortavan.ePROTAI.content.ContentBuilder;
import com.dortavan.ePROTAI.content.Screen;
import com.dortavan.ePROTAI.screens.builders.DownloadScreenBuilder;

/** Extendina {@link Screen}, nustato savo builderi {@link DownloadScreenBuilder}. */
public class DownloadScreen extends Screen{
	public DownloadScreen(long totalSize){
		setBuilder(new DownloadScreenBuilder(totalSize));
	}

	/**
	 * The instanceof check skips both the interrupt and the menu switch when another builder has
	 * been set; any exception from the interrupt is swallowed so the menu switch still happens.
	 */
	@Override
	public void onBack(){
		ContentBuilder builder = getBuilder();

		if(builder instanceof DownloadScreenBuilder){
			try{
				((DownloadScreenBuilder)builder).getThread().interrupt();
			}catch(Exception ignore){}

			Eprotai.screens.activate(Eprotai.screens.getCache("menu"), true, false);
		}
	}
}
