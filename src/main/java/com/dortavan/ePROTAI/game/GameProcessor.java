/*
 * Runs one quiz round. The constructor picks a random game flow and its first question. The screen
 * then calls update each frame, which counts the per-question timer down by the system-time delta
 * and calls requestNext when it reaches zero. setAnswer stores the player's choice or text, and
 * requestNext scores it through recordQuestionResult, fills the per-position arrays and moves on.
 * After the last question it saves a history summary under root/results, builds a GameResultData
 * and marks the round ended, after which update returns null.
 */
package com.dortavan.ePROTAI.game;

import com.dortavan.ePROTAI.Eprotai;
import com.dortavan.ePROTAI.screens.MenuScreen;
import com.dortavan.ePROTAI.screens.SponsorAdScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.pelmenex.utilities.time.Time;

import java.util.Comparator;
import java.util.Date;

public class GameProcessor {
	/**
	 * Cap on stored history files; cleanResults trims the folder back to this many.
	 */
	private static final int MAX_RESULTS = 15;
	/**
	 * Passed to QuestionHistory.getRandom with every question pick.
	 */
	private static final float UNIQUE_CHANCE = 0.9f;
	private AdData ad;
	private GameResultData gameResultData;
	private int gameFlowDuration = 0;
	private int gameDuration = 0;
	
	/**
	 * Acts only once the folder holds 15 or more files. It parses every file, sorts them, deletes
	 * the folder and rewrites the first 15 as res0 to res14. With 17 files the two weakest are
	 * dropped, and the caller then writes the new result as the next numbered file.
	 */
	public static void cleanResults(){
		if (Gdx.files.local("root/results").list().length >= MAX_RESULTS){
			FileHandle[] history = Gdx.files.local("root/results").list();
			Array<GameResultHistoryData> historyData = new Array<GameResultHistoryData>(history.length);
			
			Json json = new Json();
			json.setOutputType(JsonWriter.OutputType.json);
			json.setIgnoreUnknownFields(true);
			
			for (int i=0, n=history.length; i<n; i++){
				historyData.add(json.fromJson(GameResultHistoryData.class, history[i].readString()));
			}
			
			// Best results first; equal scores are ordered newest first
			historyData.sort(new Comparator<GameResultHistoryData>(){
				@Override
				public int compare(GameResultHistoryData r1, GameResultHistoryData r2) {
					return r2.correctCount == r1.correctCount ? Long.compare(r2.playTime, r1.playTime) : r2.correctCount - r1.correctCount;
				}
			});
			
			Gdx.files.local("root/results").deleteDirectory();
			
			for (int i=0, n=MAX_RESULTS; i<n; i++){
				Gdx.files.local("root/results/res" + i).writeString(json.toJson(historyData.get(i)), false);
			}
		}
	}
	
	/**
	 * Index into the flow's question arrays; it moves one past the last index when the round ends.
	 */
	private int currentPosition = 0;
	private int timeLeft = 0;
	private boolean ended = false;
	private boolean timeTicking = true;
	/**
	 * Pending answers for the current question: null and -1 mean unanswered, and resetAnswers
	 * restores them after each scored question.
	 */
	private String currentInputAnswer = null;
	private int currentChoiceAnswer = -1;
	/**
	 * System time of the previous update, used to compute the elapsed delta.
	 */
	private long lastTime = 0;
	private GameFlowData gameFlow;
	private QuestionHistory history;
	private QuestionMap questionMap;
	private int questionCount;
	private QuestionData currentQuestion;
	private long startTime;
	
	/**
	 * Per-question results indexed by position; these same array references are handed to
	 * GameResultData.
	 */
	private String[] correctAnswers;
	private boolean[] answerCorrect;
	private String[] inputAnswers;
	private int[] answerDurations;
	
	private String[] questions;
	private String[] additionalInfos;
	private String[] resourceLinks;
	private int[] imageIds;
	
	public GameProcessor(Array<GameFlowData> gameFlows, QuestionHistory history, QuestionMap questionMap){
		// Picks one flow at random. Its questionTypes length fixes the round length, and
		// questionTimes gives each question's time budget.
		this.gameFlow = gameFlows.random();
		this.history = history;
		this.questionMap = questionMap;
		this.lastTime = Time.getSystemTime();
		
		this.questionCount = gameFlow.questionTypes.length;
		// currentPosition is still 0 here, so this loads the first question and, next, its time.
		this.currentQuestion = getNextQuestion();
		this.timeLeft = gameFlow.questionTimes[currentPosition];
		this.startTime = new Date().getTime();
		
		correctAnswers = new String[questionCount];
		answerCorrect = new boolean[questionCount];
		inputAnswers = new String[questionCount];
		answerDurations = new int[questionCount];
		
		questions = new String[questionCount];
		additionalInfos = new String[questionCount];
		resourceLinks = new String[questionCount];
		imageIds = new int[questionCount];
		
		for (int i=0, n=questionCount; i<n; i++){
			imageIds[i] = 0;
		}
		
	}
	
	/**
	 * One fifth of the current question's time, clamped to 5..15: 60 gives 12, 20 gives 5 and 100
	 * gives 15.
	 */
	public int getMinTime(){
		int minTime = gameFlow.questionTimes[currentPosition] / 5;
		if (minTime < 5) minTime = 5;
		if (minTime > 15) minTime = 15;
		return minTime;
	}
	
	public GameResultData getGameResultData(){
		return gameResultData;
	}
	
	public boolean isTimeTicking(){
		return timeTicking;
	}
	
	private QuestionData getNextQuestion(){
		return questionMap.getQuestion(gameFlow.questionTypes[currentPosition], 
				history.getRandom(UNIQUE_CHANCE, questionMap.getIds(gameFlow.questionTypes[currentPosition])));
	}
	
	public int getTimeLeft(){
		return timeLeft;
	}
	
	public int getCurrentPosition(){
		return currentPosition;
	}
	
	/**
	 * Counts down only while timeTicking. A zero or negative timeLeft is clamped and advances the
	 * round, so the returned question may already be the next one, or null once the last was
	 * scored.
	 */
	public QuestionData update(){
		if (!ended){
			long currentTime = Time.getSystemTime();
			
			// A system clock reading earlier than the previous one makes the app exit.
			if (currentTime < lastTime){
				Gdx.app.exit();
			}
			
			long elapsed = currentTime - lastTime;
			lastTime = currentTime;
			
			// The long difference is narrowed back to int by the compound assignment.
			timeLeft -= timeTicking ? elapsed : 0;
			
			if (timeLeft <= 0){
				timeLeft = 0;
				requestNext();
			}
			
			return currentQuestion;
		}
		return null;
	}
	
	/**
	 * Caches a fresh menu screen, then shows an ad picked from the local SponsorAds data when that
	 * exists, else from the bundled one. It shows the menu when no ad is picked.
	 */
	public void end(boolean asNext){
		Eprotai.screens.addCache("menu", new MenuScreen());
		
		if (Gdx.files.local("data/SponsorAds").exists()){
			ad = AdData.pickAd(Gdx.files.local("data/SponsorAds"));
		} else {
			ad = AdData.pickAd(Gdx.files.internal("data/SponsorAds"));
		}
		
		if (ad == null){
			Eprotai.screens.activate(Eprotai.screens.getCache("menu"), true, asNext);	
		} else {
			Eprotai.screens.activate(new SponsorAdScreen(ad), true, asNext);
		}
	}
	
	/**
	 * Runs end(false), then activates the cached menu as well.
	 */
	public void end(){
		end(false);
		Eprotai.screens.activate(Eprotai.screens.getCache("menu"));
	}
	
	public boolean isEnded(){
		return ended;
	}
	
	/**
	 * Three cases by position. At the last question it scores it, saves history and builds the
	 * result. Before it, it scores and loads the next question with a fresh timer. Past it, once
	 * the round has ended, it leaves for an ad or the menu as end does.
	 */
	public void requestNext(){
		if (currentPosition == questionCount - 1){
			recordQuestionResult();
			
			int correctAnswerCount = getCorrectAnswerCount();
			
			/* HISTORY START */
			
			GameResultHistoryData gameResultHistoryData = new GameResultHistoryData();
			gameResultHistoryData.correctCount = correctAnswerCount;
			gameResultHistoryData.gameDuration = gameFlowDuration;
			gameResultHistoryData.playDuration = gameDuration;
			gameResultHistoryData.playTime = startTime;
			gameResultHistoryData.questionCount = questionCount;
			
			Json json = new Json();
			json.setOutputType(JsonWriter.OutputType.json);
			json.setIgnoreUnknownFields(true);
			
			// Trimming first keeps the folder at no more than 15 files before the new file is
			// numbered by the current count.
			GameProcessor.cleanResults();
			int id = Gdx.files.local("root/results").list().length;
			Gdx.files.local("root/results/res" + id).writeString(json.toJson(gameResultHistoryData), false);
			
			/* HISTORY END */
			
			gameResultData = new GameResultData();
			gameResultData.images = imageIds;
			gameResultData.answerCorrect = answerCorrect;
			gameResultData.answerDurations = answerDurations;
			gameResultData.correctAnswers = correctAnswers;
			gameResultData.correctCount = correctAnswerCount;
			gameResultData.playDuration = gameDuration;
			gameResultData.gameDuration = gameFlowDuration;
			gameResultData.inputAnswers = inputAnswers;
			gameResultData.questionCount = questionCount;
			// Lithuanian share message built from the score and the two summed durations.
			gameResultData.shareText = "Jėga! Man patiko! Šiandien mano rezultatas ePROTAI" +
					" :\n\n" + correctAnswerCount + " teisingi atsakymai iš " + questionCount + 
					".\n" + gameDuration + " sek. iš " + gameFlowDuration + " sek.\n\n" +
					"Jei gali, pavaryk geriau :)\nhttp://play.google.com/store/apps/details?" +
					"id=com.dortavan.ePROTAI";
			gameResultData.questions = questions;
			gameResultData.resourceLinks = resourceLinks;
			gameResultData.additionalInfo = additionalInfos;
			
			ended = true;
			currentQuestion = null;
			// Moving past the last index sends any later requestNext call to the final branch.
			currentPosition ++;
		} else if (currentPosition < questionCount - 1){
			recordQuestionResult();
			currentPosition++;
			currentQuestion = getNextQuestion();
			timeLeft = gameFlow.questionTimes[currentPosition];
		} else {
			Eprotai.screens.addCache("menu", new MenuScreen());
			
			if (Gdx.files.local("data/SponsorAds").exists()){
				ad = AdData.pickAd(Gdx.files.local("data/SponsorAds"));
			} else {
				ad = AdData.pickAd(Gdx.files.internal("data/SponsorAds"));
			}
			
			if (ad == null){
				Eprotai.screens.activate(Eprotai.screens.getCache("menu"));
			} else {
				Eprotai.screens.activate(new SponsorAdScreen(ad));
			}
		}
	}
	
	private int getCorrectAnswerCount(){
		int correctCount = 0;
		for (boolean b : answerCorrect){
			if (b) correctCount ++;
		}
		return correctCount;
	}
	
	public String getPosition(){
		// One-based display position, such as 3/10 for index 2 of 10.
		return "" + (currentPosition + 1) + "/" + questionCount;
	}
	
	/**
	 * Adds the full time budget to gameFlowDuration and the time used, budget minus timeLeft, to
	 * gameDuration: a budget of 30 with 12 left records 18. Then copies the question's display
	 * fields, scores the answer and clears the pending answers.
	 */
	private void recordQuestionResult(){
		gameFlowDuration += gameFlow.questionTimes[currentPosition];
		answerDurations[currentPosition] = gameFlow.questionTimes[currentPosition] - timeLeft;
		gameDuration += answerDurations[currentPosition];
		imageIds[currentPosition] = currentQuestion.imageId;
		questions[currentPosition] = currentQuestion.questionText;
		resourceLinks[currentPosition] = currentQuestion.resourceLink;
		additionalInfos[currentPosition] = currentQuestion.additionalInfo;
		if (currentQuestion.choiceList){
			if (currentChoiceAnswer == -1){
				// Lithuanian unanswered marker; correctAnswers stays unset for this position.
				inputAnswers[currentPosition] = "Neatsakytas";
				answerCorrect[currentPosition] = false;
			} else {
				// Choice index 0 is always the correct answer.
				answerCorrect[currentPosition] = currentChoiceAnswer == 0;
				inputAnswers[currentPosition] = currentQuestion.answers[currentChoiceAnswer];
				correctAnswers[currentPosition] = currentQuestion.answers[0];
			}
		} else {
			String text = StringUtils.emptyToNull(currentInputAnswer);
			if (text != null){
				correctAnswers[currentPosition] = currentQuestion.answers[0];
				inputAnswers[currentPosition] = currentInputAnswer;
				
				final int MAX_TYPOS = 1;
				
				boolean correctFound = false;
				
				// Letters may have one typo, digits must match exactly
				for (String answer : currentQuestion.answers){
					// Only accepted answers of equal length are compared, case-insensitively and
					// position by position. For answer Vilnius, input vilnyus passes with one
					// typo, while 1991 against 1990 fails on the digit.
					if (answer.length() == currentInputAnswer.length()){
						correctFound = true;
						int typosIgnored = 0;
						String inputAnswer = currentInputAnswer.toLowerCase();
						String currentAnswer = answer.toLowerCase();
						for (int i=0, n=inputAnswer.length(); i<n; i++){
							char inputChar = inputAnswer.charAt(i);
							char answerChar = currentAnswer.charAt(i);
							if (inputChar != answerChar){
								if (answerChar < '0' || answerChar > '9'){
									if (typosIgnored < MAX_TYPOS){
										typosIgnored ++;
									} else {
										correctFound = false;
										break;
									}
								} else {
									correctFound = false;
									break;
								}
							}
						}
					} else {
						continue;
					}
					
					if (correctFound){
						break;
					}
				}
				
				// Stays false when no accepted answer has the input's length.
				answerCorrect[currentPosition] = correctFound;
			} else {
				inputAnswers[currentPosition] = "Neatsakytas";
				answerCorrect[currentPosition] = false;
			}
		}
		resetAnswers();
	}
	
	public void setAnswer(int answer){
		// Picking a choice pauses the clock until the question is scored; text input leaves it
		// running.
		timeTicking = false;
		currentChoiceAnswer = answer;
	}
	
	public void setAnswer(String answer){
		currentInputAnswer = answer;
	}
	
	/**
	 * Restarts the clock and clears both pending answers for the next question.
	 */
	private void resetAnswers(){
		timeTicking = true;
		currentInputAnswer = null;
		currentChoiceAnswer = -1;
	}
}
