/*
 * Tests the update check and the download against an update server run as a separate process from
 * stubs/UpdateServer.java. The server is reached by setting the JVM's HTTP proxy properties to its
 * port. serve switches the proxy to an in-process HttpServer with chosen bodies for one case and
 * restores it on close. replayIntro sets the last download time and shows the intro again, which
 * decides whether the download button appears. download fetches the set once per class, and later
 * tests reuse it.
 */
package com.dortavan.ePROTAI.desktop;

import static com.dortavan.ePROTAI.desktop.GameDriver.*;
import static org.junit.Assert.*;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dortavan.ePROTAI.Eprotai;
import com.dortavan.ePROTAI.content.Screen;
import com.dortavan.ePROTAI.game.ChunkData;
import com.dortavan.ePROTAI.screens.DownloadScreen;
import com.dortavan.ePROTAI.screens.IntroScreen;
import com.dortavan.ePROTAI.screens.MenuScreen;
import com.dortavan.ePROTAI.screens.QuestionScreen;
import com.dortavan.ePROTAI.screens.ResultsScreen;
import com.dortavan.ePROTAI.screens.SponsorAdScreen;
import com.dortavan.ePROTAI.ui.elements.BannerAd;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.pelmenex.x.net.HttpRequest;
import com.sun.net.httpserver.HttpServer;

/**
 * The update check, the download, and the ads it brings, against the update server stand-in
 * started from stubs/ and reached through the HTTP proxy settings.
 */
public class UpdateJobsTest {

	/**
	 * The set time the server gives; after a download, the chunk timestamp and
	 * lastDownloadTimestamp both equal it.
	 */
	private static final long SERVED = 1800000000L;

	private static Process server;
	/**
	 * Set after the first download, whose files then stay on disk for the other tests.
	 */
	private static boolean downloaded;

	@BeforeClass
	public static void startServerAndGame() throws Exception {
		start();
		// The port is found free, then released so the server process can bind it.
		int port = freePort();
		File root = new File(System.getProperty("basedir"));
		// Runs the source file directly, with the port as its argument, from the project root
		// named by basedir.
		server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "stubs/UpdateServer.java", "" + port)
				.directory(root).redirectErrorStream(true).redirectOutput(new File("update-server.txt")).start();
		// Polls until the server accepts a connection, for up to 60 seconds.
		waitFor(() -> {
			try (Socket socket = new Socket("127.0.0.1", port)) {
				return true;
			} catch (IOException e) {
				return false;
			}
		}, 60);
		// HTTP requests made through the JDK's URL connections in this JVM now go to the server as
		// a proxy.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + port);
	}

	@AfterClass
	public static void stopServer() {
		server.destroy();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	@Test
	public void updateCheckShowsTheDownloadButtonOnlyForANewerSet() throws Exception {
		replayIntro(SERVED);
		// A last download equal to SERVED hides the button, and one less shows it.
		assertNull(label("Parsisiųsti klausimų"));

		replayIntro(SERVED - 1);
		assertNotNull(label("Parsisiųsti klausimų"));

		// The update check must refuse both an HTML page and a body one byte over
		// MAX_RESPONSE_SIZE.
		for (byte[] answer : new byte[][] {"<html>Klaida</html>\n".getBytes(), new byte[HttpRequest.MAX_RESPONSE_SIZE + 1]}) {
			try (Closeable other = serve(answer, null, null)) {
				replayIntro(SERVED - 1);
				assertNull(label("Parsisiųsti klausimų"));
			}
		}
	}

	@Test
	public void downloadWritesTheSetAndTheNextRoundAsksItsQuestions() throws Exception {
		download();
		assertTrue(call(() -> Gdx.files.local("chunk.dat").readString().contains("\"timestamp\":" + SERVED)));
		for (String file : new String[] {"images/image-301.dat", "images/image-312.dat", "data/BannerAds/ad-401", "data/SponsorAds/ad-402"}) {
			assertTrue(file, call(() -> Gdx.files.local(file).exists()));
		}
		assertEquals(SERVED, (long) call(() -> settings().getLong("lastDownloadTimestamp")));
		assertEquals(SERVED, (long) call(() -> Eprotai.chunk.getData(ChunkData.class).get(0).timestamp));

		showMenu();
		tap(label("Žaisti"));
		// Ids over 1000 come from the downloaded set.
		assertTrue(awaitScreen(QuestionScreen.class, null).getData().id > 1000);
	}

	@Test
	public void downloadWithTheServerStoppedToastsTheErrorAndKeepsTheSet() throws Exception {
		replayIntro(0);
		final long before = call(() -> Eprotai.chunk.getData(ChunkData.class).get(0).timestamp);
		String port = System.getProperty("http.proxyPort");
		// A freshly freed port with nothing listening makes the request fail; finally restores the
		// real port.
		System.setProperty("http.proxyPort", "" + freePort());
		try {
			Screen menu = active();
			tap(label("Parsisiųsti klausimų"));
			await(() -> printed().contains("Atsiunčiant atnaujinimą įvyko klaida. Bandykite dar kartą vėliau."), 20);
			// Passing menu makes this wait for a new menu screen.
			awaitScreen(MenuScreen.class, menu);
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		assertEquals(before, (long) call(() -> Eprotai.chunk.getData(ChunkData.class).get(0).timestamp));
	}

	@Test
	public void aFailedDownloadKeepsTheDownloadedSetItsImagesAndAds() throws Exception {
		download();
		byte[] set = Files.readAllBytes(new File(System.getProperty("basedir"), "stubs/live.dat").toPath());
		// Three failures are tried: the set too large, the set with 404 for everything else, and
		// the set with images and ads too large.
		byte[] tooLarge = new byte[5 * 1024 * 1024 + 1];
		byte[][][] answers = {{tooLarge, null}, {set, null}, {set, tooLarge}};
		for (byte[][] answer : answers) {
			replayIntro(0);
			// split gives one piece more than there are messages, and the newline println adds
			// after each message keeps the last piece from being dropped. One earlier failure
			// gives 2 pieces, so the wait is for 3.
			int failures = printed().split("Atsiunčiant atnaujinimą įvyko klaida").length;
			try (Closeable other = serve(null, answer[0], answer[1])) {
				tap(label("Parsisiųsti klausimų"));
				waitFor(() -> printed().split("Atsiunčiant atnaujinimą įvyko klaida").length > failures, 30);
				awaitScreen(MenuScreen.class, null);
			}
			// The files from the earlier download must survive each failed attempt.
			for (String file : new String[] {"images/image-301.dat", "data/BannerAds/ad-401", "data/SponsorAds/ad-402"}) {
				assertTrue(file, call(() -> Gdx.files.local(file).exists()));
			}
			assertEquals(SERVED, (long) call(() -> Eprotai.chunk.getData(ChunkData.class).get(0).timestamp));
		}
	}

	@Test
	public void sponsorAdShowsAfterTheIntroForItsDuration() throws Exception {
		download();
		call(() -> {
			Eprotai.screens.activate(new IntroScreen());
			return null;
		});
		awaitScreen(SponsorAdScreen.class, null);
		long shown = System.currentTimeMillis();
		awaitScreen(MenuScreen.class, null);
		// More than 2.5 seconds must pass between the sponsor screen and the menu.
		assertTrue(System.currentTimeMillis() - shown > 2500);
	}

	@Test
	public void bannerStaysOnTopOfEveryScreen() throws Exception {
		download();
		showMenu();
		assertTrue(topActor() instanceof BannerAd);
		tap(label("Rezultatai"));
		awaitScreen(ResultsScreen.class, null);
		assertTrue(topActor() instanceof BannerAd);
		float top = call(() -> topActor().getTop());
		// The banner's top must meet the content's top within half a unit.
		assertEquals(call(() -> Eprotai.app.getContent().getHeight()), top, 0.5f);
	}

	private static Actor topActor() throws Exception {
		// The last child is drawn last, so it lies on top.
		return call(() -> Eprotai.app.getContent().getChildren().peek());
	}

	private static Preferences settings() {
		return Gdx.app.getPreferences("settings-center");
	}

	/** Shows the intro again, as after a download, with the given time of the last download. */
	private static void replayIntro(final long lastDownload) throws Exception {
		showMenu();
		final Screen menu = active();
		call(() -> {
			settings().putLong("lastDownloadTimestamp", lastDownload);
			// flush writes the value out before the intro starts.
			settings().flush();
			Eprotai.screens.activate(new IntroScreen());
			return null;
		});
		// Waits for a new menu, not the one shown before.
		awaitScreen(MenuScreen.class, menu);
	}

	private static void download() throws Exception {
		if (downloaded) return;
		replayIntro(0);
		tap(label("Parsisiųsti klausimų"));
		awaitScreen(DownloadScreen.class, null);
		// Waits for the success message to appear in the printed output.
		await(() -> printed().contains("Atnaujinimas atsiųstas sėkmingai"), 30);
		awaitScreen(IntroScreen.class, null);
		awaitScreen(MenuScreen.class, null);
		downloaded = true;
	}

	/**
	 * Answers in place of the stand-in until closed: the update check, live.php and anything else
	 * with the given bodies, or 404 where a body is null.
	 */
	private static Closeable serve(final byte[] time, final byte[] set, final byte[] other) throws IOException {
		// Kept so it can be restored on close, which gives nested or later cases the previous port
		// back.
		final String port = System.getProperty("http.proxyPort");
		// Port 0 lets the system pick a free port.
		final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			byte[] body = path.endsWith("/lastCreationTime.php") ? time : path.endsWith("/live.php") ? set : other;
			// A length of -1 sends the headers only, for the 404 case.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				if (body != null) out.write(body);
			} catch (IOException e) {
				// the game stopped reading
			}
			exchange.close();
		});
		server.start();
		// Points the proxy at this server until the Closeable runs.
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		return () -> {
			System.setProperty("http.proxyPort", port);
			server.stop(0);
		};
	}

	private static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}
}
