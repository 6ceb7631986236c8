/*
 * A scene2d group that holds a content group plus optional left and right border panels, which
 * open by horizontal drags, by flings or by toggle calls. A touchDown listener records the start
 * point and takes any already expanded border as the one to drive. A gesture listener then picks a
 * border from the drag direction, resizes it by each horizontal delta, and grabs touch focus once
 * the drag is more horizontal than vertical. On fling or touch-up it either flings or completes
 * that border. Disable calls park a border in a separate field until it is re-enabled, and drawing
 * places the edge indicators and shadows inside a clip.
 */
package com.dortavan.ePROTAI.content;

import com.dortavan.ePROTAI.Eprotai;
import com.dortavan.ePROTAI.assets.Resources;
import com.dortavan.ePROTAI.ui.drawables.ShadowDrawable;
import com.dortavan.ePROTAI.ui.elements.BorderContentIndicator;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.pelmenex.utilities.Psu;

/**
 * Master class for screen content and border content in a {@link com.dortavan.ePROTAI.content.Screen}.
 * Border content slides out together with the content.
 */
public class ScreenContent extends Group {
    /**
     * One drawable serves the top, left and right shadows; its direction is changed before each
     * draw.
     */
    private ShadowDrawable shadow = new ShadowDrawable(Resources.color.black.region, ShadowDrawable.Direction.Down);

    private BorderContent borderLeft;
    private BorderContent borderRight;
    /**
     * Parked by the disable methods, these stay children of the group and keep being resized, so
     * re-enabling needs no re-layout; setBorder removes them.
     */
    private BorderContent disabledBorderLeft;
    private BorderContent disabledBorderRight;
    private BorderContentIndicator borderLeftIndicator = new BorderContentIndicator(this);
    private BorderContentIndicator borderRightIndicator = new BorderContentIndicator(this);

    private ContentGroup content = new ContentGroup();

    /**
     * Set once this gesture has taken touch focus, so the direction test runs at most once per
     * drag; reset on touch-up.
     */
    private boolean touchFocusGrabbed = false;
    /**
     * After scrollPaneAvareness, grabFocusIgnored is false until one pan is skipped, then stays
     * true, so only that single pan is passed over.
     */
    private boolean avareOfScrollPane = false;
    private boolean grabFocusIgnored = true;

    /**
     * Touch-down point in local coordinates; pan compares its total displacement against this
     * point.
     */
    private float touchX = 0;
    private float touchY = 0;

    /**
     * Border driven by the current gesture: set on touchDown if one is expanded, otherwise chosen
     * by pan direction; cleared on touch-up and by close, quickClose and the toggle methods.
     */
    private BorderContent activeBorder;
    /**
     * When true, the next touch-up skips complete() and resets the flag; set from the border's
     * fling result or through setCancelAutoComplete.
     */
    private boolean cancelAutoComplete = false;

    public ScreenContent() {

        // The group itself is never hit, so these listeners get events that bubble up from
        // children.
        setTouchable(Touchable.childrenOnly);
        addListener(new InputListener() {
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
                touchX = x;
                touchY = y;
                //Select active border
                activeBorder = getExpandedBorder();
                // Returning true keeps this listener receiving the drag and touch-up events for
                // this pointer.
                return true;
            }
        });

        addListener(new ActorGestureListener() {
            public void pan (InputEvent event, float x, float y, float deltaX, float deltaY) {
                if (activeBorder != null) {
                    //Set border width according to user input, direction inverted for the right side
                    float mod = activeBorder == borderRight ? -1.0f : 1.0f;
                    activeBorder.setWidth(activeBorder.getWidth() + deltaX*mod);

                    //Detect gesture
                    if(!touchFocusGrabbed) {
                        //If there is a scrollpane beneath, ignore the first pan event once;
                        //otherwise steal the focus if horizontal delta is larger than vertical.
                        if(avareOfScrollPane && !grabFocusIgnored) {
                            grabFocusIgnored = true;
                        }
                        else {

                            // Uses total displacement since touch-down: moving 30 across and 10
                            // down grabs focus, 10 across and 30 down leaves it to others.
                            if(Math.abs(touchX - x) > Math.abs(touchY - y)) {

                                // Cancels touch focus of every other listener, such as a scroll
                                // pane beneath, keeping this one.
                                grabTouchFocus(event, this);
                                touchFocusGrabbed = true;

                            }
                        }
                    }
                }
                else {
                    // With no border yet, this pan only chooses one, and resizing starts on the
                    // next pan. A leftward drag opens the right border and a rightward drag the
                    // left; zero horizontal movement chooses nothing.
                    if(touchX - x > 0) { //Dragging leftwards
                        if(borderRight != null) activeBorder = borderRight;
                    }
                    else if (touchX - x < 0) { //Dragging rightwards
                        if(borderLeft != null) activeBorder = borderLeft;
                    }
                }

            }//pan

            public void fling (InputEvent event, float velocityX, float velocityY, int button) {
                // Skipped when Eprotai.stage reports the touch canceled or when no border was
                // engaged by this gesture.
                if (!Eprotai.stage.isTouchCanceled() && activeBorder != null) {
                    event.getStage().cancelTouchFocus();

                    // Only one border is flung, and the returns stop the right-side checks. An
                    // expanded left border takes leftward flings. A collapsed left border takes
                    // rightward flings when there is no right border, or the right is collapsed
                    // and was not the active one. Otherwise an expanded right border takes
                    // rightward flings, and a collapsed one takes leftward flings unless the left
                    // was active.
                    if(borderLeft != null) {
                        if(borderLeft.isExpanded()) {
                            if(velocityX < 0 /*flinging left side and expanded*/) {
                                cancelAutoComplete = borderLeft.fling(velocityX);
                                return;
                            }
                        }
                        else {
                            if(borderRight != null) {
                                if(!borderRight.isExpanded()) {
                                    if(velocityX > 0 && activeBorder != borderRight) {
                                        cancelAutoComplete = borderLeft.fling(velocityX );
                                        return;
                                    }
                                }
                            }
                            else if (velocityX > 0/*flinging right side and left border exists*/){
                                cancelAutoComplete = borderLeft.fling(velocityX);
                                return;
                            }
                        }
                    }
                    if(borderRight != null) {
                        if(borderRight.isExpanded()) {
                            if(velocityX > 0 /*flinging right side and expanded*/) {
                                cancelAutoComplete = borderRight.fling(velocityX);
                            }
                        }
                        else {
                            if(velocityX < 0 /*flinging left side and not expanded and not flung from left side*/) {
                                if(activeBorder != borderLeft) {
                                    cancelAutoComplete = borderRight.fling(velocityX );
                                }
                            }
                        }
                    }
                }
            }

            public boolean handle (Event e) {
                // The fling callback runs inside super.handle on touch-up, so a cancelAutoComplete
                // set there already applies to the check below.
                if (super.handle(e)) {
                    InputEvent event = (InputEvent)e;
                    if (event.getType() == InputEvent.Type.touchUp) {
                        if(!cancelAutoComplete) {
                            // Without a fling, complete() lets the border settle from wherever the
                            // drag left it.
                            if(activeBorder != null) activeBorder.complete();
                        }
                        else cancelAutoComplete = false;

                        touchFocusGrabbed = false;
                        activeBorder = null;
                    }
                    return true;
                }
                return false;
            }
        });

        // Content goes in first and the indicators above it; borders added later by setBorder are
        // sent to the back, under the content.
        addActor(content);

        addActor(borderLeftIndicator);
        addActor(borderRightIndicator);


    }

    /**
     * Lets other code keep the next touch-up from calling complete() on the active border.
     */
    public void setCancelAutoComplete(boolean cancelAutoComplete) {
        this.cancelAutoComplete = cancelAutoComplete;
    }

    /**Grabs touch focus.
     *
     * @param event    The motion event.
     * @param listener The focused listener to be worried about if we lose touch focus.
     */
    private void grabTouchFocus(InputEvent event, EventListener listener) {
        Stage stage = getStage();
        // The two-argument cancelTouchFocus drops focus for all listeners except this listener on
        // this actor.
        if (stage != null) stage.cancelTouchFocus(listener, this);
    }

    public ContentGroup getContent() {
        return content;
    }

    public Table getTable() {
        return content.getTable();
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // clipEnd is reached only when clipBegin succeeded; when it fails nothing is drawn.
        if(clipBegin()) {

            float decorationSpace = Psu.graphics.getDecorationSpace();
            float width = getWidth();
            float height = getHeight();

            // An indicator shows only when its border is enabled and the indicator has an icon. It
            // follows the content's left or right edge as the content slides, raised by the
            // decoration space.
            if(borderLeft != null) {
                if(borderLeftIndicator.hasIcon()) {
                    borderLeftIndicator.setPosition(content.getX(), decorationSpace);
                    borderLeftIndicator.setVisible(true);
                }
                else {
                    borderLeftIndicator.setVisible(false);
                }
            }
            else {
                borderLeftIndicator.setVisible(false);
            }

            if(borderRight != null) {
                if(borderRightIndicator.hasIcon()) {
                    borderRightIndicator.setPosition(content.getRight() - borderRightIndicator.getWidth(), decorationSpace);
                    borderRightIndicator.setVisible(true);
                }
                else {
                    borderRightIndicator.setVisible(false);
                }
            }
            else {
                borderRightIndicator.setVisible(false);
            }


            // Children are drawn first so the shadows land on top of content and borders.
            super.draw(batch, parentAlpha);

            // The shadows fall along the group's top edge and the sliding content's left and right
            // edges.
            float shadowSize = Resources.space.small;
            float parentY = getY();
            shadow.setDirection(ShadowDrawable.Direction.Down);
            shadow.draw(batch, 0, parentY + height - shadowSize, width, shadowSize);
            shadow.setDirection(ShadowDrawable.Direction.Left);
            shadow.draw(batch, content.getX() - shadowSize, parentY, shadowSize, height);
            shadow.setDirection(ShadowDrawable.Direction.Right);
            shadow.draw(batch, content.getRight(), parentY, shadowSize, height);

            clipEnd();
        }
    }


    //***** Border *****

    public BorderContent getExpandedBorder() {
        // If both borders report expanded, the left one is returned.
        if(borderLeft != null && borderLeft.isExpanded()) return borderLeft;
        if(borderRight != null && borderRight.isExpanded()) return borderRight;
        return null;
    }

    public void add() {
        // Puts this group under the app's content root.
        Eprotai.app.getContent().addActor(this);
    }

    public void disableLeft() {
        if(borderLeft != null) {
            // A second disable is a no-op, since borderLeft is already null, so the parked border
            // is kept; the panel stays in the group and its indicator hides in draw.
            disabledBorderLeft = borderLeft; //Store the border for re-enabling
            borderLeft = null;
        }
    }

    public void disableRight() {
        if(borderRight != null) {
            disabledBorderRight = borderRight; //Store the border for re-enabling
            borderRight = null;
        }
    }

    public void enableRight() {
        if(disabledBorderRight != null) {
            borderRight = disabledBorderRight;
            disabledBorderRight = null;
        }
    }

    public void enableLeft() {
        if(disabledBorderLeft != null) {
            borderLeft = disabledBorderLeft;
            disabledBorderLeft = null;
        }
    }

    public void disable() {
        disableLeft();
        disableRight();
    }

    public void enable() {
        enableLeft();
        enableRight();
    }

    /**Close all borders immediately*/
    public void quickClose() {
        // Both borders are closed and the active one is dropped, so a gesture in progress stops
        // driving a border.
        if(borderRight != null) borderRight.quickClose();
        if(borderLeft != null) borderLeft.quickClose();
        activeBorder = null;
    }

    /**Close all borders normally*/
    public void close() {
        if(borderRight != null) borderRight.close();
        if(borderLeft != null) borderLeft.close();
        activeBorder = null;
    }

    /**
     * Does nothing while an enabled right border is expanded; otherwise toggles the left one if
     * present.
     */
    public void attemptToggleLeft() {
        if(borderRight != null) {
            if(!borderRight.isExpanded() && borderLeft != null) borderLeft.toggle();
        }
        else if(borderLeft != null) borderLeft.toggle();
        activeBorder = null;
    }

    public void setBorderLeftIndicator(BorderContentIndicator borderLeftIndicator) {
        // The old indicator leaves the group; the new one is bound to the parked left border if
        // there is one, else the enabled one (which may be null), and is added on top.
        this.borderLeftIndicator.remove();
        this.borderLeftIndicator = borderLeftIndicator;
        borderLeftIndicator.setBorderContent(disabledBorderLeft != null ? disabledBorderLeft : borderLeft);
        addActor(borderLeftIndicator);
    }

    public BorderContentIndicator getBorderRightIndicator() {
        return borderRightIndicator;
    }

    public void attemptToggleRight() {
        if(borderLeft != null) {
            if(!borderLeft.isExpanded() && borderRight != null) borderRight.toggle();
        }
        else if(borderRight != null) borderRight.toggle();
        activeBorder = null;
    }

    @Override
    public void setWidth(float width) {
        // Only the content follows the group's width; border widths come from gestures and border
        // calls.
        super.setWidth(width);
        content.setWidth(width);
    }

    @Override
    public void setHeight(float height) {
        super.setHeight(height);
        content.setHeight(height);
        // All four border fields get the height, including parked ones, so a re-enabled border
        // already fits.
        if(borderLeft     != null) borderLeft.setHeight(height);
        if(borderRight    != null) borderRight.setHeight(height);
        if(disabledBorderLeft  != null) disabledBorderLeft.setHeight(height);
        if(disabledBorderRight != null) disabledBorderRight.setHeight(height);
    }

    public BorderContent getBorderLeft() {
        return borderLeft;
    }

    public BorderContent getBorderRight() {
        return borderRight;
    }

    /**Set border content and decide the side automaticly depending on the alignment.*/
    public void setBorder(BorderContent border) {

        // Null is ignored. Align.Left fills the left slot and any other alignment the right. The
        // previous border and any parked one on that side are removed from the group, so a later
        // enable has nothing to restore.
        if(border != null) {
            if(border.getAlign() == BorderContent.Align.Left) {
                if(borderLeft != null) borderLeft.remove();
                if(disabledBorderLeft != null) disabledBorderLeft.remove();
                disabledBorderLeft = null;
                this.borderLeft = border;
                borderLeftIndicator.setBorderContent(border);
                addActor(borderLeft);
                borderLeft.toBack();
                // Links the border to the content it moves when it opens or closes.
                borderLeft.setControlledContent(content);
                borderLeft.setHeight(getHeight());
            }
            else {
                if(borderRight != null) borderRight.remove();
                if(disabledBorderRight != null) disabledBorderRight.remove();
                disabledBorderRight = null;
                this.borderRight = border;
                borderRightIndicator.setBorderContent(border);
                addActor(borderRight);
                borderRight.toBack();
                borderRight.setControlledContent(content);
                borderRight.setHeight(getHeight());
            }
        }
    }

    public boolean hasBorderLeft() {
        return borderLeft != null ? true : false;
    }

    public boolean hasBorderRight() {
        return borderRight != null ? true : false;
    }

    public void scrollPaneAvareness() {
        // Makes the next pan skip the focus test once, leaving that touch to a scroll pane
        // beneath.
        avareOfScrollPane = true;
        grabFocusIgnored = false;
    }
}
