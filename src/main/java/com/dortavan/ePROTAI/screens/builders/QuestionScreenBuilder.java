/*
 * Builds the in-game screen for a single question. It has a title bar with a countdown, the
 * creator name and the game position, then a shadowed box holding the question text and an
 * optional tappable illustration. Below that sits either a shuffled multiple-choice list or a
 * free-text field. Every answer input is passed to the game through setAnswer and enables the
 * active screen's content controls. updateTime relies on the timer widgets that build creates, so
 * it must only be called after build; when time drops below the game's minimum, it starts a
 * shake-and-blink warning with a clock sound, which it stops once time no longer ticks.
 */
package com.dortavan.ePROTAI.screens.builders;

import com.dortavan.ePROTAI.Eprotai;
import com.dortavan.ePROTAI.assets.Resources;
import com.dortavan.ePROTAI.content.BorderContent;
import com.dortavan.ePROTAI.content.ContentGroup;
import com.dortavan.ePROTAI.content.Screen;
import com.dortavan.ePROTAI.content.ScreenContent;
import com.dortavan.ePROTAI.game.GameProcessor;
import com.dortavan.ePROTAI.game.ImageData;
import com.dortavan.ePROTAI.game.ImageManagerRegion;
import com.dortavan.ePROTAI.game.QuestionData;
import com.dortavan.ePROTAI.screens.GameScreen;
import com.dortavan.ePROTAI.screens.IllustrationViewOverlay;
import com.dortavan.ePROTAI.ui.DynamicLabel;
import com.dortavan.ePROTAI.ui.KeyboardAwareField;
import com.dortavan.ePROTAI.ui.SizeScalableImage;
import com.dortavan.ePROTAI.ui.drawables.ShadowDrawable;
import com.dortavan.ePROTAI.ui.drawables.TextFieldCursorDrawable;
import com.dortavan.ePROTAI.ui.elements.ChoiceList;
import com.dortavan.ePROTAI.ui.elements.ChoiceListListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.Scaling;
import com.pelmenex.utilities.PsuGraphics;

public class QuestionScreenBuilder extends GameScreenBuilder {

    /**
     * Maps each position in the displayed choice list to an index in data.answers. It is filled
     * only when the question uses a choice list.
     */
    private IntArray map;

    private Label questionText;
    private SizeScalableImage timerIcon;

    /**
     * Records the timer icon's x before the shake starts, so stopNotifyTime can put the icon back.
     */
    private float initialTimeX = 0;
    /**
     * Guards the warning so the sound and actions start only once, and stop only if they were
     * started.
     */
    private boolean notifying = false;

    private Label timeLabel;

    private ImageManagerRegion region;

    private QuestionData data;
    private KeyboardAwareField textField;
    private GameProcessor game;

    //region Constructor

    public QuestionScreenBuilder(GameScreen gameScreen, GameProcessor game, QuestionData data) {
        super(gameScreen, true, false);
        this.data = data;
        this.game = game;
    }

    //endregion

    public KeyboardAwareField getTextField() {
        return textField;
    }

    /**
     * Values under ten get a leading zero, so 7 shows "07" while 12 shows "12".
     */
    public void updateTime(int timeLeft) {

        if(game.isTimeTicking()) {

            if(timeLeft < 10) {
                timeLabel.setText("0" + timeLeft);
            } else {
                timeLabel.setText("" + timeLeft);
            }

            // The warning starts on the first tick below the minimum. Later ticks leave it running
            // because notifying is already true.
            if(timeLeft < game.getMinTime() && !notifying) {
                notifyTime();
            }

        } else if(notifying) {
            stopNotifyTime();
        }

    }

    private void notifyTime() {

        Resources.audio.playClock();

        notifying = true;

        initialTimeX = timerIcon.getX();

        // Moving by the icon's own x first slides it to x 0. It then swings forever between 0 and
        // twice the start. For example, an icon starting at x 8 goes to 0, then 16, then 0, and so
        // on.
        float moveDistance = timerIcon.getX();

        timerIcon.addAction(Actions.sequence(
                Actions.moveBy(-moveDistance, 0, .3f),
                Actions.forever(Actions.sequence(
                        Actions.moveBy(moveDistance * 2, 0, .3f),
                        Actions.moveBy(-moveDistance * 2, 0, .3f)
                ))
        ));

        // The label blinks red and then white, half a second each, until stopNotifyTime clears its
        // actions.
        timeLabel.addAction(Actions.forever(
                Actions.sequence(
                        Actions.color(Color.RED, .5f),
                        Actions.color(Resources.color.white.color, .5f)
                )
        ));

    }

    private void stopNotifyTime() {

        Resources.audio.stopClock();

        notifying = false;
        // Resets the colour and position and removes both forever-actions. Without clearActions
        // the shake and blink would carry on.
        timeLabel.setColor(Resources.color.white.color.cpy());
        timerIcon.setX(initialTimeX);
        timerIcon.clearActions();
        timeLabel.clearActions();

    }

    public ImageManagerRegion getRegion() {
        return region;
    }

    @Override
    public void build(Screen screen, ScreenContent screenContent, ContentGroup content, Table contentTable) {

        super.build(screen, screenContent, content, contentTable);

        Table titleBar = new Table();
        titleBar.setBackground(new TextureRegionDrawable(Resources.color.normal.region));

        // Assigned here and not in the constructor. updateTime and notifyTime use this icon and
        // timeLabel, so they only work after build.
        timerIcon = new SizeScalableImage(Resources.texture.timerIcon);
        timerIcon.scaleSize();
        titleBar.add(timerIcon).padLeft(Resources.space.micro);

        timeLabel = new Label("" + game.getTimeLeft(),
                new Label.LabelStyle(Resources.font.getFromSmallest(1), Resources.color.white.color.cpy()));

        titleBar.add(timeLabel).left().padLeft(Resources.space.micro);

        Label category = new Label("" + data.creatorName,
                new Label.LabelStyle(Resources.font.getSmallest(), Resources.color.dark.color));

        Label position = new Label(game.getPosition(), new Label.LabelStyle(Resources.font.getFromSmallest(1), Resources.color.white.color));

        titleBar.add(category).center().padRight(Resources.space.xlarge).expandX();
        titleBar.add(position).right().padRight(Resources.space.micro);

        contentTable.add(titleBar).expandX().fillX().row();

        Table questionBox = new Table() {
            // Drawn after the table's own content. One strip of height space.small goes just below
            // the box and one just above it, both outside its bounds, with the shadow direction
            // switched for each.
            private ShadowDrawable shadow = new ShadowDrawable(Resources.color.black.region, ShadowDrawable.Direction.Up);

            @Override
            public void draw(SpriteBatch batch, float parentAlpha) {

                super.draw(batch, parentAlpha);

                float myX = getX();
                float myY = getY();
                float myWidth = getWidth();
                float myHeight = getHeight();

                float shadowSize = Resources.space.small;

                shadow.setDirection(ShadowDrawable.Direction.Down);
                shadow.draw(batch, myX, myY - shadowSize, myWidth, shadowSize);
                shadow.setDirection(ShadowDrawable.Direction.Up);
                shadow.draw(batch, myX, myY + myHeight, myWidth, shadowSize);

            }
        };
        questionBox.setBackground(new TextureRegionDrawable(Resources.color.white.region));

        Image illustration = null;

        // Loads the illustration from the same sources and under the same NPOT rule as the results
        // overlay. The region stays reachable through getRegion.
        if(data.imageId > 0) {

            ImageData imageData = Eprotai.chunk.getData(ImageData.class, data.imageId);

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

            illustration.addListener(new ClickListener() {
                @Override
                public void clicked (InputEvent event, float x, float y) {
                    // Tapping the image opens a full view that reuses this same region, plus the
                    // question data and game.
                    Eprotai.screens.addOverlay(new IllustrationViewOverlay(region, data, game));
                }
            });

        }

        // A DynamicLabel is used only when an illustration shares the box. Without one, a plain
        // Label is used.
        if(illustration != null) {
            questionText = new DynamicLabel(data.questionText, Resources.font.getFromSmallest(1), Resources.color.dark.color, Resources.font);
        } else {
            questionText = new Label(data.questionText, new Label.LabelStyle(Resources.font.getFromSmallest(1), Resources.color.dark.color));
        }

        questionText.setWrap(true);
        questionText.setAlignment(Align.center);

        // With an illustration, the image takes the spare space and the text only spans the width.
        // Without one, the text fills the whole box.
        if(illustration != null) {
            questionBox.add(illustration).expand().fill().padTop(Resources.space.micro);
            questionBox.row();
            questionBox.add(questionText).expandX().fillX().pad(Resources.space.micro);
        }
        else {
            questionBox.add(questionText).expand().fill().pad(Resources.space.micro);
        }

        contentTable.add(questionBox).expand().fill();

        if(data.choiceList) {

            ChoiceList.ChoiceListStyle style = new ChoiceList.ChoiceListStyle();
            style.listTitleStyle = new Label.LabelStyle(Resources.font.getFromSmallest(1), Resources.color.darkest.color);
            style.checkedChoiceStyle = new Label.LabelStyle(Resources.font.getFromSmallest(1), Resources.color.normal.color);
            style.unckeckedChoiceStyle = new Label.LabelStyle(Resources.font.getFromSmallest(1), Resources.color.dark.color);
            style.checkedColor = Resources.color.lightest.color;
            style.uncheckedColor = Resources.color.light.color;
            style.defaultColor = Resources.color.white.color;
            style.defaultStyle = new Label.LabelStyle(Resources.font.getFromSmallest(1), Resources.color.normal.color);

            // Shuffles the answer order through an index map. For example, with answers {A,B,C}
            // and a shuffled map {2,0,1}, the list shows C, A, B. An empty answers array gives an
            // empty list.
            String[] original = data.answers;
            String[] variantTitles = new String[original.length];

            map = new IntArray();

            for(int i = 0, n = original.length; i < n; i++) {
                map.add(i);
            }

            map.shuffle();

            for(int i = 0, n = original.length; i < n; i++) {
                variantTitles[i] = original[map.get(i)];
            }

            ChoiceList choiceList = new ChoiceList(style, null, variantTitles, -1);

            choiceList.setChoiceListener(new ChoiceListListener() {
                @Override
                public void onChecked(ChoiceList list, int index) {

                    Resources.audio.playClick();

                    // Translates the checked position back to the original answer index. In the
                    // example above, checking the first row sends setAnswer(2).
                    gameScreen.getGame().setAnswer(map.get(index));

                    // Enables the screen's controls and blocks the list, so only the first choice
                    // counts. The right border then pulses forever: after a 2-second delay it
                    // widens by space.medium and shrinks back over one second.
                    Eprotai.screens.getActive().getContent().enable();
                    list.block();

                    float size = Resources.space.medium;
                    BorderContent bcontent = Eprotai.screens.getActive().getContent().getBorderRight();
                    bcontent.addAction(Actions.forever(Actions.delay(2f, Actions.sequence(
                            Actions.sizeBy(size, 0, .5f, Interpolation.circleOut),
                            Actions.sizeBy(-size, 0, .5f, Interpolation.circleIn)))));

                }
            });

            contentTable.row().space(Resources.space.micro);
            contentTable.add(choiceList).expandX().fill(.95f, 1f).padBottom(Resources.space.micro);

        } else {

            TextField.TextFieldStyle style = new TextField.TextFieldStyle();
            style.font = Resources.font.getFromSmallest(1);
            style.fontColor = Resources.color.normal.color;

            style.messageFont = style.font;
            style.messageFontColor = Resources.color.light.color;

            // Gives the field a fixed inner padding of space.small on every side, with a minimum
            // size of twice that padding.
            style.background = new TextureRegionDrawable(Resources.color.lightest.region) {
                private float space = Resources.space.small;
                @Override
                public float getLeftWidth() {
                    return space;
                }

                @Override
                public float getRightWidth() {
                    return space;
                }

                @Override
                public float getTopHeight() {
                    return space;
                }

                @Override
                public float getBottomHeight() {
                    return space;
                }

                @Override
                public float getMinWidth() {
                    return space * 2;
                }

                @Override
                public float getMinHeight() {
                    return space * 2;
                }
            };

            style.cursor = new TextFieldCursorDrawable(Resources.color.normal.region);

            style.disabledFontColor = Resources.color.light.color;

            style.selection = new TextureRegionDrawable(Resources.color.darkest.region);

            // While the keyboard is shown and the question has an image, the question text aligns
            // to the top. It returns to center when the keyboard hides. The top alignment is
            // posted to run on the render thread's next frame.
            textField = new KeyboardAwareField("", style) {
                @Override
                public void onKeyboardShown() {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            if(data.imageId > 0) {
                                questionText.setAlignment(Align.top);
                            }
                        }
                    });
                }

                @Override
                public void onKeyboardHiden() {
                    if(data.imageId > 0) {
                        questionText.setAlignment(Align.center);
                    }
                }
            };

            textField.setMessageText("Įveskite atsakymą ...");
            textField.setTextFieldListener(new TextField.TextFieldListener() {
                @Override
                public void keyTyped(TextField textField, char c) {

                    // Every keystroke sends the whole current text as the answer. An empty field
                    // disables only the right side, so moving on needs some text.
                    gameScreen.getGame().setAnswer(textField.getText());

                    if(textField.getText().contentEquals(""))
                        Eprotai.screens.getActive().getContent().disableRight();
                    else
                        Eprotai.screens.getActive().getContent().enable();

                }
            });

            contentTable.row().space(Resources.space.micro);
            contentTable.add(textField).expandX().fill(.95f, 1f).padBottom(Resources.space.micro);

        }

    }
}
