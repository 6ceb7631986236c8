/*
 * Builds the end-of-game summary screen on top of the minimal game screen layout. It shows a
 * title, then one tappable card per question saying whether it was answered correctly and how long
 * it took, then a closing block with the score, the time used against the time allowed, and a
 * share button. All of it goes into one table inside a scroll pane. After a one-second pause the
 * pane scrolls itself from top to bottom over nine seconds, and the first touch on the pane
 * cancels that scroll so the player can take over.
 */
package com.dortavan.ePROTAI.screens.builders;

import com.dortavan.ePROTAI.Eprotai;
import com.dortavan.ePROTAI.assets.Resources;
import com.dortavan.ePROTAI.content.ContentGroup;
import com.dortavan.ePROTAI.content.Screen;
import com.dortavan.ePROTAI.content.ScreenContent;
import com.dortavan.ePROTAI.game.GameResultData;
import com.dortavan.ePROTAI.screens.GameScreen;
import com.dortavan.ePROTAI.ui.BorderFriendlyScrollPane;
import com.dortavan.ePROTAI.ui.elements.QuestionResultButtonClickListener;
import com.dortavan.ePROTAI.ui.elements.RoundedButton;
import com.dortavan.ePROTAI.ui.elements.RoundedTextButton;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.FloatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class GameResultScreenBuilder extends MinimalGameScreenBuilder {

    private BorderFriendlyScrollPane scrollPane;
    /**
     * Source of every value shown. answerCorrect and answerDurations are indexed from 0 to
     * questionCount - 1, so both arrays must hold at least questionCount entries or the loop below
     * throws.
     */
    private GameResultData data;

    public GameResultScreenBuilder(GameScreen gameScreen, GameResultData data) {
        super(gameScreen);
        this.data = data;

    }



    @Override
    public void build(Screen screen, ScreenContent screenContent, ContentGroup content, Table contentTable) {
        super.build(screen, screenContent, content, contentTable);
        Table list = new Table();
        Label title = new Label("Žaidimo rezultatas", new Label.LabelStyle(Resources.font.medium, Resources.color.light.color));
        title.setWrap(true);
        title.setAlignment(Align.center);
        list.add(title).expandX().fillX().pad(Resources.space.small);
        list.row();

        // Builds one card per question. With a questionCount of 0 the list holds only the title
        // and the summary block.
        for (int i = 0, n = data.questionCount; i < n; i++) {
            RoundedButton button = new RoundedButton();
            Label.LabelStyle smallerStyles, bigStyles, microStyles;
            // Correctness picks the whole palette: a correct answer gets white text on the light
            // background set below, and a wrong one gets lightest text on the dark background. The
            // three styles differ only in font size.
            smallerStyles = new Label.LabelStyle(Resources.font.getFromSmallest(1), data.answerCorrect[i] ? Resources.color.white.color : Resources.color.lightest.color);
            bigStyles = new Label.LabelStyle(Resources.font.medium, data.answerCorrect[i] ? Resources.color.white.color : Resources.color.lightest.color);
            microStyles = new Label.LabelStyle(Resources.font.small, data.answerCorrect[i] ? Resources.color.white.color : Resources.color.lightest.color);

            button.getBackground().setColor(data.answerCorrect[i] ? Resources.color.light.color : Resources.color.dark.color);
            // Numbering is shown 1-based, so index 0 reads as question 1.
            Label question = new Label("Klausimas Nr. " + (i + 1), smallerStyles),
                    result = new Label(data.answerCorrect[i] ? "Teisingas!" : "Neteisingas", bigStyles),
                    time = new Label("Atsakymas priimtas per " + data.answerDurations[i] + " sek.", smallerStyles),
                    notification = new Label("(Daugiau informacijos)", microStyles);
            question.setWrap(true);
            result.setWrap(true);
            time.setWrap(true);
            notification.setWrap(true);
            question.setAlignment(Align.center);
            result.setAlignment(Align.center);
            time.setAlignment(Align.center);
            notification.setAlignment(Align.center);
            button.add(question).expandX().fillX().pad(Resources.space.micro).row();
            button.add(result).expandX().fillX().pad(Resources.space.micro).row();
            button.add(time).expandX().fillX().pad(Resources.space.micro).row();
            button.add(notification).expandX().fillX().row();
            // The listener gets both the card's index and the whole result data, so each card's
            // click handling knows which question it belongs to.
            button.addListener(new QuestionResultButtonClickListener(i, data));
            list.add(button).expandX().fillX().pad(Resources.space.micro).row();


        }

        // The summary block sits on its own darkest background and is added as the last row of the
        // scrolling list, so the auto-scroll reaches it at the end.
        Table resultList = new Table();
        resultList.setBackground(new TextureRegionDrawable(Resources.color.darkest.region));
        // The total reads correctCount out of questionCount, then on a second line playDuration
        // out of gameDuration seconds, e.g. 7 of 10 and 84 of 120.
        Label listTitle = new Label("Turo rezultatas:", new Label.LabelStyle(Resources.font.medium, Resources.color.white.color)),
                resultTotal = new Label("Teisingai atsakyta " + data.correctCount + " iš " + data.questionCount + "\nAtsakyta per " + data.playDuration + " sek. iš " + data.gameDuration + " sek.", new Label.LabelStyle(Resources.font.getFromSmallest(1), Resources.color.lightest.color));


        listTitle.setWrap(true);
        resultTotal.setWrap(true);
        listTitle.setAlignment(Align.center);
        resultTotal.setAlignment(Align.center);

        RoundedTextButton shareButton = new RoundedTextButton("Dalintis rezultatu", new Label.LabelStyle(Resources.font.getFromSmallest(1), Resources.color.normal.color));
        shareButton.setDrawShadow(false);
        shareButton.getBackground().setColor(Resources.color.lightest.color);
        shareButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Hands the prepared shareText from the result data to the platform host's share
                // call; this screen builds no share text of its own.
                Eprotai.host.shareContent("Dalintis rezultatu per :", "", data.shareText);
            }
        });

        resultList.add(listTitle).expandX().fillX().pad(Resources.space.micro).row();
        resultList.add(resultTotal).expandX().fillX().pad(Resources.space.micro).row();
        resultList.add(shareButton).expandX().fillX().pad(Resources.space.micro).padBottom(Resources.space.small).row();
        list.add(resultList).expandX().fillX().pad(Resources.space.micro).row();

        scrollPane = new BorderFriendlyScrollPane(list, screenContent);
        contentTable.add(scrollPane).expand().fill().align(Align.top);

        // update receives the interpolated progress. Calling super first stores the new value,
        // which is then applied as the vertical scroll percent. For example, 4.5 s into the 9 s
        // run the pane sits at 0.5, halfway down.
        FloatAction action = new FloatAction() {
            @Override
            public void update(float percent) {
                super.update(percent);
                scrollPane.setScrollPercentY(getValue());
            }
        };
        action.setActor(scrollPane);
        action.setInterpolation(Interpolation.linear);
        action.setStart(0);
        action.setEnd(1);
        action.setValue(0);
        // Runs linearly from 0 to 1 over 9 seconds, and starts only after the 1-second delay
        // wrapped around it below.
        action.setDuration(9);
        scrollPane.addAction(Actions.delay(1, action));


        scrollPane.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Any touch removes the pending delay or the running scroll for good; nothing
                // restarts it.
                scrollPane.clearActions();
                // Returning false leaves the touch unclaimed by this listener, so the pane's own
                // drag scrolling still receives it.
                return false;
            }
        });
    }
}
