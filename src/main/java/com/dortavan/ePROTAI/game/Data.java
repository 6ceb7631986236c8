/*
 * Base record carrying the integer id by which DataChunk finds and removes entries.
 */
package com.dortavan.ePROTAI.game;

public class Data {
	public int id;
}
