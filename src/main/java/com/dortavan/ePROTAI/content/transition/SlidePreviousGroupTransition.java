/*
 * Slides the next group in from the left while the current one leaves to the right, both over 0.5
 * seconds with circleOut and ending at y 0.
 */
package com.dortavan.ePROTAI.content.transition;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class SlidePreviousGroupTransition extends GroupTransition {

	public SlidePreviousGroupTransition(GroupTransitionListener listener) {
		super(listener);
	}

	@Override
	protected Action getAnimation(Group nextGroup, Group currentGroup) {

		// For example, a current group at x 0 and a next group of width 480 places the next group
		// at x -480. The current group moves to x 480, the next group's width, while the next
		// group moves to x 0.
		nextGroup.setX(currentGroup.getX() - nextGroup.getWidth());
		
		float duration = .5f;
		Interpolation interpolation = Interpolation.circleOut;
		
		currentGroup.addAction(Actions.moveTo(nextGroup.getWidth(), 0, duration, interpolation));
		
		return Actions.moveTo(0, 0, duration, interpolation);
	}

	@Override
	public void resetGroups(Group nextGroup, Group currentGroup) {
		// Both groups are put back at x 0 after the listener has run.
		nextGroup.setX(0);
		currentGroup.setX(0);
	}
	
}
