/*
 * Detaches the actors of a scene2d group tree by walking it depth-first.
 */
package com.dortavan.ePROTAI.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

public class Utils {

	public static class Stage2d {

		public static void recursiveRemove(Group group) {
			Array<Actor> actors = group.getChildren();
			// iterate backwards so removing a child doesn't skip the next one
			for (int index = actors.size - 1; index >= 0; index--) {
				Actor actor = actors.get(index);
				// Nested groups are descended into but not removed themselves, so they stay
				// attached to their parents once their leaf actors are gone.
				if (actor instanceof Group) {
					recursiveRemove((Group) actor);
				} else {
					actor.remove();
				}
			}
		}

	}

}
