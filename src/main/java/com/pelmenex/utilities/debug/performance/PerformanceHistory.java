/*
 * Holds one pooled performance sample: frame rate, sprite and shape batch counters, native and
 * Java heap sizes, application time and an optional state label. PerformanceObserver fills it and
 * later formats it with getPrint.
 */
package com.pelmenex.utilities.debug.performance;

import com.badlogic.gdx.utils.Pool;

public class PerformanceHistory implements Pool.Poolable {
	
	public String state;
	
	public int fps;
	public int maxSprites;
	public int spriteEnds;
	public int spriteFlushes;
	public int spriteRenderCalls;
	
	public int shapeEnds;
	public int shapeFlushes;
	public int shapeRenderCalls;
	
	public long nativeHeap;
	public long javaHeap;
	public long time;
	
	@Override
	public void reset() {
		this.state = null;
		this.fps = 0;
		this.maxSprites = 0;
		this.spriteEnds = 0;
		this.spriteFlushes = 0;
		this.spriteRenderCalls = 0;
		this.shapeEnds = 0;
		this.shapeFlushes = 0;
		this.shapeRenderCalls = 0;
		this.nativeHeap = 0;
		this.javaHeap = 0;
		this.time = 0;

	}
	
	public String getPrint() {
		String print = "";
		
		// The state line is left out when no state monitor gave a label.
		if (this.state != null)
			print += "State: " + this.state + "\n";
		
		print += "FPS: " + this.fps + "\n";
		print += "Max sprites: "+ this.maxSprites + "\n";
		print += "Sprite ends: " + this.spriteEnds + "\n";
		print += "Sprite flushes: " + this.spriteFlushes + "\n";
		print += "Sprite render calls: " + this.spriteRenderCalls + "\n";
		print += "Shape ends: " + this.shapeEnds + "\n";
		print += "Shape flushes: " + this.shapeFlushes + "\n";
		print += "Shape render calls: " + this.shapeRenderCalls + "\n";
		// Both heap sizes are divided by 1024 with truncation, so 2,100,000 bytes prints as 2050.
		print += "Native heap: " + (this.nativeHeap/1024) + "\n";
		print += "Java heap: " + (this.javaHeap/1024) + "\n";
		print += "Time: " + this.time + "\n";
		
		return print;
	}

}
