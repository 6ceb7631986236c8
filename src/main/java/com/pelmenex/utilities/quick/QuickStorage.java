/*
 * Calls onNotExists the first time a given name is constructed and onExists afterward, keeping a
 * true flag per name in the quick-storage preferences, set and flushed after the hook.
 */
package com.pelmenex.utilities.quick;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public abstract class QuickStorage {

	private static final String QUICKSTORAGE = "quick-storage";

	public QuickStorage(String settingsName) {
		Preferences preferences = Gdx.app.getPreferences(QUICKSTORAGE);
		
		if (!preferences.getBoolean(settingsName, false)) {
			onNotExists();
			preferences.putBoolean(settingsName, true);
			preferences.flush();
		} else {
			onExists();
		}
	}
	
	public void onNotExists() {}
	public void onExists() {}

}
