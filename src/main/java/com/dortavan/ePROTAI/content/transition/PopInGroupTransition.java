/*
 * Pops the incoming group into view. It starts at scale zero, grows to 1.1 over 0.2 seconds, then
 * settles to 1 over 0.1 seconds, both eased with circleOut, so the whole transition takes 0.3
 * seconds. The current group is left untouched.
 */
package com.dortavan.ePROTAI.content.transition;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class PopInGroupTransition extends GroupTransition {

	public PopInGroupTransition(GroupTransitionListener listener) {
		super(listener);
	}

	@Override
	protected Action getAnimation(Group nextGroup, Group currentGroup) {
		nextGroup.setScale(0);
		float timeToScaleIn = 0.2f;
		float timeToNormal = 0.1f; 
		Interpolation circleOut = Interpolation.circleOut;
		return Actions.sequence(Actions.scaleTo(1.1f, 1.1f, timeToScaleIn, circleOut), Actions.scaleTo(1, 1, timeToNormal, circleOut));
	}

}
