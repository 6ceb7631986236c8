/*
 * Builds a scrollable detail view for one question of a game's results. It reads that question's
 * text, the player's answer, the correct answer, the answer time, an optional image, extra notes
 * and a resource link from parallel arrays in GameResultData, all indexed by questionNr. Each
 * piece becomes a centered, wrapping label or button, stacked one per row in a Table that sits in
 * a vertically scrolling pane added to contentTable. An image loads a texture into the region
 * field, which dispose() later releases, and a back button returns to the previous screen.
 */
package com.dortavan.ePROTAI.screens.builders;

import com.dortavan.ePROTAI.Eprotai;
import com.dortavan.ePROTAI.assets.Resources;
import com.dortavan.ePROTAI.content.ContentBuilder;
import com.dortavan.ePROTAI.content.ContentGroup;
import com.dortavan.ePROTAI.content.Screen;
import com.dortavan.ePROTAI.content.ScreenContent;
import com.dortavan.ePROTAI.game.GameResultData;
import com.dortavan.ePROTAI.game.ImageData;
import com.dortavan.ePROTAI.game.ImageManagerRegion;
import com.dortavan.ePROTAI.game.StringUtils;
import com.dortavan.ePROTAI.ui.elements.OvalButton;
import com.dortavan.ePROTAI.ui.elements.RoundedTextButton;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.pelmenex.utilities.PsuGraphics;

public class QuestionResultInfoOverlayBuilder implements ContentBuilder {

    /**
     * Holds the loaded illustration. It is set only in build and only when the question has an
     * image, so dispose() has to check it for null.
     */
    private ImageManagerRegion region;

    /**
     * Removes the region from Eprotai.app's listeners and disposes its texture. If build made no
     * illustration, nothing happens.
     */
    public void dispose() {
        if(region != null) {
            Eprotai.app.removeListener(region);
            region.getTexture().dispose();
        }
    }

    /**
     * Zero-based index into every array of data. The title shows it plus one, so index 0 reads
     * "Klausimas Nr. 1".
     */
    private int questionNr;
    private GameResultData data;

    //region Constructor

    public QuestionResultInfoOverlayBuilder(int question, GameResultData data) {
        this.questionNr = question;
        this.data = data;
    }

    //endregion

    @Override
    public void build(Screen screen, ScreenContent screenContent, ContentGroup content, Table contentTable) {

        // Draws a full-size white backdrop. toBack keeps it behind any actors already in content.
        Image background = new Image(Resources.color.white.region);
        background.setWidth(content.getWidth());
        background.setHeight(content.getHeight());

        content.addActor(background);
        background.toBack();

        Table list = new Table();

        String titleText = "Klausimas Nr. " + (questionNr  + 1);
        String questionText = data.questions[questionNr];
        String answerText = "Jūsų atsakymas: " + data.inputAnswers[questionNr];
        String resourceLink = data.resourceLinks[questionNr];
        String additionalInfo = data.additionalInfo[questionNr];
        String correctAnswerText = "";
        // When there is no correct answer the text stays empty, but its label is still added below
        // as a blank row.
        if(data.correctAnswers[questionNr] != null) {
            correctAnswerText = "Teisingas atsakymas: " + data.correctAnswers[questionNr];
        }
        String timeText = "Laikas: " + data.answerDurations[questionNr] + " sek.";

        //region --- Atom initialization ---

        Label title = new Label(titleText, new LabelStyle(Resources.font.medium, Resources.color.light.color));

        Image illustration = null;

        // Only image ids above zero mean the question has an illustration.
        if(data.images[questionNr] > 0) {

            ImageData imageData = Eprotai.chunk.getData(ImageData.class, data.images[questionNr]);

            // Without NPOT texture support, the region is built from imageData alone. Otherwise
            // "image-<id>.dat" is loaded directly. It comes from internal assets when the image
            // has no location or no local "data" directory exists, and from local storage
            // otherwise.
            if (!PsuGraphics.isNPOTSupported()) {
                region = new ImageManagerRegion(imageData);
            } else {
                FileHandle textureHandle;

                if (imageData.location == null || !Gdx.files.local("data").exists()) {
                    textureHandle = Gdx.files.internal("images/image-" + imageData.id + ".dat");
                } else {
                    textureHandle = Gdx.files.local("images/image-" + imageData.id + ".dat");
                }

                region = new ImageManagerRegion(
                        new TextureRegion(
                                new Texture(textureHandle)
                        ), imageData);
            }

            illustration = new Image(region);
            illustration.setScaling(Scaling.fit);
            illustration.setAlign(Align.center);

        }


        Label question = new Label(questionText, new LabelStyle(Resources.font.getFromSmallest(1), Resources.color.normal.color));

        // The player's answer is shown in green when answerCorrect marks it right, and in red
        // otherwise.
        Label answer = new Label(answerText, new LabelStyle(Resources.font.getFromSmallest(1),
                data.answerCorrect[questionNr] ? Color.GREEN : Color.RED)
        );

        Label correctAnswer = new Label(correctAnswerText,
                new LabelStyle(Resources.font.getFromSmallest(1), Resources.color.light.color)
        );

        Label time = new Label(timeText, new LabelStyle(Resources.font.getFromSmallest(1), Resources.color.dark.color));

        //endregion

        //region --- Label settings ---

        title.setWrap(true);
        question.setWrap(true);
        answer.setWrap(true);
        correctAnswer.setWrap(true);
        time.setWrap(true);

        title.setAlignment(Align.center);
        question.setAlignment(Align.center);
        answer.setAlignment(Align.center);
        correctAnswer.setAlignment(Align.center);
        time.setAlignment(Align.center);

        //endregion

        Label additionalInfoLabel = null;

        // The notes label is created only when StringUtils.emptyToNull returns non-null. Otherwise
        // no row is added for it.
        if(StringUtils.emptyToNull(additionalInfo) != null) {
            additionalInfoLabel = new Label(additionalInfo, new LabelStyle(Resources.font.getFromSmallest(1), Resources.color.light.color));
            additionalInfoLabel.setWrap(true);
            additionalInfoLabel.setAlignment(Align.center);

        }

        RoundedTextButton infoButton = null;

        if(StringUtils.emptyToNull(resourceLink) != null) {

            infoButton = new RoundedTextButton("Papildoma informacija", new LabelStyle(Resources.font.getFromSmallest(1), Resources.color.white.color));
            infoButton.setDrawShadow(false);
            infoButton.getBackground().setColor(Resources.color.light.color);

            infoButton.addListener(new ClickListener() {
                @Override
                public void clicked (InputEvent event, float x, float y) {

                    // The link is read from data again at click time and handed to the platform's
                    // URI opener.
                    Gdx.net.openURI(data.resourceLinks[questionNr]);

                }
            });

        }

        //region --- Adding to table ---

        list.add(title).expandX().fillX().pad(Resources.space.micro).row();

        if (illustration != null) {
            illustration.setScaling(Scaling.fit);
            // The image cell is square, with each side half the content width. Scaling.fit keeps
            // the picture's aspect ratio inside it.
            list.add(illustration).expandX().fillX().width(content.getWidth() / 2).height(content.getWidth() / 2).row();
        }

        list.add(question).expandX().fillX().pad(Resources.space.micro).row();

        list.add(answer).expandX().fillX().pad(Resources.space.micro).row();

        list.add(correctAnswer).expandX().fillX().pad(Resources.space.micro).row();

        list.add(time).expandX().fillX().pad(Resources.space.micro).row();

        if (additionalInfoLabel != null) {
            list.add(additionalInfoLabel).expandX().fillX().pad(Resources.space.micro).row();
        }

        if (infoButton != null) {
            list.add(infoButton).expandX().fillX().pad(Resources.space.micro).row();
        }

        //endregion

        OvalButton backButton = new OvalButton("Atgal");
        backButton.setColor(Resources.color.normal.color);
        backButton.setFontColor(Resources.color.white.color);

        backButton.addListener(new ClickListener() {
            @Override
            public void clicked (InputEvent event, float x, float y) {

                Eprotai.screens.back();

            }
        });

        // fill(.5f, 0f) makes the back button half the row width at its own preferred height.
        list.add(backButton).expandX().fill(.5f, 0f).row();

        ScrollPane scrollPane = new ScrollPane(list);

        // Horizontal scrolling is off, so the wrapped labels break at the pane's width and only
        // vertical scrolling remains.
        scrollPane.setScrollingDisabled(true, false);

        contentTable.add(scrollPane).expand().fill().align(Align.top);

    }
}
