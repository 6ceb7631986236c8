/*
 * A white oval button whose label uses the normal text colour. On click it builds a fresh menu
 * screen, activates it and caches it under the "menu" key, so each click builds and caches a new
 * one.
 */
package com.dortavan.ePROTAI.ui.elements;

import com.dortavan.ePROTAI.Eprotai;
import com.dortavan.ePROTAI.assets.Resources;
import com.dortavan.ePROTAI.screens.MenuScreen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ContinueButton extends OvalButton {

    public ContinueButton() {
        super("T\u0119sti");
        setColor(Color.WHITE);
        setFontColor(Resources.color.normal.color);

        addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MenuScreen menuScreen = new MenuScreen();
                Eprotai.screens.activate(menuScreen);
                Eprotai.screens.addCache("menu", menuScreen);
            }
        });
    }
}
