package com.pelmenex.utilities.debug.performance;

public interface SpriteMonitor extends BatchMonitor {

	/**
	 * Only sprites report this; it fills maxSprites in each snapshot.
	 */
	public int getMaxSprites();

}
