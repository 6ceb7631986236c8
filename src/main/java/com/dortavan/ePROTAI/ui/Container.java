package com.dortavan.ePROTAI.ui;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Plain group that subclasses lay out by overriding setWidth and setHeight.
 */
public class Container extends Group {
}
