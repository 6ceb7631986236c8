/*
 * Groups Data entries into buckets keyed by each entry's runtime class, with lookup, removal and
 * counting by class, by id or by instance. Id lookups scan the buckets linearly and take the first
 * match, so ids need not be unique. join flattens the chunk into a text form of type names and
 * JSON entries. split parses that text into new objects using caller-supplied candidate classes
 * and leaves the chunk unchanged.
 */
package com.dortavan.ePROTAI.game;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.Json;

public class DataChunk {

	/**
	 * Keys are exact runtime classes, so subclass instances sit in their own bucket and are not
	 * returned when asking for the parent class.
	 */
	private ArrayMap<Class<? extends Data>, Array<Data>> chunk;

	public DataChunk() {
		this.chunk = new ArrayMap<Class<? extends Data>, Array<Data>>(0);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public <T extends Data> Array<T> getData(Class<T> type) {
		// Returns the stored bucket itself, so changes to it change the chunk. Returns null when
		// the type has no bucket.
		return this.hasData(type) ? (Array<T>) (Array) this.chunk.get(type) : null;
	}

	/**
	 * Buckets are scanned in map order, so with duplicate ids across types the first bucket
	 * holding the id wins.
	 */
	public Data getData(int id) {
		Data currentData;
		for (int i = 0, n = this.chunk.size; i < n; i++) {
			currentData = this.getData(this.chunk.getKeyAt(i), id);
			if (currentData != null) {
				return currentData;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public <T extends Data> T getData(Class<T> type, int id) {
		Array<Data> currentData = this.chunk.get(type);

		for (Data dat : currentData) {
			if (dat.id == id) {
				return (T)dat;
			}
		}
		return null;
	}

	public Array<Data> getData() {
		// A new array, so adding to or removing from it leaves the chunk unchanged, though the
		// entries themselves are shared.
		Array<Data> totalData = new Array<Data>(this.getTotalDataCount());
		for (int i = 0, n = this.chunk.size; i < n; i++) {
			totalData.addAll(this.chunk.getValueAt(i));
		}
		return totalData;
	}

	public void addData(Data data) {
		if (data == null) {
			throw new IllegalArgumentException("Data cannot be null.");
		}

		// Buckets are created on first use. The same instance added twice is stored twice.
		Class<? extends Data> type = data.getClass();

		if (!this.hasData(type)) {
			this.chunk.put(type, new Array<Data>(0));
		}

		this.chunk.get(type).add(data);
	}

	public void addData(Array<Data> data) {
		for (Data dat : data) {
			this.addData(dat);
		}
	}

	public boolean hasData(Class<? extends Data> type) {
		return this.chunk.containsKey(type);
	}

	public boolean hasData(Class<? extends Data> type, Data data) {
		// contains with identity false compares with equals rather than ==.
		return this.hasData(type) && this.chunk.get(type).contains(data, false);
	}
	
	public boolean hasId(int id) {
		for (int i =0 , n = this.chunk.size; i<n; i++) {
			if (this.hasId(this.chunk.getKeyAt(i), id)) {
				return true;
			}
		}
		return false;
	}

	public boolean hasId(Class<? extends Data> type, int id) {
		// Like getData(type, id), this needs an existing bucket for the type.
		Array<Data> currentData = this.chunk.get(type);

		for (Data dat : currentData) {
			if (dat.id == id) {
				return true;
			}
		}
		return false;
	}

	public void removeData(Class<? extends Data> type) {
		if (this.hasData(type)) {
			this.chunk.removeKey(type);
		}
	}

	public void removeData(int id) {
		Data dat = this.getData(id);
		if (dat != null) {
			// Only the first entry found with this id is removed, from the bucket of its own
			// class.
			this.removeData(dat.getClass(), dat);
		}
	}
	
	public void removeData(Class<? extends Data> type, int id) {
		Data dat = this.getData(type, id);
		if (dat != null) {
			this.removeData(dat.getClass(), dat);
		}
	}

	public void removeData(Class<? extends Data> type, Data data) {
		if (this.hasData(type, data)) {
			// An emptied bucket stays as a key, so hasData(type) remains true and getTypeCount
			// still counts it.
			this.chunk.get(type).removeValue(data, false);
		}
	}

	public ArrayMap<Class<? extends Data>, Array<Data>> getChunk() {
		// The live map, so edits made through it bypass addData's bucket creation.
		return this.chunk;
	}

	public int getTypeCount() {
		return this.chunk.size;
	}

	public int getDataCount(Class<? extends Data> type) {
		return (this.hasData(type) ? this.chunk.get(type).size : 0);
	}

	public void clear() {
		this.chunk.clear();
	}

	public int getTotalDataCount() {
		int totalCount = 0;
		for (int i = 0, n = this.chunk.size; i < n; i++) {
			totalCount += this.chunk.getValueAt(i).size;
		}
		return totalCount;
	}

	// Format: type names separated by '|', then '$', then JSON entries separated by '|'

	public String join(Json json) {
		// One type name is written per entry, so names line up with entries by index. For example,
		// two ChunkData and one AdData give "ChunkData|ChunkData|AdData$" followed by three JSON
		// entries joined by '|'.
		String joint = "";

		for (int i = 0, n = this.chunk.size; i < n; i++) {
			String name = this.chunk.getKeyAt(i).getSimpleName() + "|";
			for (int j = 0, nj = this.chunk.getValueAt(i).size; j < nj; j++) {
				joint += name;
			}
		}

		// Drops the trailing '|'. Needs at least one entry: with an empty chunk joint is empty and
		// this substring throws.
		joint = joint.substring(0, joint.length() - 1) + "$";

		for (int i = 0, n = this.chunk.size; i < n; i++) {
			Array<Data> currentData = this.chunk.getValueAt(i);

			for (int j = 0, nj = currentData.size; j < nj; j++) {
				joint += json.toJson(currentData.get(j)) + '|';
			}
		}

		return joint.substring(0, joint.length() - 1);
	}
	public Array<Data> split(String joint, Json json, Class<? extends Data>[] types) {
		
		// The first '$' separates the type names from the JSON entries.
		int listDividerPosition = joint.indexOf('$');

		String typeData = joint.substring(0, listDividerPosition);
		String entryData = joint.substring(listDividerPosition + 1, joint.length());

		// String.split takes a regex, where a bare '|' means alternation, so it is escaped.
		String[] typeList = typeData.split("\\|");
		String[] entryList = entryData.split("\\|");

		// Each type name must pair with the entry at the same index.
		if (typeList.length != entryList.length) {
			throw new IllegalArgumentException("entry list and type list has to have the same length. Types: " + typeList.length + " Json: " + entryList.length);
		}
		
		Array<Data> splitData = new Array<Data>(typeList.length);
		
		for (int i =0, n = typeList.length; i<n; i++) {
			String currentType = typeList[i];
			String currentEntry = entryList[i];
			
			Class<? extends Data> foundType = null;
			
			// Matching is by simple name, and the first candidate with that name wins.
			for (int j=0, nj= types.length; j < nj; j++) {
				if (currentType.contentEquals(types[j].getSimpleName())) {
					foundType = types[j];
					break;
				}
			}

			// Entries whose type is not among the candidates are skipped, so the result can be
			// shorter than the list.
			if (foundType != null) {
				splitData.add(json.fromJson(foundType, currentEntry));
			}
		}
		
		return splitData;
	}
	
	/**
	 * Concatenates the buckets in the order of the types array, skipping types with no bucket.
	 */
	public Array<Data> buildList(Class<? extends Data>[] types) {
		Array<Data> dataList = new Array<Data>(0);
			
		for (int i =0, n = types.length;  i < n; i++) {
			if (this.hasData(types[i])) {
				dataList.addAll(this.getData(types[i]));
			}
		}
		
		return dataList;
	}
	
	public void removeData(Class<? extends Data>[] types) {
		for (int i =0, n = types.length;  i < n; i++) {
			this.removeData(types[i]);
		}
	}
	
	/**
	 * Returns null when the type has no bucket. Otherwise matches are returned in ids order,
	 * missing ids are skipped, and a repeated id adds its entry again.
	 */
	public <T extends Data> Array<T> getData(Class<T> type, int[] ids) {
		
		if (this.hasData(type)) {
			Array<T> array = new Array<T>();
			
			for (int i = 0, n = ids.length; i<n; i++) {
				T dat = this.getData(type, ids[i]);
				if (dat != null) {
					array.add(dat);
				}
			}
			
			return array;
		}		
		return null;
	}
}
