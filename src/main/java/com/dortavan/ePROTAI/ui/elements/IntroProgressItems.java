/*
 * Holds a spinning loading indicator and a hidden continue button at the same centred spot, and
 * only the children take touches. The container's height is the taller of the two. setWidth and
 * setHeight re-centre both, and setWidth also stretches the continue button to the full width.
 */
package com.dortavan.ePROTAI.ui.elements;

import com.dortavan.ePROTAI.ui.Container;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class IntroProgressItems extends Container {
    private LoadingIndicator loadingIndicator;
    private ContinueButton continueButton;

    public IntroProgressItems() {
        loadingIndicator = new LoadingIndicator();
        continueButton = new ContinueButton();
        setTouchable(Touchable.childrenOnly);

        addActor(loadingIndicator);
        addActor(continueButton);

        continueButton.setVisible(false);

        // Goes through the overridden setHeight, so this call also centres both children
        // vertically.
        setHeight(loadingIndicator.getHeight() > continueButton.getHeight() ? loadingIndicator.getHeight() : continueButton.getHeight());
    }

    @Override
    public void setWidth(float width) {
        super.setWidth(width);

        loadingIndicator.setX(getWidth() / 2 - loadingIndicator.getWidth() / 2);
        continueButton.setWidth(width);
        continueButton.setX(width / 2 - continueButton.getWidth() / 2);

    }

    @Override
    public void setHeight(float height) {
        super.setHeight(height);

        loadingIndicator.setY(getHeight() / 2 - loadingIndicator.getHeight() / 2);
        continueButton.setY(getHeight() / 2 - continueButton.getHeight() / 2);

    }
}
