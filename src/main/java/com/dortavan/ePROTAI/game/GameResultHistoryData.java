/*
 * Summary of one round, stored as a JSON results file.
 */
package com.dortavan.ePROTAI.game;

public class GameResultHistoryData {
	public int correctCount;
	public int questionCount;
	public long gameDuration;
	public long playDuration;
	public long playTime;
}
