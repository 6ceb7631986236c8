/*
 * Builds the full-view overlay for a question's illustration. It has a title bar with a countdown,
 * the question's creator name and the game position, and below it a white box that holds the
 * picture when the question has one. The picture can be pinched to zoom, dragged, double-tapped to
 * enlarge, or single-tapped to close the overlay. updateTime is driven from outside with the
 * seconds left. Once the time drops under the game's minimum it starts a shaking icon and a
 * red-flashing label, and it undoes both when the timer stops. It needs build to have run first,
 * since it uses the timer widgets that build creates.
 */
package com.dortavan.ePROTAI.screens.builders;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.color;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.dortavan.ePROTAI.Eprotai;
import com.dortavan.ePROTAI.assets.Resources;
import com.dortavan.ePROTAI.content.ContentBuilder;
import com.dortavan.ePROTAI.content.ContentGroup;
import com.dortavan.ePROTAI.content.Screen;
import com.dortavan.ePROTAI.content.ScreenContent;
import com.dortavan.ePROTAI.game.GameProcessor;
import com.dortavan.ePROTAI.game.QuestionData;
import com.dortavan.ePROTAI.screens.IllustrationViewOverlay;
import com.dortavan.ePROTAI.ui.SizeScalableImage;
import com.dortavan.ePROTAI.ui.drawables.ShadowDrawable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;

public class IllustrationViewOverlayBuilder implements ContentBuilder {

    private TextureRegion region;
    private GameProcessor gameProcessor;
    private SizeScalableImage timerIcon;
    private Label timeLabel;
    /**
     * X of the timer icon before shaking starts. stopNotifyTime restores it so the icon returns to
     * its layout place.
     */
    private float initialTimeX;
    /**
     * Keeps the warning animations from being queued more than once; notifyTime sets it and
     * stopNotifyTime clears it.
     */
    private boolean notifying;


    private QuestionData data;
    private Image illustration;

    public IllustrationViewOverlayBuilder(TextureRegion region, IllustrationViewOverlay overlay, QuestionData questionData, GameProcessor processor) {
        this.data = questionData;
        this.region = region;
        this.gameProcessor = processor;

    }

    /**
     * Formats the seconds as at least two digits, e.g. 7 becomes "07" and 12 stays "12". The
     * warning starts only while the timer ticks, and a running warning is cleared once it stops
     * ticking.
     */
    public void updateTime(int timeLeft) {
        if (gameProcessor.isTimeTicking()) {
            if (timeLeft < 10) {
                timeLabel.setText("0" + timeLeft);
            } else {
                timeLabel.setText(timeLeft + "");
            }
            if (timeLeft < gameProcessor.getMinTime() && !notifying) {
                notifyTime();
            }
        } else {
            if (notifying) {
                stopNotifyTime();
            }
        }
    }

    private void notifyTime() {
        notifying = true;
        initialTimeX = timerIcon.getX();
        // The swing amplitude is the icon's own x offset. At x = 4 it first slides to 0, then
        // swings to 8 and back to 0 forever, 0.3 s per leg.
        float moveDistance = timerIcon.getX();
        timerIcon.addAction(sequence(moveBy(-moveDistance, 0, 0.3f), forever(sequence(moveBy(2 * moveDistance, 0, 0.3f), moveBy(-2 * moveDistance, 0, 0.3f)))));
        // Flashes the label red and back to white once per second, with no end until
        // stopNotifyTime clears it.
        timeLabel.addAction(forever(sequence(color(Color.RED, 0.5f), color(Resources.color.white.color, 0.5f))));
    }

    private void stopNotifyTime() {
        notifying = false;
        // The color is reset explicitly because clearing the actions alone would leave the label
        // at whatever tint the flash had reached.
        timeLabel.setColor(Resources.color.white.color.cpy());
        timerIcon.setX(initialTimeX);
        timerIcon.clearActions();
        timeLabel.clearActions();
    }

    @Override
    public void build(Screen screen, ScreenContent screenContent, ContentGroup content, Table contentTable) {

        Table titleBar = new Table();
        titleBar.setBackground(new TextureRegionDrawable(Resources.color.normal.region));

        //title bar layout preparation

        timerIcon = new SizeScalableImage(Resources.texture.timerIcon);
        timerIcon.scaleSize();
        titleBar.add(timerIcon).padLeft(Resources.space.micro);

        // The copied color gives this label its own Color instance instead of the shared resource
        // one.
        timeLabel = new Label(gameProcessor.getTimeLeft() + "", new Label.LabelStyle(Resources.font.getFromSmallest(1), Resources.color.white.color.cpy()));
        titleBar.add(timeLabel).left().padLeft(Resources.space.micro);

        Label category = new Label(data.creatorName + "", new Label.LabelStyle(Resources.font.getSmallest(), Resources.color.dark.color));
        Label position = new Label(gameProcessor.getPosition(), new Label.LabelStyle(Resources.font.getFromSmallest(1), Resources.color.white.color));

        titleBar.add(category).center().padRight(Resources.space.xlarge).expandX();
        titleBar.add(position).right().padRight(Resources.space.micro);


        contentTable.add(titleBar).expandX().fillX().row();
        Table questionBox = new Table() {
            // One shadow drawable serves both edges; draw switches its direction before each
            // strip.
            private ShadowDrawable shadow = new ShadowDrawable(Resources.color.black.region, ShadowDrawable.Direction.Up);

            @Override
            public void draw(SpriteBatch batch, float parentAlpha) {
                super.draw(batch, parentAlpha);

                //get the bounds
                float myX = this.getX(), myY = this.getY(), myWidth = this.getWidth(), myHeight = this.getHeight();
                float shadowSize = Resources.space.small;
                //set shadow direction and draw the bottom shadow
                shadow.setDirection(ShadowDrawable.Direction.Down);
                // Both strips are drawn just outside the box, one space.small tall below the
                // bottom edge and one above the top edge, so they never cover the content.
                shadow.draw(batch, myX, myY - shadowSize, myWidth, shadowSize);
                //set shadow direction and draw the top shadow
                shadow.setDirection(ShadowDrawable.Direction.Up);
                shadow.draw(batch, myX, myY + myHeight, myWidth, shadowSize);

            }

        };
        questionBox.setBackground(new TextureRegionDrawable(Resources.color.white.region));

        Table illustrationWrapper = new Table();
        illustration = null;

        // Only a positive imageId gets a picture. Otherwise illustration stays null and the box is
        // still added, with no picture row.
        if (data.imageId > 0) {
            //Illustration table layout
            illustration = new Image(region) {
                // Keeping the origin at the centre whenever layout resizes the image makes scale
                // and setScale zoom around the middle of the picture instead of its corner.
                @Override
                public void setWidth(float width) {
                    super.setWidth(width);
                    this.setOriginX(width / 2);
                }

                @Override
                public void setHeight(float height) {
                    super.setHeight(height);
                    this.setOriginY(height / 2);
                }
            };
            illustration.setScaling(Scaling.fit);
            illustration.setAlign(Align.center);

            illustrationWrapper.add(illustration).expand().fill();
        }

        if (illustration != null) {
            illustration.addListener(new ActorGestureListener() {
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {

                }

                public void tap(InputEvent event, float x, float y, int count, int button) {
                    // A single tap closes the overlay once the 0.4 s tap interval passes with no
                    // second tap. Each further tap with count above 1 adds 0.1 to the scale.
                    if (count == 1) {
                        illustration.addAction(Actions.delay(0.4f, Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                Eprotai.screens.back();
                            }
                        })));
                    } else if (count > 1) {
                        // Clearing actions cancels the delayed close queued by the first tap of
                        // the sequence, so a double tap zooms without leaving.
                        illustration.clearActions();
                        illustration.scale(0.1f);
                    }
                }

                public void zoom(InputEvent event, float initialDistance, float distance) {
                    // The scale comes from this pinch's own distance ratio and is not multiplied
                    // onto the current scale. For example, fingers moving from 100 to 150 px apart
                    // give a scale of 1.5.
                    illustration.setScale(distance / initialDistance);
                }

                public void pan(InputEvent event, float x, float y, float dx, float dy) {
                    // Moves the image inside the wrapper, whose clipping stops anything dragged
                    // past its edges from being drawn.
                    illustration.translate(dx, dy);
                }
            });

            illustrationWrapper.setClip(true);
            questionBox.row();
            questionBox.add(illustrationWrapper).expand().fill().padTop(Resources.space.micro);
        }
        contentTable.add(questionBox).expand().fill();
    }

}
