/*
 * Writes each host notification to local test.txt, replacing what was there, then asks the
 * platform to open the notification text as a URI.
 */
package com.dortavan.ePROTAI;

import com.dortavan.ePROTAI.content.ApplicationStateListenerAdapter;
import com.badlogic.gdx.Gdx;

public class NotificationHandler extends ApplicationStateListenerAdapter {

	/**
	 * @param infoString
	 */
	@Override
	public void onNotification(String infoString)
	{
		Gdx.files.local("test.txt").writeString(infoString, false);
		char st = infoString.charAt(0);
		
		if(st == 'h'){
			Gdx.net.openURI(infoString); 
		}else{
			Gdx.net.openURI(infoString);
		}
		 
	}
	
}
