/*
 * Outcome of one finished round as built by GameProcessor; the arrays hold one entry per question,
 * indexed by play position.
 */
package com.dortavan.ePROTAI.game;

public class GameResultData {
	public int correctCount;
	public int questionCount;
	public int gameDuration;
	public int playDuration;
	public String shareText;
	
	public int[] images;
	public String[] correctAnswers;
	public String[] inputAnswers;
	public boolean[] answerCorrect;
	public int[] answerDurations;
	
	public String[] questions;
	public String[] additionalInfo;
	public String[] resourceLinks;
}
