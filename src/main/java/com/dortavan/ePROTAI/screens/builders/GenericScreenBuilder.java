/*
 * Gives a screen its backdrop: a Background actor sized to the content group, filled with a
 * four-corner gradient, and pushed behind everything else in the group.
 */
package com.dortavan.ePROTAI.screens.builders;

import com.dortavan.ePROTAI.Eprotai;
import com.dortavan.ePROTAI.content.ContentBuilder;
import com.dortavan.ePROTAI.content.ContentGroup;
import com.dortavan.ePROTAI.content.Screen;
import com.dortavan.ePROTAI.content.ScreenContent;
import com.dortavan.ePROTAI.ui.drawables.GradientRectangleDrawable;
import com.dortavan.ePROTAI.ui.elements.Background;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.pelmenex.utilities.graphics.HexColor;

public class GenericScreenBuilder implements ContentBuilder {

    protected Background background;

    public GenericScreenBuilder() {

    }

    @Override
    public void build(Screen screen, ScreenContent screenContent, ContentGroup content, Table contentTable) {
        background = new Background();
        background.init(2, 6, content.getWidth(), content.getHeight());
        GradientRectangleDrawable backgroundFill = new GradientRectangleDrawable(Eprotai.shapeRenderer);
        background.setBackgroundFill(backgroundFill);
        // Opposite corners share a color (bottom-left with top-right, bottom-right with top-left),
        // so the fill blends along both diagonals.
        backgroundFill.setBottomLeftColor(new HexColor(0xa0d4));
        backgroundFill.setBottomRightColor(new HexColor(0x3559));
        backgroundFill.setTopLeftColor(new HexColor(0x3559));
        backgroundFill.setTopRightColor(new HexColor(0xa0d4));
        content.addActor(background);
        // The backdrop is moved to the back after being added, so it draws beneath every other
        // child of the content group.
        background.toBack();
    }


}
