/*
 * Holds four on/off switches (sounds, vibration, messages, effects) and a version number in
 * memory, and copies them to and from a libGDX Preferences store named by SETTINGS_CENTER. Setters
 * and toggles change only the fields, so nothing persists until save is called, and load
 * overwrites any unsaved changes. The constructor fetches the store, so it needs Gdx.app to exist.
 */
package com.dortavan.ePROTAI.settings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class SettingsCenter {

	/**
	 * Keys under which each field is stored; renaming one makes load miss previously saved values
	 * and return the default instead.
	 */
	private static final String VERSION = "version";
	private static final String EFFECTS = "effects";
	private static final String MESSAGES = "messages";
	private static final String VIBRATION = "vibration";
	private static final String SOUNDS = "sounds";
	private static final String SETTINGS_CENTER = "settings-center";
	private static final int VERSION_NUMBER = 1;

	private boolean sounds = true;
	private boolean vibration = true;
	private boolean messages = true;
	private boolean effects = true;
	private int version = VERSION_NUMBER;

	private Preferences preferences;

	public SettingsCenter() {
		preferences = Gdx.app.getPreferences(SETTINGS_CENTER);
	}

	/**
	 * A missing key falls back to true for each switch and to VERSION_NUMBER for the version, so a
	 * fresh store yields the same values as a new instance.
	 */
	public void load() {
		sounds = preferences.getBoolean(SOUNDS, true);
		vibration = preferences.getBoolean(VIBRATION, true);
		messages = preferences.getBoolean(MESSAGES, true);
		effects = preferences.getBoolean(EFFECTS, true);
		version = preferences.getInteger(VERSION, VERSION_NUMBER);
	}

	public void save() {
		preferences.putBoolean(SOUNDS, sounds);
		preferences.putBoolean(VIBRATION, vibration);
		preferences.putBoolean(MESSAGES, messages);
		preferences.putBoolean(EFFECTS, effects);
		preferences.putInteger(VERSION, version);
		// flush writes the puts to persistent storage; without it they may stay only in memory.
		preferences.flush();
	}

	public void setSounds(boolean sounds) {
		this.sounds = sounds;
	}

	public boolean isSoundsEnabled() {
		return this.sounds;
	}

	public void toggleSounds() {
		this.sounds = !this.sounds;
	}

	public void setVibration(boolean vibration) {
		this.vibration = vibration;
	}

	public boolean isVibrationEnabled() {
		return this.vibration;
	}

	public void toggleVibration() {
		this.vibration = !this.vibration;
	}

	public void setMessages(boolean messages) {
		this.messages = messages;
	}

	public boolean isMessagesEnabled() {
		return this.messages;
	}

	public void toggleMessages() {
		this.messages = !this.messages;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public int getVersion() {
		return this.version;
	}

	public boolean isEffects() {
		return effects;
	}

	public void setEffects(boolean effects) {
		this.effects = effects;
	}
	
	public void toggleEffects() {
		this.effects = !this.effects;
	}

}
