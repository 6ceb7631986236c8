/*
 * One question; answers[0] is the correct choice, and every entry is accepted for input questions.
 */
package com.dortavan.ePROTAI.game;

public class QuestionData extends Data {
	public int imageId;
	public boolean choiceList;
	public String questionText;
	public String[] answers;
	public String resourceLink;
	public String additionalInfo;
	public String creatorName;
}
