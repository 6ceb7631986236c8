/*
 * Lays out a question screen's side borders during a game: the right border advances to the next
 * question and the left one asks whether to quit. Advancing asks the shared game object for the
 * next question. It then shows either the next question screen or, when none is left, the result
 * screen, and finally stops the current game screen. A right border that should not be usable yet
 * is disabled once the base layout is built.
 */
package com.dortavan.ePROTAI.screens.builders;

import com.dortavan.ePROTAI.Eprotai;
import com.dortavan.ePROTAI.assets.Resources;
import com.dortavan.ePROTAI.content.BorderContent;
import com.dortavan.ePROTAI.content.ContentGroup;
import com.dortavan.ePROTAI.content.Screen;
import com.dortavan.ePROTAI.content.ScreenContent;
import com.dortavan.ePROTAI.game.QuestionData;
import com.dortavan.ePROTAI.screens.GameResultScreen;
import com.dortavan.ePROTAI.screens.GameScreen;
import com.dortavan.ePROTAI.screens.QuestionScreen;
import com.dortavan.ePROTAI.ui.SizeScalableImage;
import com.dortavan.ePROTAI.ui.elements.BorderButton;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class GameScreenBuilder extends ComplexScreenBuilder {

    protected GameScreen gameScreen;

    /**
     * When false, build disables the right border right after the base build.
     */
    private boolean rightShown;

    public GameScreenBuilder(GameScreen gameScreen, boolean hasRight, boolean rightShown) {
        super(true, hasRight);
        this.gameScreen = gameScreen;
        this.rightShown = rightShown;
    }

    @Override
    public void build(Screen screen, ScreenContent screenContent, ContentGroup content, Table contentTable) {
        super.build(screen, screenContent, content, contentTable);
        if (!rightShown) {
            screenContent.disableRight();
        }
    }

    @Override
    protected void buildBorderRight(Screen screen, ScreenContent screenContent, ContentGroup content, BorderContent borderContent) {
        borderContent.setMaxWidth(1f);
        borderContent.setIcon(new TextureRegionDrawable(Resources.texture.arrowRight));
        Table borderTable = borderContent.getTable();
        borderTable.add(new SizeScalableImage(Resources.texture.arrowRight));
        borderTable.row().space(Resources.space.medium);
        borderTable.add(new Label("Toliau...", new Label.LabelStyle(Resources.font.medium, Resources.color.normal.color)));
        borderContent.setOpenAction(new Runnable() {
            @Override
            public void run() {
                // requestNext must come before update. update then returns the next question's
                // data, or null, which checkGame treats as the end of the game.
                gameScreen.getGame().requestNext();
                checkGame(gameScreen.getGame().update());
                // The current game screen is stopped only after the next screen has been
                // activated.
                gameScreen.stop();
            }
        });
    }

    /**
     * Plays the next-step sound in both cases, then replaces the screen. Null means no question
     * remains, so the results for the same game object are shown; otherwise a fresh question
     * screen is built for the given data.
     */
    public void checkGame(QuestionData questionData) {
        Resources.audio.playNext();
        if (questionData == null) {
            Eprotai.screens.activate(new GameResultScreen(gameScreen.getGame()));
        } else {
            Eprotai.screens.activate(new QuestionScreen(gameScreen.getGame(), questionData));
        }
    }


    @Override
    protected void buildBorderLeft(Screen screen, ScreenContent screenContent, ContentGroup content, BorderContent borderContent) {
        borderContent.setMaxWidth(0.666f);
        Table borderTable = borderContent.getTable();
        borderTable.add(new SizeScalableImage(Resources.texture.exitIcon));
        borderTable.row().space(Resources.space.medium);
        Label title = new Label("Ar tikrai norite nutraukti žaidimą?", new Label.LabelStyle(Resources.font.getFromSmallest(1), Resources.color.normal.color));
        title.setWrap(true);
        title.setAlignment(Align.center);
        borderContent.getTable().add(title).expandX().fillX().padLeft(Resources.space.medium).padRight(Resources.space.medium);
        BorderButton yesButton = new BorderButton("Taip");
        BorderButton noButton = new BorderButton("Ne");
        yesButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Ends the game through the game object; this listener makes no screen change
                // itself.
                gameScreen.getGame().end();
            }
        });
        noButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Declining just returns to the previous screen through the screen manager.
                Eprotai.screens.back();
            }
        });
        borderTable.row().space(Resources.space.small);
        borderTable.add(yesButton).expandX().fillX();
        borderTable.row().space(Resources.space.small);
        borderTable.add(noButton).expandX().fillX();
        borderTable.row().space(Resources.space.small);

    }
}
