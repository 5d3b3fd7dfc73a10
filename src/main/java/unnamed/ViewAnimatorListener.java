/*
 * Animation listener for a list item animator, whose constructor overload fixes the mode: the one
 * taking the animator before the view sets mode 0, the other mode 1. On end, both modes detach the
 * listener, report the holder finished, drop it from a tracking set and then call
 * dispatchFinishedWhenDone. Mode 0 uses removeAnimations and restores full opacity, while mode 1
 * uses addAnimations. Only mode 1 restores opacity on cancel.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ViewAnimatorListener extends AnimatorListenerAdapter {

	public ViewAnimatorListener(
			ListItemAnimator adapter,
			ViewHolderBase holder,
			ViewPropertyAnimator animator,
			View view) {
		super();
		mode = 0;
		this.adapter = adapter;
		this.holder = holder;
		this.animator = animator;
		this.view = view;
	}


	public final View view;

	public final ViewPropertyAnimator animator;

	public final ViewHolderBase holder;

	public final ListItemAnimator adapter;

	public final int mode;

	public ViewAnimatorListener(
			ListItemAnimator adapter,
			ViewHolderBase holder,
			View view,
			ViewPropertyAnimator animator)	{
		super();
		mode = 1;
		this.adapter = adapter;
		this.holder = holder;
		this.view = view;
		this.animator = animator;
	}


	@Override
	public final void onAnimationEnd(Animator animation)
	{
		int mode = this.mode;
		ViewHolderBase viewHolder = holder;
		ListItemAnimator itemAnimator = adapter;
		ViewPropertyAnimator viewpropertyanimator = animator;
		switch (mode) {
		default: {
			viewpropertyanimator.setListener(null);
			itemAnimator.dispatchAnimationFinished(viewHolder);
			itemAnimator.addAnimations.remove(viewHolder);
			itemAnimator.dispatchFinishedWhenDone();
		} break;

		case 0: {
			viewpropertyanimator.setListener(null);
			view.setAlpha(1.0f);
			itemAnimator.dispatchAnimationFinished(viewHolder);
			itemAnimator.removeAnimations.remove(viewHolder);
			itemAnimator.dispatchFinishedWhenDone();
		} break;
	}
		
	}

	@Override
	public final void onAnimationStart(Animator animator)
	{
		switch (mode) {
		case 0: {
			// getClass is used only for its side effect of throwing NullPointerException when
			// adapter is null.
			adapter.getClass();
		} break;

		default: {
			adapter.getClass();
		} break;
	}
	}

	@Override
	public void onAnimationCancel(Animator animator) {
		switch (mode) {
		default:
			super.onAnimationCancel(animator);
			break;

		case 1: {
			// Android calls onAnimationEnd after a cancel, so the end bookkeeping still follows
			// this alpha reset.
			view.setAlpha(1.0f);
			break;
		}
	}
	}

}
