/*
 * Plain holder for a list of question type names and a list of question times.
 */
package com.dortavan.ePROTAI.game;

public class GameFlowData {
	public String[] questionTypes;
	public int[] questionTimes;
	
}
