/*
 * Samples runtime performance at one interval and writes buffered samples as text reports at
 * another. The caller passes each frame's delta to observe. Once catchInterval has built up,
 * observe takes a pooled PerformanceHistory and fills it from Gdx and any non-null monitors. A
 * report joins every buffered sample's getPrint text and sends it to the log, the file or both. It
 * then returns the samples to the pool and clears the buffer. A report runs when reportInterval
 * elapses or when the buffer reaches maxHistory samples.
 */
package com.pelmenex.utilities.debug.performance;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;

public class PerformanceObserver {
	
	/**
	 * A report runs at once when the buffer size equals this value, even if reportInterval has not
	 * elapsed.
	 */
	public int maxHistory = 100;
	
	private boolean log;
	private FileHandle file;
	
	/**
	 * Every entry comes from the shared Pools. releaseHistory frees the entries and empties the
	 * array after each report and on dispose.
	 */
	private Array<PerformanceHistory> history = new Array<PerformanceHistory>(0);
	private int reports = 0;
	
	private float catchInterval;
	private int reportInterval;
	
	/**
	 * Time accumulators, in the units of delta, reset to zero when their event fires.
	 */
	private float reportTime = 0;
	private float catchTime = 0;
	
	
	public PerformanceObserver (int reportInterval, float catchInterval, boolean log, FileHandle file) {
		
		this.reportInterval = reportInterval;
		this.file = file;
		this.catchInterval = catchInterval;
		this.log = log;
		
		// An existing file is removed, so this observer's reports build up from an empty file.
		if (this.file != null)
			this.file.delete();
	}
	
	public PerformanceObserver (int reportInterval, float catchInterval, boolean log) {
		this(reportInterval, catchInterval, log, null);
	}
	
	public void observe(float delta, long appTime, ShapeMonitor shapeMonitor, SpriteMonitor spriteMonitor, StateMonitor stateMonitor) {
		this.catchTime += delta;
		this.reportTime += delta;
		
		if (this.catchTime >= this.catchInterval) {
			// Overshoot is dropped rather than carried over: with a catchInterval of 1.0 and 0.3
			// deltas, samples fall at 1.2, 2.4 and so on.
			this.catchTime = 0;
			
			PerformanceHistory tmp = Pools.obtain(PerformanceHistory.class);
			tmp.nativeHeap = Gdx.app.getNativeHeap();
			tmp.javaHeap = Gdx.app.getJavaHeap();
			tmp.time = appTime;
			tmp.fps = Gdx.graphics.getFramesPerSecond();
			
			if (stateMonitor != null)
				tmp.state = stateMonitor.getCurrentStateAsString();
			
			if (shapeMonitor != null) {
				tmp.shapeEnds = shapeMonitor.getEnds();
				tmp.shapeFlushes = shapeMonitor.getFlushes();
				tmp.shapeRenderCalls = shapeMonitor.getRenderCallCount();
			}
			
			if (spriteMonitor != null) {
				tmp.spriteEnds = spriteMonitor.getEnds();
				tmp.spriteFlushes = spriteMonitor.getFlushes();
				tmp.spriteRenderCalls = spriteMonitor.getRenderCallCount();
				tmp.maxSprites = spriteMonitor.getMaxSprites();
			}
			
			this.history.add(tmp);
			
			// Reporting here resets reportTime, and returning skips the interval check. With
			// maxHistory 100 and catchInterval 0.5, this path fires every 50 time units if
			// reportInterval is longer.
			if (this.history.size == this.maxHistory) {
				this.report(appTime);
				
				return;
			}
		} 
		
		// This check also runs on frames with no new sample, so a report may hold no samples.
		if (this.reportTime >= this.reportInterval) { 
			this.report(appTime);
		}
	}
	
	private void report(long appTime) {
		this.reportTime = 0;
		this.reports ++;
		
		// Reports are numbered from 1 in creation order.
		String reportText = "\nREPORT " + this.reports + " START: " + appTime +"\n\n";
		
		for (int i = 0, n = this.history.size; i < n; i ++) {
			reportText += "PERFORMANCE HISTORY: \n";
			reportText += this.history.get(i).getPrint();
		}
		
		reportText += "\nREPORT END\n\n";
		
		if (this.log)
			this.printLog(reportText);
		
		if (this.file != null)
			this.printFile(reportText);
		
		// The buffer is cleared only after output, so each report holds only samples taken since
		// the previous report.
		this.releaseHistory();
	}
	
	private void printLog(String text) {
		Gdx.app.log("PerformanceObserver", text);
	}
	
	private void printFile(String text) {
		// The true argument appends the text, so the file collects every report in order.
		this.file.writeString(text, true);
	}
	
	/**
	 * Returns buffered samples to the pool without writing them out.
	 */
	public void dispose() {
		this.releaseHistory();
	}
	
	private void releaseHistory() {
		for (int i = 0, n = this.history.size; i < n; i ++) {
			Pools.free(this.history.get(i));
		}
		
		this.history.clear();
	}

}
