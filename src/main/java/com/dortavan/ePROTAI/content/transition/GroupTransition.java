/*
 * Animates a swap between two scene2d groups and tells a listener when it ends. Callers set the
 * current and next group, then call transit. The subclass animation runs on the next group,
 * followed by a run action that notifies the listener, lets the subclass undo its changes in
 * resetGroups, and clears both fields so the object can be reused.
 */
package com.dortavan.ePROTAI.content.transition;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public abstract class GroupTransition {
	private GroupTransitionListener listener;

	private Group currentGroup = null;
	private Group nextGroup = null;

	private Runnable runNotifyListener;

	public GroupTransition(GroupTransitionListener listener) {
		this.setListener(listener);

		this.runNotifyListener = new Runnable() {
			@Override
			public void run() {
				GroupTransition.this.notifyListener();
			}
		};
	}

	/**
	 * Both groups must be set first. getAnimation runs while the sequence is built, so its
	 * position or scale changes and any actions it starts on the current group happen before this
	 * call returns.
	 */
	public void transit() {
		this.nextGroup.addAction(Actions.sequence(this.getAnimation(nextGroup, currentGroup), Actions.run(runNotifyListener)));
	}

	public void setListener(GroupTransitionListener listener) {
		if (listener == null) {
			throw new IllegalArgumentException("Screen transition has to have a listener");
		}

		this.listener = listener;
	}

	public GroupTransitionListener getListener() {
		return this.listener;
	}

	private void notifyListener() {
		// The listener runs before resetGroups and before the fields are cleared, so it can still
		// read both groups through the getters.
		this.listener.onTransitionFinish();
		this.resetGroups(this.nextGroup, this.currentGroup);
		this.currentGroup = null;
		this.nextGroup = null;
	}

	protected abstract Action getAnimation(Group nextGroup, Group currentGroup);

	public void setCurrentGroup(Group currentGroup) {
		this.currentGroup = currentGroup;
	}

	public void setNextGroup(Group nextGroup) {
		this.nextGroup = nextGroup;
	}

	public Group getCurrentGroup() {
		return currentGroup;
	}

	public Group getNextGroup() {
		return nextGroup;
	}
	
	/**
	 * No-op by default. Subclasses restore whatever their animation changed.
	 */
	protected void resetGroups(Group nextGroup, Group currentGroup) {
		
	}
}
