/*
 * Overlay showing details for one question index of a finished game's results.
 */
package com.dortavan.ePROTAI.screens;

import com.dortavan.ePROTAI.Eprotai;
import com.dortavan.ePROTAI.content.Screen;
import com.dortavan.ePROTAI.game.GameResultData;
import com.dortavan.ePROTAI.screens.builders.QuestionResultInfoOverlayBuilder;

public class QuestionResultInfoOverlay extends Screen{
	public QuestionResultInfoOverlay(int question, GameResultData data){
		setBuilder(new QuestionResultInfoOverlayBuilder(question, data));
	}

	/**
	 * The overlay is removed first, then the builder's resources are released, but only if the
	 * builder is the expected type.
	 */
	@Override
	public void onBack(){
		Eprotai.screens.removeOverlay();
		if(getBuilder() instanceof QuestionResultInfoOverlayBuilder) ((QuestionResultInfoOverlayBuilder)getBuilder()).dispose();
	}
}
