/*
 * Image record; a non-null location makes ImageManagerRegion try local files.
 */
package com.dortavan.ePROTAI.game;

public class ImageData extends Data {
	public String source;
	public String location;
}
