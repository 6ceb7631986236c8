/*
 * Exercises how GameProcessor grades typed ("input") answers in a one-question round, and the
 * static cleanResults, which trims the JSON result files in the local root/results folder. round
 * builds the smallest flow, history and question map the processor accepts. setAnswer followed by
 * requestNext ends the question, so getGameResultData holds the verdict.
 */
package com.dortavan.ePROTAI.game;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;

public class GameProcessorTest {

	@BeforeClass
	public static void files() {
		if (Gdx.files == null) Gdx.files = new LwjglFiles();
	}

	/** Plays a one-question round of a typed question and returns the result. */
	private static GameResultData round(String typed, String... answers) {
		QuestionData question = new QuestionData();
		question.id = 1;
		question.answers = answers;
		GameFlowData flow = new GameFlowData();
		flow.questionTypes = new String[] {"input"};
		flow.questionTimes = new int[] {30};
		GameProcessor game = new GameProcessor(new Array<GameFlowData>(new GameFlowData[] {flow}), new QuestionHistory(),
				new QuestionMap(new Array<QuestionData>(new QuestionData[] {question})));
		game.setAnswer(typed);
		game.requestNext();
		return game.getGameResultData();
	}

	private static boolean graded(String typed, String... answers) {
		return round(typed, answers).answerCorrect[0];
	}

	@Test
	public void typedAnswersAllowOneLetterTypoButNoDigitTypo() {
		// Case is ignored, and one wrong letter passes while two fail. A one-digit difference in a
		// number fails, a dropped letter fails here, and matching any one of several accepted
		// answers is enough.
		assertTrue(graded("VILNIUS", "Vilnius"));
		assertTrue(graded("Vilnias", "Vilnius"));
		assertFalse(graded("Vilnaas", "Vilnius"));
		assertFalse(graded("1991", "1990"));
		assertFalse(graded("Vilniu", "Vilnius"));
		assertTrue(graded("Euro", "Euras", "Euro"));
	}

	@Test
	public void blankTypedAnswerCountsAsUnanswered() {
		GameResultData result = round("   ", "Vilnius");
		assertFalse(result.answerCorrect[0]);
		// A blank answer is recorded as the fixed text "Neatsakytas", with no correct answer
		// stored.
		assertEquals("Neatsakytas", result.inputAnswers[0]);
		assertNull(result.correctAnswers[0]);
	}

	@Test
	public void cleanResultsKeepsTheBestFifteenBestFirst() {
		FileHandle results = Gdx.files.local("root/results");
		results.deleteDirectory();
		Json json = new Json();
		// Example: the pairs (correctCount, playTime) run (0,0), (0,1), (1,2) … (7,15). Ranking by
		// correctCount, then playTime, both descending, puts (7,15) in res0, (7,14) in res1 and
		// (0,1) in res14, and drops (0,0). Names start at res20 so the renaming is visible.
		for (int i = 0; i < 16; i++) {
			GameResultHistoryData data = new GameResultHistoryData();
			data.correctCount = i / 2;
			data.playTime = i;
			results.child("res" + (20 + i)).writeString(json.toJson(data), false);
		}

		GameProcessor.cleanResults();

		assertEquals(15, results.list().length);
		GameResultHistoryData best = json.fromJson(GameResultHistoryData.class, results.child("res0").readString());
		GameResultHistoryData second = json.fromJson(GameResultHistoryData.class, results.child("res1").readString());
		GameResultHistoryData last = json.fromJson(GameResultHistoryData.class, results.child("res14").readString());
		assertEquals(7, best.correctCount);
		assertEquals(15, best.playTime);
		assertEquals(14, second.playTime);
		assertEquals(1, last.playTime);
	}

	@Test
	public void cleanResultsLeavesFewerThanFifteenAlone() {
		FileHandle results = Gdx.files.local("root/results");
		results.deleteDirectory();
		// With a single file, neither trimming nor renaming should happen, so res7 keeps its name.
		results.child("res7").writeString(new Json().toJson(new GameResultHistoryData()), false);

		GameProcessor.cleanResults();

		assertTrue(results.child("res7").exists());
		assertEquals(1, results.list().length);
	}
}
