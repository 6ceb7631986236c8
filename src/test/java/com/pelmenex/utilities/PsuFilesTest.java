/*
 * readBinary fills the given buffer from a stream and returns the bytes, or null when the stream
 * holds more than fits. The timeout stops a read loop that never ends.
 */
package com.pelmenex.utilities;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class PsuFilesTest {

	@Test(timeout = 5000)
	public void aStreamThatFillsTheBufferIsReadAndALargerOneIsRefused() {
		PsuFiles files = new PsuFiles();

		assertArrayEquals(new byte[] {1, 2, 3}, files.readBinary(new ByteArrayInputStream(new byte[] {1, 2, 3}), new byte[3]));
		assertNull(files.readBinary(new ByteArrayInputStream(new byte[] {1, 2, 3, 4}), new byte[3]));
	}
}
