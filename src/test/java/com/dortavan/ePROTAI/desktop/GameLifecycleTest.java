/*
 * Starts a second DesktopLauncher process in its own directory and home. It checks that this game
 * pauses while the other has the focus and resumes afterwards. It also checks that Escape on the
 * other game's menu ends it, with history, settings and preferences written. A resize of this game
 * is checked last.
 */
package com.dortavan.ePROTAI.desktop;

import static com.dortavan.ePROTAI.desktop.GameDriver.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import com.dortavan.ePROTAI.Eprotai;
import com.dortavan.ePROTAI.content.ApplicationStateListenerAdapter;
import com.badlogic.gdx.Gdx;

/**
 * A second game in its own process: it takes the focus from the first, which pauses and resumes,
 * and the back key on its menu ends it, saving settings and history on the way out.
 */
public class GameLifecycleTest {

	@Test
	public void backOnTheMenuExitsSavingStateAndTheOtherWindowPausesAndResumes() throws Exception {
		start();
		// Counters filled by a listener that is added on the render thread.
		final AtomicInteger pauses = new AtomicInteger(), resumes = new AtomicInteger(), resizes = new AtomicInteger();
		call(() -> {
			Eprotai.app.addListener(new ApplicationStateListenerAdapter() {
				@Override public void onPause() { pauses.incrementAndGet(); }
				@Override public void onResume() { resumes.incrementAndGet(); }
				@Override public void onResize() { resizes.incrementAndGet(); }
			});
			return null;
		});

		File dir = new File("exit").getAbsoluteFile();
		// user.home points here, so the other game keeps its preferences under home/.prefs, apart
		// from this game's.
		File home = new File(dir, "home");
		File history = new File(dir, "root/history.dat");
		history.getParentFile().mkdirs();
		// The seeded history must come back unchanged after the exit.
		Files.write(history.toPath(), "101 102".getBytes(StandardCharsets.UTF_8));
		File preferences = new File(home, ".prefs/settings-center");
		// Deleted, so that its reappearance with introsPlayed shows the other game has got through
		// its intro.
		preferences.delete();

		// Uses the same Java and class path, with no argument, so no notification is queued.
		Process game = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-Dfile.encoding=UTF-8",
				"-Duser.home=" + home, "-cp", System.getProperty("java.class.path"), DesktopLauncher.class.getName())
				.directory(dir).redirectErrorStream(true).redirectOutput(new File(dir, "output.txt")).start();
		try {
			waitFor(() -> preferences.exists() && new String(Files.readAllBytes(preferences.toPath()), StandardCharsets.UTF_8).contains("introsPlayed"), 60);
			Thread.sleep(5000);
			assertTrue(pauses.get() > 0);

			// The key goes to the focused window, which is the second game.
			press(KeyEvent.VK_ESCAPE);
			assertTrue(game.waitFor(30, TimeUnit.SECONDS));
		} finally {
			// destroy also covers a wait that failed or timed out.
			game.destroy();
		}
		assertEquals("101 102", new String(Files.readAllBytes(history.toPath()), StandardCharsets.UTF_8));
		assertEquals("false 0", new String(Files.readAllBytes(new File(dir, "root/settingsFile.dat").toPath()), StandardCharsets.UTF_8));
		assertTrue(new String(Files.readAllBytes(preferences.toPath()), StandardCharsets.UTF_8).contains("\"sounds\""));
		await(() -> resumes.get() > 0, 10);

		// A new display mode is expected to raise onResize.
		call(() -> Gdx.graphics.setDisplayMode(480, 700, false));
		await(() -> resizes.get() > 0, 10);
	}
}
