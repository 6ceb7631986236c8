/*
 * Picks one ad from the JSON files in a directory, or returns null when the directory is empty.
 * The ads are parsed, their ltl summed, and the array is sorted by ltl. A local settings file
 * keeps a "flag counter" pair between calls; it drives the ordered first pass before random
 * picking begins.
 */
package com.dortavan.ePROTAI.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

public class AdData extends Data {

	public String clickURL;
	public int imageId;

	public float ltl;

	public float duration;

	public static AdData pickAd(FileHandle handle) {
		FileHandle[] adHandles = handle.list();

		if (adHandles.length > 0) {

			float totalLtl = 0;

			Json json = new Json();
			json.setOutputType(JsonWriter.OutputType.json);
			json.setIgnoreUnknownFields(true);

			AdData[] ads = new AdData[adHandles.length];

			for (int i = 0, n = ads.length; i < n; i++) {
				ads[i] = json.fromJson(AdData.class, adHandles[i].readString());
				totalLtl += ads[i].ltl;
			}

			// Exchange sort that swaps whenever the later ltl is greater or equal, leaving ads in
			// descending ltl. For example, 1, 3, 2 becomes 3, 2, 1.
			for (int i = 0, n = ads.length - 1; i < n; i++) {
				for (int j = i + 1; j < ads.length; j++) {
					if (ads[i].ltl <= ads[j].ltl) {
						AdData tempAd = ads[i];
						ads[i] = ads[j];
						ads[j] = tempAd;
					}
				}
			}

			int times = 0;

			boolean pick = true;

			FileHandle settingsFileHandle = Gdx.files.local("root/settingsFile.dat");

			String settingsString;

			if (settingsFileHandle.exists()) {
				settingsString = settingsFileHandle.readString();
			} else {
				settingsString = "false 0";
			}

			String[] settingsStringArr = settingsString.split(" ");

			boolean firstShowPassed = Boolean.parseBoolean(settingsStringArr[0]);
			int sponsorAdShowCounter = Integer.parseInt(settingsStringArr[1]);

			// Until every ad has been shown once, show them in order
			if (!firstShowPassed) {
				if (sponsorAdShowCounter >= ads.length) {
					firstShowPassed = true;
					sponsorAdShowCounter = 0;
				}

				// With three ads, successive calls return ads 0, 1 and 2 while writing counters 1,
				// 2 and 3. At counter 3 the flag flips, "true 1" is written, ads[0] is returned,
				// and later calls go to the random pick.
				settingsFileHandle.writeString(firstShowPassed + " " + (sponsorAdShowCounter + 1), false);

				return ads[sponsorAdShowCounter];
			}

			// At most ads.length random tries, each taking the ad with its share of the total ltl;
			// returns null if none is accepted.
			while (pick && times < ads.length) {
				int rand = MathUtils.random(ads.length - 1);
				// For example, an ad with ltl 2 out of a total of 8 is accepted when the random
				// float in 0 to 1 is at most 0.25.
				if (MathUtils.random(1f) <= (ads[rand].ltl / totalLtl)) {
					return ads[rand];
				}
				times++;
			}

			return null;
		}
		return null;
	}

}
