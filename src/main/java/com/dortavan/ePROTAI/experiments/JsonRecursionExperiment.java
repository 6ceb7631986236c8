/*
 * Checks how JSON text nested inside string fields survives serialization. It embeds one object's
 * JSON in another object's string fields, logs the written form, and logs the str field read back.
 * Always reports completion.
 */
package com.dortavan.ePROTAI.experiments;

import com.dortavan.ePROTAI.extensions.Json;
import com.pelmenex.utilities.debug.Log;

public class JsonRecursionExperiment implements Experiment {

	@Override
	public boolean launch() {
		Json json = new Json();

		TestJsonObject obj1 = new TestJsonObject();
		TestJsonObject obj2 = new TestJsonObject();
		
		obj1.fill();
		
		obj2.str = json.toJson(obj1);
		// The second element is obj2's own JSON at this point, which already holds obj1's JSON in
		// str, so the final output carries escaped JSON two levels deep.
		obj2.arrayOfStr = new String[]{obj2.str, json.toJson(obj2)};
		
		String obj2Json = json.toJson(obj2);
		
		Log.trace(this, "---------OBJ2-STR-------");
		Log.trace(this, obj2.str);
		
		Log.trace(this, "---------OBJ2-JSON--------");
		Log.trace(this, obj2Json);
		Log.trace(this, "---------OBJ2-STR-READ------");
		Log.trace(this, json.fromJson(TestJsonObject.class, obj2Json).str);

		return true;
	}

	/**
	 * Covers a boolean, a string, an int, arrays of each, and an Object array. fill leaves
	 * arrayOfNull null.
	 */
	public static class TestJsonObject {

		public boolean bool;

		public String[] arrayOfStr;
		public String str;

		public int[] arrayOfInt;
		public int integer;

		public boolean[] arrayOfBool;
		
		public Object[] arrayOfNull;

		public void fill() {
			this.arrayOfStr = new String[]{"element of str array", "another element of str array"};
			this.arrayOfInt = new int[]{0, 1, 2, 3, 4, 5};
			this.arrayOfBool = new boolean[]{true, false, true};

			this.integer = 999999;
			this.str = "test string";
			this.bool = false;
		}
	}
}
