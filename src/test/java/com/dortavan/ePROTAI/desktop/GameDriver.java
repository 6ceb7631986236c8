/*
 * Runs the game once per JVM and lets tests act on it from their own thread. start tees standard
 * output into printed, launches DesktopLauncher with one notification argument, records the render
 * thread and waits for the menu. Every read or input goes through call, which posts the task to
 * the render thread and blocks until it has a result. await polls conditions through call, and
 * find walks the stage tree there. call needs Gdx.app and the recorded render thread, so start
 * must come first.
 */
package com.dortavan.ePROTAI.desktop;

import java.awt.Robot;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import com.dortavan.ePROTAI.Eprotai;
import com.dortavan.ePROTAI.content.Screen;
import com.dortavan.ePROTAI.screens.MenuScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Starts the game once through the launcher and drives it as a user does: touches on the stage,
 * key presses on the window, everything read on the render thread.
 */
final class GameDriver {

	/**
	 * Passed to the launcher as its first argument; GameJobsTest expects to find it again in
	 * test.txt.
	 */
	static final String NOTIFICATION = "https://www.example.org/naujiena";

	/** What the desktop host printed since the game started. */
	static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	/**
	 * Set on the first start, so later test classes in the same JVM reuse the game that is already
	 * running.
	 */
	private static boolean started;
	private static Thread renderThread;

	private GameDriver() {
	}

	static synchronized void start() throws Exception {
		if (started) return;
		started = true;
		final PrintStream console = System.out;
		// Each byte goes both to the old console and to printed. The lock on printed is shared
		// with printed(), because the render thread writes while test threads read.
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				console.write(b);
				synchronized (printed) {
					printed.write(b);
				}
			}
		}, true, "UTF-8"));
		DesktopLauncher.main(new String[] {NOTIFICATION});
		// The first posted task reports the thread it runs on, and call then treats that thread as
		// the render thread.
		renderThread = call(() -> Thread.currentThread());
		await(() -> Eprotai.screens != null && Eprotai.screens.getActive() instanceof MenuScreen, 30);
		idle();
	}

	static String printed() throws Exception {
		synchronized (printed) {
			// Decoded as UTF-8 to match the tee's encoding, so non-ASCII text compares equal.
			return printed.toString("UTF-8");
		}
	}

	static <T> T call(final Callable<T> task) throws Exception {
		// On the render thread the task runs at once. Posting it there would wait for a runnable
		// that can only run after the current one, as when label() is called inside an await
		// condition.
		if (Thread.currentThread() == renderThread) return task.call();
		// One-element arrays carry the result out of the runnable. countDown comes after they are
		// set, so the caller sees them once await returns.
		final Object[] result = new Object[1];
		final Exception[] failure = new Exception[1];
		final CountDownLatch done = new CountDownLatch(1);
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				try {
					result[0] = task.call();
				} catch (Exception e) {
					failure[0] = e;
				}
				done.countDown();
			}
		});
		if (!done.await(20, TimeUnit.SECONDS)) throw new AssertionError("render thread did not answer");
		if (failure[0] != null) throw failure[0];
		@SuppressWarnings("unchecked")
		T value = (T) result[0];
		return value;
	}

	/** Waits for a condition read on the render thread. */
	static void await(final Callable<Boolean> condition, float seconds) throws Exception {
		waitFor(() -> call(condition), seconds);
	}

	/** Waits for a condition read on this thread. */
	static void waitFor(Callable<Boolean> condition, float seconds) throws Exception {
		// The condition is checked before the deadline, so a condition that is already true
		// returns at once, even with 0 seconds; otherwise it is polled every 50 ms.
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
			Thread.sleep(50);
		}
	}

	/** Waits until no transition runs and the stage takes input again. */
	static void idle() throws Exception {
		await(() -> !Eprotai.screens.isScreenLocked() && !Eprotai.app.isInputLocked(), 10);
		// A fixed pause after both locks clear, before the test sends further input.
		Thread.sleep(400);
	}

	static Screen active() throws Exception {
		return call(() -> Eprotai.screens.getActive());
	}

	@SuppressWarnings("unchecked")
	static <T extends Screen> T awaitScreen(final Class<T> type, final Screen other) throws Exception {
		// other lets a caller wait for a new screen of the same type, such as the next
		// QuestionScreen; null accepts any instance.
		await(() -> type.isInstance(Eprotai.screens.getActive()) && Eprotai.screens.getActive() != other, 15);
		idle();
		return (T) active();
	}

	/** Shows the cached menu, as after a game. */
	static void showMenu() throws Exception {
		idle();
		call(() -> {
			if (!(Eprotai.screens.getActive() instanceof MenuScreen)) Eprotai.screens.activate(Eprotai.screens.getCache("menu"), false);
			Eprotai.screens.getActive().getContent().quickClose();
			return null;
		});
		idle();
	}

	/** The first visible actor of the type that a touch at its centre reaches. */
	static <T extends Actor> T find(Class<T> type, Predicate<T> match) throws Exception {
		return call(() -> find(Eprotai.stage.getRoot(), type, match, true));
	}

	/** The first actor of the type, reachable or not. */
	static <T extends Actor> T findAny(Class<T> type, Predicate<T> match) throws Exception {
		return call(() -> find(Eprotai.stage.getRoot(), type, match, false));
	}

	static Label label(String text) throws Exception {
		return find(Label.class, l -> l.getText().toString().equals(text));
	}

	private static <T extends Actor> T find(Actor actor, Class<T> type, Predicate<T> match, boolean reachable) {
		if (reachable && !actor.isVisible()) return null;
		// The search is depth first with parents before children, so a matching parent wins over
		// matching descendants. An invisible actor cuts off its subtree only when reachable is
		// requested.
		if (type.isInstance(actor) && match.test(type.cast(actor)) && (!reachable || reaches(actor))) return type.cast(actor);
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				T found = find(child, type, match, reachable);
				if (found != null) return found;
			}
		}
		return null;
	}

	private static boolean reaches(Actor actor) {
		Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		Actor hit = Eprotai.stage.hit(point.x, point.y, true);
		// A hit on a child, such as a label inside a button, or on a parent that takes the touch
		// still counts as reaching the actor.
		return hit != null && (hit == actor || hit.isDescendantOf(actor) || hit.isAscendantOf(actor));
	}

	static void tap(final Actor actor) throws Exception {
		if (actor == null) throw new AssertionError("nothing to tap");
		call(() -> {
			// Input processors take screen coordinates, so the stage centre is converted first;
			// both events use pointer 0 and button 0.
			Vector2 point = Eprotai.stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
			InputProcessor input = Gdx.input.getInputProcessor();
			input.touchDown((int) point.x, (int) point.y, 0, 0);
			input.touchUp((int) point.x, (int) point.y, 0, 0);
			return null;
		});
		Thread.sleep(100);
	}

	static void type(final String text) throws Exception {
		for (final char c : text.toCharArray()) {
			// One render-thread call is made for each character; a backspace character in the text
			// is typed as a backspace.
			call(() -> Gdx.input.getInputProcessor().keyTyped(c));
		}
	}

	/** Holds a key on the window long enough for the game to see it. */
	static void press(int awtKeyCode) throws Exception {
		// Robot sends real key events to whichever window has the focus, so the game window must
		// be in front.
		Robot robot = new Robot();
		robot.keyPress(awtKeyCode);
		robot.delay(250);
		robot.keyRelease(awtKeyCode);
		robot.delay(250);
	}
}
