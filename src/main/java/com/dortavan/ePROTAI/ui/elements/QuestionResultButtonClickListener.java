/*
 * Click listener that opens an overlay for one question of a game result, passing on the question
 * number and result data given at construction. Each click adds a new overlay.
 */
package com.dortavan.ePROTAI.ui.elements;

import com.dortavan.ePROTAI.Eprotai;
import com.dortavan.ePROTAI.game.GameResultData;
import com.dortavan.ePROTAI.screens.QuestionResultInfoOverlay;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class QuestionResultButtonClickListener extends ClickListener {
    private GameResultData data;
    private int question;

    public QuestionResultButtonClickListener(int question, GameResultData resultData) {
        this.data = resultData;
        this.question = question;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Eprotai.screens.addOverlay(new QuestionResultInfoOverlay(question, data));
    }
}
