/*
 * Builds a ScrollPane that scrolls only vertically and tells the given screen content about each
 * touch before the pane itself sees it.
 */
package com.dortavan.ePROTAI.ui;

import com.dortavan.ePROTAI.content.ScreenContent;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

/**
 * Vertical scroll pane that leaves sideways drags to the borders of its screen content: it keeps
 * the other listeners' touch focus, so the screen content sees every drag and takes it when it
 * is more sideways than vertical.
 */
public class BorderFriendlyScrollPane extends ScrollPane {

	public BorderFriendlyScrollPane(Actor widget, final ScreenContent screenContent) {
		super(widget);
		// true disables horizontal scrolling, and false keeps vertical scrolling.
		setScrollingDisabled(true, false);
		setCancelTouchFocus(false);
		addCaptureListener(new InputListener() {
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				// Lets the screen content skip its first pan of this drag, so the pane can take it.
				screenContent.scrollPaneAvareness();
				// Returning false leaves the touch untaken, so it still reaches the pane and the
				// widget inside it.
				return false;
			}
		});
	}
}
