/*
 * Checks DataChunk's text form. join serializes mixed Data subclasses, split parses them back
 * using a list of allowed classes, and addData indexes them for lookup by class and id. As the
 * literals show, the string holds type names separated by '|', then '$', then the JSON bodies
 * separated by '|' in the same order.
 */
package com.dortavan.ePROTAI.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

public class DataChunkTest {

	@SuppressWarnings("unchecked")
	private static final Class<? extends Data>[] TYPES = new Class[] {ImageData.class, QuestionData.class, ChunkData.class};

	private static Json json() {
		Json json = new Json();
		// Plain quoted JSON instead of libGDX's default minimal output, and unknown fields are
		// ignored so a body may carry fields its class lacks.
		json.setOutputType(JsonWriter.OutputType.json);
		json.setIgnoreUnknownFields(true);
		return json;
	}

	@Test
	public void joinAndSplitRoundTripSeveralTypes() {
		DataChunk chunk = new DataChunk();
		ChunkData info = new ChunkData();
		info.id = 1;
		info.timestamp = 1400000000L;
		QuestionData first = new QuestionData();
		first.id = 2;
		first.questionText = "Kiek kojų turi voras?";
		first.answers = new String[] {"8", "6"};
		QuestionData second = new QuestionData();
		second.id = 3;
		second.imageId = 4;
		ImageData image = new ImageData();
		image.id = 4;
		image.source = "images/image-4.dat";
		chunk.addData(info);
		chunk.addData(first);
		chunk.addData(second);
		chunk.addData(image);

		DataChunk read = new DataChunk();
		// The parsed data goes into a separate DataChunk, so the assertions see only what survived
		// the string.
		read.addData(read.split(chunk.join(json()), json(), TYPES));

		assertEquals(4, read.getTotalDataCount());
		assertEquals(1400000000L, read.getData(ChunkData.class).get(0).timestamp);
		QuestionData readFirst = read.getData(QuestionData.class, 2);
		assertEquals("Kiek kojų turi voras?", readFirst.questionText);
		assertArrayEquals(new String[] {"8", "6"}, readFirst.answers);
		assertEquals(4, read.getData(QuestionData.class, 3).imageId);
		assertEquals("images/image-4.dat", read.getData(ImageData.class, 4).source);
	}

	@Test
	public void splitSkipsTypeNamesNotListed() {
		// Example: the header names AdData and ChunkData. AdData is not in TYPES, so its body
		// {"id":5} is skipped by position. That leaves one ChunkData with id 6 and timestamp 7.
		Array<Data> data = new DataChunk().split("AdData|ChunkData${\"id\":5}|{\"id\":6,\"timestamp\":7}", json(), TYPES);

		assertEquals(1, data.size);
		assertEquals(6, data.get(0).id);
		assertEquals(7, ((ChunkData) data.get(0)).timestamp);
	}

	@Test(expected = IllegalArgumentException.class)
	public void splitRefusesCountMismatch() {
		// Two type names but only one body, so split must throw.
		new DataChunk().split("ChunkData|ChunkData${\"id\":1}", json(), TYPES);
	}
}
