/*
 * Tests AdData.pickAd on ads written as JSON files into a local folder. The first picks must
 * return each ad once, highest ltl first, and after that a seeded random phase must favour ads
 * with a higher ltl. The settings file is deleted first because the test expects pickAd to record
 * its progress there. An empty folder must give null.
 */
package com.dortavan.ePROTAI.game;

import static org.junit.Assert.*;

import java.util.Random;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Json;

public class AdDataTest {

	@BeforeClass
	public static void files() {
		// Gdx.files is a static global that a running libGDX backend normally fills. LwjglFiles
		// makes local handles resolve against the working directory, and it is set only when the
		// field is null so an instance set elsewhere stays.
		if (Gdx.files == null) Gdx.files = new LwjglFiles();
	}

	@Test
	public void everyAdShowsOnceByLtlBeforeRandomPicks() {
		FileHandle ads = Gdx.files.local("ad-rules");
		ads.deleteDirectory();
		Json json = new Json();
		float[] ltls = {1, 3, 2};
		for (int i = 0; i < ltls.length; i++) {
			AdData ad = new AdData();
			ad.id = i;
			ad.ltl = ltls[i];
			ads.child("ad-" + i).writeString(json.toJson(ad), false);
		}
		Gdx.files.local("root/settingsFile.dat").delete();

		assertEquals(3, AdData.pickAd(ads).ltl, 0);
		assertEquals(2, AdData.pickAd(ads).ltl, 0);
		assertEquals(1, AdData.pickAd(ads).ltl, 0);
		assertEquals(3, AdData.pickAd(ads).ltl, 0);
		assertEquals("true 1", Gdx.files.local("root/settingsFile.dat").readString());

		// Seeding MathUtils.random makes the 600 picks repeatable. picks is indexed by ltl, so
		// index 0 stays unused, and only a loose ratio between ltl 3 and ltl 1 is required.
		MathUtils.random = new Random(1);
		int[] picks = new int[4];
		for (int i = 0; i < 600; i++) {
			AdData ad = AdData.pickAd(ads);
			if (ad != null) picks[(int) ad.ltl]++;
		}
		assertTrue(picks[3] > 2 * picks[1]);
	}

	@Test
	public void anEmptyFolderHasNoAd() {
		FileHandle empty = Gdx.files.local("ad-none");
		empty.deleteDirectory();
		empty.mkdirs();

		assertNull(AdData.pickAd(empty));
	}
}
