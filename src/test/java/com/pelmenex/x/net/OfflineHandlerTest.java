/*
 * Round-trips OfflineHandler's values through a file. Values stored under a group and a key, then
 * saved to a temp file, must come back through load in a new instance.
 */
package com.pelmenex.x.net;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

import com.badlogic.gdx.files.FileHandle;

public class OfflineHandlerTest {

	@Test
	public void loadReadsBackWhatSaveWrote() throws Exception {
		FileHandle file = new FileHandle(File.createTempFile("offline", ".json"));
		OfflineHandler saved = new OfflineHandler();
		saved.store("rezultatai", "res0", "8");
		saved.store("rezultatai", "res1", "5");
		saved.save(file);

		OfflineHandler loaded = new OfflineHandler();
		loaded.load(file);

		assertEquals("8", loaded.getValue("rezultatai", "res0"));
		assertEquals("5", loaded.getValue("rezultatai", "res1"));
		file.delete();
	}
}
