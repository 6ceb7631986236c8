/*
 * Static factories that build the drawable tweens of this package. Each overload family fills a
 * pooled action with its target drawable, end value or offset, duration and interpolation, then
 * returns it for the caller to add to an actor. The shorter overloads only supply defaults, a
 * duration of 0 and linear interpolation, and forward to the four-argument form, which does all
 * the work.
 */
package com.dortavan.ePROTAI.ui.drawables.actions;

import com.dortavan.ePROTAI.ui.drawables.DistortedOvalDrawable;
import com.dortavan.ePROTAI.ui.drawables.RoundedRectangleDrawable;
import com.dortavan.ePROTAI.ui.drawables.TextureRegionDrawableExt;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class DrawableActions {

	/**
	 * A zero duration makes the action finish on its first act call, so the roundness jumps
	 * straight to round.
	 */
	public static RoundToAction roundTo (RoundedRectangleDrawable rect, float round){
		return roundTo(rect,round, 0,Interpolation.linear);
	}

	public static RoundToAction roundTo (RoundedRectangleDrawable rect, float round, float duration){
		return roundTo(rect,round, duration,Interpolation.linear);
	}

	public static RoundToAction roundTo (RoundedRectangleDrawable rect, float round, float duration, Interpolation interpolation){
		// Actions.action takes an instance from a libGDX pool and ties it to that pool, so every
		// field the action reads is set here rather than left to whatever the reused object held.
		RoundToAction action = Actions.action(RoundToAction.class);
		action.setRectangle(rect);
		action.setRound(round);
        action.setDuration(duration);
        action.setInterpolation(interpolation);
        return action;
	}

	/**
	 * Zero duration and linear easing: the alpha is set to the target on the first act.
	 */
	public static RegionAlphaToAction regionAlphaTo (TextureRegionDrawableExt region, float alpha){
		return regionAlphaTo(region,alpha, 0,Interpolation.linear);
	}

	public static RegionAlphaToAction regionAlphaTo (TextureRegionDrawableExt region, float alpha, float duration){
		return regionAlphaTo(region,alpha, duration,Interpolation.linear);
	}

	public static RegionAlphaToAction regionAlphaTo (TextureRegionDrawableExt region, float alpha, float duration, Interpolation interpolation){
		RegionAlphaToAction action = Actions.action(RegionAlphaToAction.class);
		action.setRegion(region);
		action.setAlpha(alpha);
        action.setDuration(duration);
        action.setInterpolation(interpolation);
        return action;
	}

	/**
	 * Here angle is the absolute target for the left side, not an offset; compare ovalAngleLeftBy.
	 */
	public static DistortedOvalLeftAngleToAction ovalAngleLeftTo (DistortedOvalDrawable oval, float angle){
		return ovalAngleLeftTo(oval, angle, 0,Interpolation.linear);
	}

	public static DistortedOvalLeftAngleToAction ovalAngleLeftTo (DistortedOvalDrawable oval, float angle, float duration){
		return ovalAngleLeftTo(oval, angle, duration,Interpolation.linear);
	}

	public static DistortedOvalLeftAngleToAction ovalAngleLeftTo (DistortedOvalDrawable oval, float angle, float duration, Interpolation interpolation){
		DistortedOvalLeftAngleToAction action = Actions.action(DistortedOvalLeftAngleToAction.class);
		action.setOval(oval);
		action.setAngle(angle);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	/**
	 * Same defaults as the other short forms: an instant change with linear easing toward an
	 * absolute right-side angle.
	 */
	public static DistortedOvalRightAngleToAction ovalAngleRightTo(DistortedOvalDrawable oval, float angle){
		return ovalAngleRightTo(oval, angle, 0,Interpolation.linear);
	}

	public static DistortedOvalRightAngleToAction ovalAngleRightTo (DistortedOvalDrawable oval, float angle, float duration){
		return ovalAngleRightTo(oval, angle, duration,Interpolation.linear);
	}

	public static DistortedOvalRightAngleToAction ovalAngleRightTo (DistortedOvalDrawable oval, float angle, float duration, Interpolation interpolation){
		DistortedOvalRightAngleToAction action = Actions.action(DistortedOvalRightAngleToAction.class);
		action.setOval(oval);
		action.setAngle(angle);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	/**
	 * By actions treat angle as an offset: with 90 and a duration of 2, the right side has turned
	 * by 45 after the first second under linear easing.
	 */
	public static DistortedOvalRightAngleByAction ovalAngleRightBy(DistortedOvalDrawable oval, float angle){
		return ovalAngleRightBy(oval, angle, 0,Interpolation.linear);
	}

	public static DistortedOvalRightAngleByAction ovalAngleRightBy (DistortedOvalDrawable oval, float angle, float duration){
		return ovalAngleRightBy(oval, angle, duration,Interpolation.linear);
	}

	public static DistortedOvalRightAngleByAction ovalAngleRightBy (DistortedOvalDrawable oval, float angle, float duration, Interpolation interpolation){
		// The returned By action keeps no start value; it adds each frame's share of angle to
		// whatever angle the oval has at that moment.
		DistortedOvalRightAngleByAction action = Actions.action(DistortedOvalRightAngleByAction.class);
		action.setOval(oval);
		action.setAngle(angle);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	/**
	 * Left-side counterpart of ovalAngleRightBy: a duration of 0 applies the whole offset on the
	 * first act.
	 */
	public static DistortedOvalLeftAngleByAction ovalAngleLeftBy(DistortedOvalDrawable oval, float angle){
		return ovalAngleLeftBy(oval, angle, 0,Interpolation.linear);
	}

	public static DistortedOvalLeftAngleByAction ovalAngleLeftBy(DistortedOvalDrawable oval, float angle, float duration){
		return ovalAngleLeftBy(oval, angle, duration,Interpolation.linear);
	}

	public static DistortedOvalLeftAngleByAction ovalAngleLeftBy(DistortedOvalDrawable oval, float angle, float duration, Interpolation interpolation){
		DistortedOvalLeftAngleByAction action = Actions.action(DistortedOvalLeftAngleByAction.class);
		action.setOval(oval);
		action.setAngle(angle);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

}
