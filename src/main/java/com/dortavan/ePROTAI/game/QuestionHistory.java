/*
 * Tracks ids of questions already shown so random picks avoid repeats, and converts that list to
 * and from space-separated text. getRandom draws from ids missing from the history, shrinks the
 * history when all are used, and records the pick.
 */
package com.dortavan.ePROTAI.game;

import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.Pools;

public class QuestionHistory {
	private IntArray history;
	
	public QuestionHistory(){
		this.history =  new IntArray(0);
	}
	
	/**
	 * Once every id has been seen, the history is cut back to the last id so that id is not picked
	 * again right away, unless it is the only one.
	 */
	public int getRandom(float uniqueChance, int[] ids){
		int result = getUniqueRandom(ids);
		
		if (result == -1){
			reset();
			result = getUniqueRandom(ids);
		}
		
		// Still none means the only id left was the kept last one, so the history is cleared and
		// that id is picked.
		if (result == -1){
			history.clear();
			result = getUniqueRandom(ids);
		}
		
		if (!history.contains(result)){
			history.add(result);
		}
		
		return result;
	}
	
	private int getUniqueRandom(int[] ids){
		// Scratch list from the libGDX pool, cleared after obtaining and freed before returning.
		IntArray uniqueIds = Pools.obtain(IntArray.class);
		uniqueIds.clear();
		
		for (int i=0, n=ids.length; i<n; i++){
			if (!history.contains(ids[i])){
				uniqueIds.add(ids[i]);
			}
		}
		
		int retVal;
		
		if (uniqueIds.size == 0){
			retVal = -1;
		} else {
			retVal = uniqueIds.random();
		}
		
		Pools.free(uniqueIds);
		
		return retVal;
	}
	
	/**
	 * Writes the ids as space-separated text, such as 4 9 12, with no trailing space.
	 */
	public String toJson(Json json) {
		String output = "";
		for (int i=0, n=history.size; i<n; i++){
			output += history.get(i) + " ";
		}
		if (output.length() > 0) output = output.substring(0, output.length() - 1);
		return output;
	}

	public void fromJson(Json json, String data) {
		// Empty input leaves the current history unchanged.
		if (!"".equals(data)){
			this.history.clear();
			String[] numbers = data.split("\\s+");
			for (int i=0, n=numbers.length; i<n; i++){
				this.history.add(Integer.parseInt(numbers[i]));
			}
		}
	}

	public void reset() {
		int lastId = history.get(history.size - 1);
		history.clear();
		history.add(lastId);
	}
}
