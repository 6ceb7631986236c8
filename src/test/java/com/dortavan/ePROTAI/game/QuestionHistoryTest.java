/*
 * Pins down QuestionHistory. getRandom returns ids not yet seen, and once all are used it starts
 * over keeping only the last pick, so that pick isn't repeated at once. The saved form, written by
 * toJson and read by fromJson with a null Json, is the seen ids separated by spaces.
 */
package com.dortavan.ePROTAI.game;

import static org.junit.Assert.*;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class QuestionHistoryTest {

	@Test
	public void picksUnseenIdsThenResetsKeepingOnlyTheLastOne() {
		QuestionHistory history = new QuestionHistory();
		int[] ids = {1, 2, 3};
		Set<Integer> picked = new HashSet<Integer>();
		int last = 0;
		for (int i = 0; i < 3; i++) picked.add(last = history.getRandom(0.9f, ids));
		assertEquals(3, picked.size());

		// All of 1, 2 and 3 are seen by now, so this pick forces the reset.
		int next = history.getRandom(0.9f, ids);

		assertNotEquals(last, next);
		assertEquals(last + " " + next, history.toJson(null));
	}

	@Test
	public void aTypeWithOneQuestionGivesItAgain() {
		QuestionHistory history = new QuestionHistory();
		int[] ids = {7};

		assertEquals(7, history.getRandom(0.9f, ids));
		assertEquals(7, history.getRandom(0.9f, ids));
	}

	@Test
	public void savedFormIsTheIdsSeparatedBySpaces() {
		QuestionHistory history = new QuestionHistory();
		history.fromJson(null, "3 7 12");
		assertEquals("3 7 12", history.toJson(null));

		// An empty string leaves the loaded history as it was, so 20 is the only unseen id.
		history.fromJson(null, "");

		assertEquals("3 7 12", history.toJson(null));
		assertEquals(20, history.getRandom(0.9f, new int[] {3, 7, 12, 20}));
	}
}
