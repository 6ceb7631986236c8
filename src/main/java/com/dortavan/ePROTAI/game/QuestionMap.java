/*
 * Sorts questions into ten buckets keyed by type name and offers an id array per bucket for random
 * picks. Choice questions go by answer count, 2 to 5, into AB through ABCDE. Free-text ones go
 * into input. Any question with a positive imageId goes into the matching visual- bucket instead.
 * Choice questions with other answer counts land in no bucket. GameProcessor asks getIds for a
 * flow's type, then getQuestion for the id it picked.
 */
package com.dortavan.ePROTAI.game;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.IntMap;

public class QuestionMap {
	private IntMap<QuestionData> abQuestions;
	private IntMap<QuestionData> abcQuestions;
	private IntMap<QuestionData> abcdQuestions;
	private IntMap<QuestionData> abcdeQuestions;
	private IntMap<QuestionData> inputQuestions;
	
	private IntMap<QuestionData> abQuestionsVisual;
	private IntMap<QuestionData> abcQuestionsVisual;
	private IntMap<QuestionData> abcdQuestionsVisual;
	private IntMap<QuestionData> abcdeQuestionsVisual;
	private IntMap<QuestionData> inputQuestionsVisual;
	
	private ArrayMap<String, int[]> idMap;
	private ArrayMap<String, IntMap<QuestionData>> typeMap;
	
	private int[] abQuestionIds;
	private int[] abcQuestionIds;
	private int[] abcdQuestionIds;
	private int[] abcdeQuestionIds;
	private int[] inputQuestionIds;
	
	private int[] abQuestionVisualIds;
	private int[] abcQuestionVisualIds;
	private int[] abcdQuestionVisualIds;
	private int[] abcdeQuestionVisualIds;
	private int[] inputQuestionVisualIds;
	
	public QuestionMap(Array<QuestionData> questions){
		this.abQuestions = new IntMap<QuestionData>(0);
		this.abcQuestions = new IntMap<QuestionData>(0);
		this.abcdQuestions = new IntMap<QuestionData>(0);
		this.abcdeQuestions = new IntMap<QuestionData>(0);
		this.inputQuestions = new IntMap<QuestionData>(0);
		this.abQuestionsVisual = new IntMap<QuestionData>(0);
		this.abcQuestionsVisual = new IntMap<QuestionData>(0);
		this.abcdQuestionsVisual = new IntMap<QuestionData>(0);
		this.abcdeQuestionsVisual = new IntMap<QuestionData>(0);
		this.inputQuestionsVisual = new IntMap<QuestionData>(0);
		
		// Both maps receive the ten keys in the same order, which the id-filling loop relies on.
		this.idMap = new ArrayMap<String, int[]>(10);
		this.typeMap = new ArrayMap<String, IntMap<QuestionData>>(10);
		
		typeMap.put("AB", abQuestions);
		typeMap.put("ABC", abcQuestions);
		typeMap.put("ABCD", abcdQuestions);
		typeMap.put("ABCDE", abcdeQuestions);
		typeMap.put("input", inputQuestions);
		typeMap.put("visual-AB", abQuestionsVisual);
		typeMap.put("visual-ABC", abcQuestionsVisual);
		typeMap.put("visual-ABCD", abcdQuestionsVisual);
		typeMap.put("visual-ABCDE", abcdeQuestionsVisual);
		typeMap.put("visual-input", inputQuestionsVisual);
		
		// A repeated id within one bucket replaces the earlier question.
		for (QuestionData question : questions){
			int id = question.id;
			if (question.choiceList){
				if (question.answers.length == 5){
					if (question.imageId > 0) abcdeQuestionsVisual.put(id, question);
					else abcdeQuestions.put(id, question);
				} else if (question.answers.length == 4){
					if (question.imageId > 0) abcdQuestionsVisual.put(id, question);
					else abcdQuestions.put(id, question);
				} else if (question.answers.length == 3){
					if (question.imageId > 0) abcQuestionsVisual.put(id, question);
					else abcQuestions.put(id, question);
				} else if (question.answers.length == 2){
					if (question.imageId > 0) abQuestionsVisual.put(id, question);
					else abQuestions.put(id, question);
				}
			} else {
				if (question.imageId > 0) inputQuestionsVisual.put(id, question);
				else inputQuestions.put(id, question);
			}
		}
		
		// Arrays are sized only after sorting, so each matches its bucket's count.
		this.abQuestionIds = new int[abQuestions.size];
		this.abcQuestionIds = new int[abcQuestions.size];
		this.abcdQuestionIds = new int[abcdQuestions.size];
		this.abcdeQuestionIds = new int[abcdeQuestions.size];
		this.inputQuestionIds = new int[inputQuestions.size];
		this.abQuestionVisualIds = new int[abQuestionsVisual.size];
		this.abcQuestionVisualIds = new int[abcQuestionsVisual.size];
		this.abcdQuestionVisualIds = new int[abcdQuestionsVisual.size];
		this.abcdeQuestionVisualIds = new int[abcdeQuestionsVisual.size];
		this.inputQuestionVisualIds = new int[inputQuestionsVisual.size];
		
		idMap.put("AB", abQuestionIds);
		idMap.put("ABC", abcQuestionIds);
		idMap.put("ABCD", abcdQuestionIds);
		idMap.put("ABCDE", abcdeQuestionIds);
		idMap.put("input", inputQuestionIds);
		idMap.put("visual-AB", abQuestionVisualIds);
		idMap.put("visual-ABC", abcQuestionVisualIds);
		idMap.put("visual-ABCD", abcdQuestionVisualIds);
		idMap.put("visual-ABCDE", abcdeQuestionVisualIds);
		idMap.put("visual-input", inputQuestionVisualIds);
		
		// Walks typeMap and idMap by index, which lines up because both were filled in the same
		// key order. Each id array receives its bucket's keys in IntMap iteration order, not
		// sorted.
		for (int i=0, n=typeMap.size; i<n; i++){
			IntMap<QuestionData> currentMap = typeMap.getValueAt(i);
			int[] currentIdMap = idMap.getValueAt(i);
			int j=0;
			IntMap.Keys currentKeys = currentMap.keys();
			while (currentKeys.hasNext){
				currentIdMap[j] = currentKeys.next();
				j++;
			}
		}
	}
	
	/**
	 * Returns null for an unknown type name.
	 */
	public int[] getIds(String type){
		return idMap.get(type);
	}
	
	/**
	 * Returns null for an id missing from the bucket; an unknown type yields a null map and throws
	 * NullPointerException.
	 */
	public QuestionData getQuestion(String type, int id){
		return typeMap.get(type).get(id);
	}
}
