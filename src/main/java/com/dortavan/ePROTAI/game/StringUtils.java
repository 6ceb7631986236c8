/*
 * Maps null, empty or whitespace-only strings to null and returns any other input unchanged.
 */
package com.dortavan.ePROTAI.game;

public class StringUtils {
	public static String emptyToNull(String str){
		return str != null && str.replaceAll("\\s", "").length() == 0 ? null : str;
	}
}
