/*
 * Round-trips a three-element String array through the project's JSON class, then logs the written
 * JSON and the re-serialized result so they can be compared. Always reports completion.
 */
package com.dortavan.ePROTAI.experiments;

import com.dortavan.ePROTAI.extensions.Json;
import com.pelmenex.utilities.debug.Log;

public class JsonArrayExperiment implements Experiment {

	@Override
	public boolean launch() {
		Class<String[]> type = String[].class;

		Json json = new Json();

		String[] array = new String[]{"element1", "element2", "element3"};
		String jsonData = json.toJson(array);

		String[] readedArray = json.fromJson(type, jsonData);

		Log.trace(this, jsonData);
		Log.trace(this, json.toJson(readedArray));

		return true;
	}
}
