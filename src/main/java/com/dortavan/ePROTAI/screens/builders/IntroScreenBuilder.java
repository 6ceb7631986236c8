/*
 * Builds the intro screen, which shows the app icon above the logo, and decides whether the menu
 * should later offer a question download. When the internet is available, an HTTP request asks a
 * server for a number and compares it with the stored "lastDownloadTimestamp". A larger reply sets
 * "isDownloadButtonVisible" in the shared "settings-center" preferences. The build also counts
 * intros. When an overlay fade finishes, it caches a fresh menu screen and opens either a sponsor
 * ad or that menu.
 */
package com.dortavan.ePROTAI.screens.builders;

import com.dortavan.ePROTAI.Eprotai;
import com.dortavan.ePROTAI.assets.Resources;
import com.dortavan.ePROTAI.content.ContentGroup;
import com.dortavan.ePROTAI.content.Screen;
import com.dortavan.ePROTAI.content.ScreenContent;
import com.dortavan.ePROTAI.game.AdData;
import com.dortavan.ePROTAI.game.ChunkData;
import com.dortavan.ePROTAI.screens.MenuScreen;
import com.dortavan.ePROTAI.screens.SponsorAdScreen;
import com.dortavan.ePROTAI.ui.SizeScalableImage;
import com.dortavan.ePROTAI.ui.elements.OverlayFader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.pelmenex.utilities.debug.Log;
import com.pelmenex.x.net.HttpRequest;
import com.pelmenex.x.net.HttpRequestListener;
import com.pelmenex.x.net.HttpResponseError;

public class IntroScreenBuilder extends GenericScreenBuilder {

	/**
	 * MenuScreenBuilder opens the same "settings-center" preferences and reads
	 * "isDownloadButtonVisible" from them, so the two builders share these keys.
	 */
	private Preferences settings = Gdx.app.getPreferences("settings-center");
	/**
	 * Filled only inside the fader callback; stays null when no ad is picked.
	 */
	private AdData ad;

	@Override
	public void build(Screen s, ScreenContent sc, ContentGroup cg, Table table) {
		super.build(s, sc, cg, table);
		SizeScalableImage appIcon = new SizeScalableImage(Resources.texture.appIcon);
		appIcon.scaleSize();
		SizeScalableImage appLogo = new SizeScalableImage(Resources.texture.appLogo);
		appLogo.scaleSize();
		table.add(appIcon).center();
		table.row().space(Resources.space.small);

		table.add(appLogo).center();

		// The flag is cleared on every intro and is only set again by a successful, newer reply;
		// this value reaches disk with the flush after the intro counter.
		settings.putBoolean("isDownloadButtonVisible", false);
		if (Eprotai.host.isInternetAvailable()) {

			HttpRequest httpRequest = new HttpRequest();

			httpRequest.setTimeout(5000);
			httpRequest.setListener(new HttpRequestListener() {

				@Override
				public void onSuccess(byte[] response) {
					String strRes = new String(response).trim();
					// Assumes the chunk holds at least one ChunkData entry, because get(0) is read
					// before the reply is parsed.
					Log.trace(this, Eprotai.chunk.getData(ChunkData.class).get(0).timestamp);
					// A body that is not a plain decimal number is only logged, like an error. A
					// missing lastDownloadTimestamp reads as 0, so any positive reply shows the button.
					long time;
					try {
						time = Long.parseLong(strRes);
					} catch (NumberFormatException e) {
						Log.trace(this, "Not a time: " + strRes);
						return;
					}
					Log.trace(this, time);
					// Example: stored lastDownloadTimestamp 1500 and reply "1600" give
					// thisDownloadTimestamp 1600 and a visible button; lastDownloadTimestamp
					// itself is not changed here.
					if (time > settings.getLong("lastDownloadTimestamp")) {

						settings.putLong("thisDownloadTimestamp", time);
						settings.putBoolean("isDownloadButtonVisible", true);
						settings.flush();

						Gdx.app
								.log(settings.getLong("thisDownloadTimestamp", 0) + "",
										settings.getLong("lastDownloadTimestamp") + "");

					}

				}

				@Override
				public void onError(HttpResponseError error) {

					Log.trace(this, error);
				}

			});
			httpRequest.send("http://www.trivia-host.example/dirbam/lastCreationTime.php", 1000);
		}
		// Skaičiuojama, kiek kartų jau buvo parodytas intro
		int introsPlayed = settings.getInteger("introsPlayed", 0);
		// Incremented and flushed on every intro build, starting from 0 when the key is absent.
		introsPlayed++;
		settings.putInteger("introsPlayed", introsPlayed);
		settings.flush();

		// The callback runs once the 2f fade ends, so the menu and ad choice happen after the
		// intro has been shown.
		cg.addActor(new OverlayFader(2f, new Runnable() {

			@Override
			public void run() {

				Eprotai.screens
						.addCache("menu", new MenuScreen());

				// A local ad file takes precedence over the copy bundled with the app.
				if (Gdx.files.local("data/SponsorAds").exists()) {
					ad = AdData.pickAd(Gdx.files.local("data/SponsorAds"));
				} else {
					ad = AdData.pickAd(Gdx.files.internal("data/SponsorAds"));
				}

				// With no ad chosen, the cached menu is opened directly; otherwise the ad screen
				// is opened first.
				if (ad == null) Eprotai.screens.activate(Eprotai.screens.getCache("menu"));
				else Eprotai.screens.activate(new SponsorAdScreen(ad));

			}

		}));

	}

}
