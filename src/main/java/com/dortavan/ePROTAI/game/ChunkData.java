/*
 * Data record that adds a timestamp to the inherited id.
 */
package com.dortavan.ePROTAI.game;

public class ChunkData extends Data {
	public long timestamp;
}
