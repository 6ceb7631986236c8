/*
 * libGDX Json subclass that writes strict JSON output. isJson treats a line as JSON only when it
 * starts with '{'.
 */
package com.dortavan.ePROTAI.extensions;

import com.badlogic.gdx.utils.JsonWriter;

public class Json extends com.badlogic.gdx.utils.Json {

	public synchronized static boolean isJson(String line) {
		return line.charAt(0) == '{';
	}

	public Json() {
		this.setOutputType(JsonWriter.OutputType.json);
	}
}
