/*
 * Plays the game through GameDriver the way a user would, with one test for each job. The jobs
 * cover rounds with choice and typed answers, the countdown, the illustration overlay, quitting,
 * saved and shared results, the results history, settings, rules and taps on the menu. All tests
 * share one running game, and @Before returns to the menu so each test starts there. The helpers
 * at the end save results, play a full round and step from one question to the next.
 */
package com.dortavan.ePROTAI.desktop;

import static com.dortavan.ePROTAI.desktop.GameDriver.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dortavan.ePROTAI.Eprotai;
import com.dortavan.ePROTAI.content.Screen;
import com.dortavan.ePROTAI.game.ChunkData;
import com.dortavan.ePROTAI.game.GameResultData;
import com.dortavan.ePROTAI.game.GameResultHistoryData;
import com.dortavan.ePROTAI.game.ImageManagerRegion;
import com.dortavan.ePROTAI.game.QuestionData;
import com.dortavan.ePROTAI.screens.GameResultScreen;
import com.dortavan.ePROTAI.screens.IllustrationViewOverlay;
import com.dortavan.ePROTAI.screens.InfoScreen;
import com.dortavan.ePROTAI.screens.MenuScreen;
import com.dortavan.ePROTAI.screens.QuestionResultInfoOverlay;
import com.dortavan.ePROTAI.screens.QuestionScreen;
import com.dortavan.ePROTAI.screens.ResultsScreen;
import com.dortavan.ePROTAI.ui.BorderFriendlyScrollPane;
import com.dortavan.ePROTAI.ui.KeyboardAwareField;
import com.dortavan.ePROTAI.ui.elements.BorderContentIndicator;
import com.dortavan.ePROTAI.ui.elements.ChoiceListButton;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Json;

/**
 * One test a job, through the game as the desktop launcher starts it.
 */
public class GameJobsTest {

	/**
	 * start returns at once if another test class has already launched the game.
	 */
	@BeforeClass
	public static void startGame() throws Exception {
		start();
	}

	@Before
	public void backToMenu() throws Exception {
		// Any open border is closed with quickClose, so no test inherits another test's state.
		showMenu();
	}

	@Test
	public void startLoadsTheBundledSetAndShowsTheMenuAfterTheIntro() throws Exception {
		assertTrue(active() instanceof MenuScreen);
		// These numbers belong to the bundled question set and change with it.
		assertEquals(1700000000L, (long) call(() -> Eprotai.chunk.getData(ChunkData.class).get(0).timestamp));
		assertEquals(17, (int) call(() -> Eprotai.chunk.getData(QuestionData.class).size));
		// At least one, because the counter is kept in the preferences between runs.
		assertTrue(call(() -> Gdx.app.getPreferences("settings-center").getInteger("introsPlayed")) >= 1);
	}

	@Test
	public void pickingAnAnswerStopsTheClockAndTheRightBorderMovesOn() throws Exception {
		tap(label("Žaisti"));
		final QuestionScreen first = awaitScreen(QuestionScreen.class, null);
		assertNotNull(label("1/10"));
		assertNotNull(label(first.getData().creatorName));
		// There is no right border until an answer is picked.
		assertFalse(call(() -> first.getContent().hasBorderRight()));

		// Taps the first choice button found, whether right or wrong.
		tap(find(ChoiceListButton.class, b -> true));
		assertFalse(call(() -> first.getGame().isTimeTicking()));
		tap(call(() -> first.getContent().getBorderRightIndicator()));

		awaitScreen(QuestionScreen.class, first);
		assertNotNull(label("2/10"));
	}

	@Test
	public void timeRunningOutWarnsThenMovesOnByItself() throws Exception {
		tap(label("Žaisti"));
		final QuestionScreen first = awaitScreen(QuestionScreen.class, null);
		final int minTime = call(() -> first.getGame().getMinTime());

		// Waits until the time left drops under the minimum time, then gives the warning time to
		// start. The timer is the label with two digits, and it must have actions running.
		await(() -> first.getGame().getTimeLeft() < minTime, 30);
		Thread.sleep(1200);
		Label time = find(Label.class, l -> l.getText().toString().matches("\\d\\d"));
		assertTrue(call(() -> time.getActions().size) > 0);

		// With no input, the next question appears by itself.
		awaitScreen(QuestionScreen.class, first);
		assertNotNull(label("2/10"));
	}

	@Test
	public void typedAnswersEnableNextOnlyWhenNotEmptyAndAreGraded() throws Exception {
		tap(label("Žaisti"));
		Screen screen = awaitScreen(QuestionScreen.class, null);
		while (((QuestionScreen) screen).getData().choiceList) screen = answer((QuestionScreen) screen);
		// Reached after answering and passing every choice question; the first typed question must
		// be the ninth.
		final QuestionScreen typed = (QuestionScreen) screen;
		assertEquals("9/10", call(() -> typed.getGame().getPosition()));

		final KeyboardAwareField field = find(KeyboardAwareField.class, f -> true);
		final float y = call(() -> field.getY());
		call(() -> {
			Eprotai.app.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			return null;
		});
		// A resize to the same size must leave the field where it was.
		assertEquals(y, call(() -> field.getY()), 0);
		tap(field);
		assertFalse(call(() -> typed.getContent().hasBorderRight()));
		type("x");
		// One typed character brings up the right border, and a backspace removes it again.
		assertTrue(call(() -> typed.getContent().hasBorderRight()));
		type("\b");
		assertFalse(call(() -> typed.getContent().hasBorderRight()));
		// Types the lowercase form of the first accepted answer. answerCorrect[8] below checks
		// that it was graded right, and index 9 checks that the nonsense typed for question ten
		// was graded wrong.
		type(typed.getData().answers[0].toLowerCase());
		final QuestionScreen last = (QuestionScreen) next(typed);

		tap(find(KeyboardAwareField.class, f -> true));
		type("zzzzzzzzzzzz");
		GameResultData result = ((GameResultScreen) next(last)).getGame().getGameResultData();
		assertTrue(result.answerCorrect[8]);
		assertFalse(result.answerCorrect[9]);
	}

	@Test
	public void tappingTheIllustrationOpensItWhileTheCountdownRuns() throws Exception {
		tap(label("Žaisti"));
		Screen screen = awaitScreen(QuestionScreen.class, null);
		while (((QuestionScreen) screen).getData().imageId == 0) screen = answer((QuestionScreen) screen);
		// Reached after passing every question whose imageId is 0.
		final QuestionScreen visual = (QuestionScreen) screen;

		// The illustration is picked by its ImageManagerRegion, not by its position.
		tap(find(Image.class, i -> i.getDrawable() instanceof TextureRegionDrawable
				&& ((TextureRegionDrawable) i.getDrawable()).getRegion() instanceof ImageManagerRegion));
		assertTrue(call(() -> visual.getOverlay()) instanceof IllustrationViewOverlay);
		int timeLeft = call(() -> visual.getGame().getTimeLeft());
		Thread.sleep(2500);
		// The countdown must keep falling while the overlay is open.
		assertTrue(call(() -> visual.getGame().getTimeLeft()) < timeLeft);

		press(KeyEvent.VK_ESCAPE);
		await(() -> visual.getOverlay() == null, 5);
	}

	@Test
	public void quittingAsksFirstAndYesReturnsToTheMenu() throws Exception {
		tap(label("Žaisti"));
		final QuestionScreen question = awaitScreen(QuestionScreen.class, null);

		// Escape on a question opens the left border with the quit question, and idle waits until
		// that border takes taps.
		press(KeyEvent.VK_ESCAPE);
		await(() -> question.getContent().getBorderLeft().isExpanded(), 5);
		idle();
		assertNotNull(label("Ar tikrai norite nutraukti žaidimą?"));
		tap(label("Ne"));
		assertFalse(call(() -> question.getContent().getBorderLeft().isExpanded()));

		press(KeyEvent.VK_ESCAPE);
		await(() -> question.getContent().getBorderLeft().isExpanded(), 5);
		idle();
		tap(label("Taip"));
		awaitScreen(MenuScreen.class, null);
	}

	@Test
	public void aFinishedRoundIsSavedSharedAndLeftFromTheRightBorder() throws Exception {
		int saved = call(() -> Gdx.files.local("root/results").list().length);
		GameResultScreen result = playRound();

		// The expected count caps at 16 files: 3 saved before gives 4, while 15 or 20 give 16.
		assertEquals(Math.min(saved, 15) + 1, (int) call(() -> Gdx.files.local("root/results").list().length));
		// findAny is used because the tenth card may lie outside the visible part of the list.
		assertNotNull(findAny(Label.class, l -> l.getText().toString().equals("Klausimas Nr. 10")));
		// Waits, since the share label is not there at once.
		await(() -> label("Dalintis rezultatu") != null, 15);
		tap(label("Dalintis rezultatu"));
		// Sharing on the desktop prints the subject, link and status, and the tee captures that
		// output.
		assertTrue(printed().contains(call(() -> result.getGame().getGameResultData().shareText)));

		tap(call(() -> result.getContent().getBorderRightIndicator()));
		awaitScreen(MenuScreen.class, null);
	}

	@Test
	public void tappingAResultCardShowsTheQuestionDetail() throws Exception {
		final GameResultScreen result = playRound();

		tap(label("Klausimas Nr. 1"));
		assertTrue(call(() -> result.getOverlay()) instanceof QuestionResultInfoOverlay);
		idle();
		String question = call(() -> result.getGame().getGameResultData().questions[0]);
		assertNotNull(findAny(Label.class, l -> l.getText().toString().contains(question)));

		tap(label("Atgal"));
		await(() -> result.getOverlay() == null, 5);
	}

	@Test
	public void resultsHistoryPutsTheBestFirstThenTheNewest() throws Exception {
		// deleteDirectory returns a boolean, so the call has a value to return.
		call(() -> Gdx.files.local("root/results").deleteDirectory());
		tap(label("Rezultatai"));
		final ResultsScreen empty = awaitScreen(ResultsScreen.class, null);
		assertNotNull(findAny(Label.class, l -> l.getText().toString().equals("Rezultatų nėra. Pažaiskite žaidimą.")));
		press(KeyEvent.VK_ESCAPE);
		awaitScreen(MenuScreen.class, null);

		call(() -> {
			// Scores 5, 8 and 6 with play times 1000, 2000 and 3000, so 8 is the best score and 6
			// the newest.
			saveResult(0, 5, 1000L);
			saveResult(1, 8, 2000L);
			saveResult(2, 6, 3000L);
			return null;
		});
		tap(label("Rezultatai"));
		// Passing empty makes this wait for a new results screen rather than the one seen before.
		awaitScreen(ResultsScreen.class, empty);
		assertNotNull(label("Geriausias rezultatas: "));
		float best = heightOf("Teisingai atsakyta 8 iš 10");
		float newest = heightOf("Teisingai atsakyta 6 iš 10");
		float oldest = heightOf("Teisingai atsakyta 5 iš 10");
		// Stage y grows upwards, so a larger y is higher on the list.
		assertTrue(best > newest && newest > oldest);
	}

	@Test
	public void settingsBorderSharesTogglesSoundsAndSavesThem() throws Exception {
		final Screen menu = active();
		// Alt opens the left border on the menu.
		press(KeyEvent.VK_ALT);
		await(() -> menu.getContent().getBorderLeft().isExpanded(), 5);
		idle();

		tap(label("Pranešk draugams"));
		// The desktop host prints the recommendation text.
		assertTrue(printed().contains("Rekomenduoju išbandyti jėgas ePROTAI žaidime!"));

		boolean sounds = call(() -> Eprotai.settings.isSoundsEnabled());
		// The label shows the current state, so which label is tapped depends on that state; the
		// last line taps it back.
		tap(label(sounds ? "Garsai" : "Garsai Išjungti"));
		assertNotNull(label(sounds ? "Garsai Išjungti" : "Garsai"));
		call(() -> {
			Eprotai.app.pause();
			// Pauses and resumes before reading the preferences, which must then hold the toggled
			// value.
			Eprotai.app.resume();
			return null;
		});
		assertEquals(!sounds, call(() -> Gdx.app.getPreferences("settings-center").getBoolean("sounds")));
		tap(label(sounds ? "Garsai Išjungti" : "Garsai"));
	}

	@Test
	public void rulesOpenFromTheSettingsAndTheLeftBorderReturns() throws Exception {
		press(KeyEvent.VK_ALT);
		idle();
		tap(label("Taisyklės"));
		awaitScreen(InfoScreen.class, null);
		assertNotNull(findAny(Label.class, l -> l.getText().toString().contains("sudarytas iš 10 tekstinių ir vaizdinių klausimų")));

		// The first border indicator on the rules screen leads back to the menu.
		tap(find(BorderContentIndicator.class, i -> true));
		awaitScreen(MenuScreen.class, null);
	}

	@Test
	public void aSidewaysDragOverTheRulesOpensTheLeftBorderBackToTheMenu() throws Exception {
		press(KeyEvent.VK_ALT);
		idle();
		tap(label("Taisyklės"));
		final InfoScreen rules = awaitScreen(InfoScreen.class, null);

		assertTrue(call(() -> {
			// The whole drag runs in one render-thread call, so no frame runs between its events,
			// and isExpanded is read right after touchUp.
			InputProcessor input = Gdx.input.getInputProcessor();
			int y = Gdx.graphics.getHeight() / 2;
			Vector2 start = Eprotai.stage.screenToStageCoordinates(new Vector2(20, y));
			// The drag must start over the scroll pane, so the pane is what has to pass the drag
			// on.
			assertTrue(Eprotai.stage.hit(start.x, start.y, true).isDescendantOf(findAny(BorderFriendlyScrollPane.class, p -> true)));
			input.touchDown(20, y, 0, 0);
			// Drags from x 20 to 400 in steps of 20 at mid height, a purely sideways movement.
			for (int x = 40; x <= 400; x += 20) input.touchDragged(x, y, 0);
			input.touchUp(400, y, 0, 0);
			return rules.getContent().getBorderLeft().isExpanded();
		}));
		awaitScreen(MenuScreen.class, null);
	}

	@Test
	public void aRoundStartsWithAQuestionNotAskedBefore() throws Exception {
		call(() -> {
			// Marks 101, 102 and 103 as asked; the first question must then be 104 or 105, and its
			// id must be appended to the history.
			Eprotai.history.fromJson(new Json(), "101 102 103");
			return null;
		});
		tap(label("Žaisti"));
		QuestionScreen first = awaitScreen(QuestionScreen.class, null);

		int id = first.getData().id;
		assertTrue(id == 104 || id == 105);
		assertEquals("101 102 103 " + id, call(() -> Eprotai.history.toJson(new Json())));
	}

	@Test
	public void tapsOnTheMenuAreCountedUntilItShowsAgain() throws Exception {
		// Visiting the results and coming back shows the menu again; after that, four taps must
		// give a count of 4.
		tap(label("Rezultatai"));
		awaitScreen(ResultsScreen.class, null);
		press(KeyEvent.VK_ESCAPE);
		awaitScreen(MenuScreen.class, null);

		// Takes the first reachable image on the menu.
		final Actor icon = find(Image.class, i -> true);
		for (int i = 0; i < 4; i++) tap(icon);
		assertNotNull(findAny(Label.class, l -> l.getText().toString().equals("Spaudinėjam!!! Taškai: 4")));
		Label creators = findAny(Label.class, l -> l.getText().toString().startsWith("Kūrėjai:"));
		assertFalse(call(() -> creators.isVisible()));
		// Eleven taps in all make the creators label visible, where four taps did not.
		for (int i = 0; i < 7; i++) tap(icon);
		assertTrue(call(() -> creators.isVisible()));
	}

	@Test
	public void aNotificationIsWrittenToTestTxt() throws Exception {
		// start passed this value to the launcher as its first argument.
		assertEquals(NOTIFICATION, call(() -> Gdx.files.local("test.txt").readString()));
	}

	private static void saveResult(int index, int correct, long playTime) {
		GameResultHistoryData data = new GameResultHistoryData();
		data.correctCount = correct;
		data.questionCount = 10;
		data.playTime = playTime;
		// Written as JSON to res<index>, replacing any earlier file with that name.
		Gdx.files.local("root/results/res" + index).writeString(new Json().toJson(data), false);
	}

	private static float heightOf(final String text) throws Exception {
		final Label label = findAny(Label.class, l -> l.getText().toString().equals(text));
		// Returns the stage y of the label's origin.
		return call(() -> label.localToStageCoordinates(new Vector2()).y);
	}

	private static GameResultScreen playRound() throws Exception {
		tap(label("Žaisti"));
		Screen screen = awaitScreen(QuestionScreen.class, null);
		while (screen instanceof QuestionScreen) screen = answer((QuestionScreen) screen);
		// Any screen other than a result screen fails this cast.
		return (GameResultScreen) screen;
	}

	/** Answers as a user would, right for typed questions, then moves on. */
	private static Screen answer(QuestionScreen question) throws Exception {
		if (question.getData().choiceList) {
			tap(find(ChoiceListButton.class, b -> true));
		} else {
			tap(find(KeyboardAwareField.class, f -> true));
			type(question.getData().answers[0]);
		}
		return next(question);
	}

	private static Screen next(final QuestionScreen question) throws Exception {
		// The indicator is read on the render thread, then tapped at its centre.
		tap(call(() -> question.getContent().getBorderRightIndicator()));
		// Waits for any other screen to become active, then for input to open again.
		await(() -> Eprotai.screens.getActive() != question, 10);
		idle();
		return active();
	}
}
