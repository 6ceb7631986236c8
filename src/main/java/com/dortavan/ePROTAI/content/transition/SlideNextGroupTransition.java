/*
 * Slides the next group in from the right while the current one leaves to the left, both over 0.5
 * seconds with circleOut and both ending at y 0.
 */
package com.dortavan.ePROTAI.content.transition;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class SlideNextGroupTransition extends GroupTransition {

	public SlideNextGroupTransition(GroupTransitionListener listener) {
		super(listener);
	}

	@Override
	protected Action getAnimation(Group nextGroup, Group currentGroup) {

		// For example, a current group at x 0 with width 480 places the next group at x 480. The
		// current group then moves to x -480 while the next group moves to x 0.
		nextGroup.setX(currentGroup.getRight());

		float speed = .5f;
		Interpolation interpolation = Interpolation.circleOut;

		currentGroup.addAction(Actions.moveTo(-currentGroup.getWidth(), 0, speed, interpolation));

		return Actions.moveTo(0, 0, speed, interpolation);
	}

	@Override
	public void resetGroups(Group nextGroup, Group currentGroup) {
		// Both groups are put back at x 0 after the listener has run.
		nextGroup.setX(0);
		currentGroup.setX(0);
	}
	
}
