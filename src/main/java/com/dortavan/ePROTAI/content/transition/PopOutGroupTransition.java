/*
 * Pops the group passed as next out of view. It jumps to scale zero, overshoots to 1.1 over 0.1
 * seconds, then shrinks back to zero over 0.2 seconds with circleOut.
 */
package com.dortavan.ePROTAI.content.transition;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class PopOutGroupTransition extends GroupTransition {

	public PopOutGroupTransition(GroupTransitionListener listener) {
		super(listener);
	}

	@Override
	protected Action getAnimation(Group nextGroup, Group currentGroup) {
		nextGroup.setScale(0);
		float timeToScaleIn = 0.1f;
		float timeToNormal = 0.2f; 
		Interpolation circleOut = Interpolation.circleOut;
		return Actions.sequence(Actions.scaleTo(1.1f, 1.1f, timeToScaleIn, circleOut), Actions.scaleTo(0, 0, timeToNormal, circleOut));
	}

	@Override
	public void resetGroups(Group nextGroup, Group currentGroup) {
		// Without this, the group would keep the zero scale it ends the animation with.
		nextGroup.setScale(1);
	}
	
}
