/*
 * A selectable text view whose taps still reach its container. A GestureDetectorCompat sees each
 * touch before the normal TextView handling. A single tap with no selection goes to
 * ellipsisClickListener when the listener is set and some line is shortened, and otherwise becomes
 * a click on the parent ViewGroup. Selection itself uses TextView's handling plus a
 * SelectionActionCallback, and getSelectedText returns the selected part with markup removed.
 */
package de.lorlevo.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.GestureDetectorCompat;

import unnamed.SelectionActionCallback;
import unnamed.WordDisplayUtils;

public class SelectionTextView extends AppCompatTextView implements GestureDetector.OnGestureListener
{
	public SelectionTextView(Context context)
	{
		super(context, null);
		// Only this constructor gives the view a generated ID, because a view built in code has
		// none; the XML constructor keeps any ID from attrs.
		setId(View.generateViewId());
		setTextIsSelectable(true);
		setCustomSelectionActionModeCallback(new SelectionActionCallback(this));
		gestureHelper = new GestureDetectorCompat(getContext(), this);
	}

	public SelectionTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setTextIsSelectable(true);
		setCustomSelectionActionModeCallback(new SelectionActionCallback(this));
		gestureHelper = new GestureDetectorCompat(getContext(), this);
	}

	/**
	 * Set in both constructors, before any touch can arrive, because onTouchEvent calls it for
	 * every event.
	 */
	public final GestureDetectorCompat gestureHelper;

	/**
	 * Called instead of the parent's click when a shortened (ellipsized) text is tapped.
	 */
	public View.OnClickListener ellipsisClickListener;

	public void setOnEllipsisClickListener(View.OnClickListener listener)
	{
		ellipsisClickListener = listener;
	}

	/**
	 * Highlight backgrounds (BackgroundColorSpan) of a selectable text are not always drawn by the
	 * hardware-accelerated text drawing; while the workaround is on, this view draws in software.
	 */
	public void setWorkAroundBackgroundColorBug(boolean workAround)
	{
		setLayerType(workAround ? View.LAYER_TYPE_SOFTWARE : View.LAYER_TYPE_NONE, null);
	}

	public boolean isEllipsized()
	{
		android.text.Layout layout = getLayout();
		if (layout == null) return false;
		// A null layout means the text is not laid out yet and counts as not shortened. Otherwise
		// one line with a positive ellipsis count is enough.
		for (int line = 0; line < layout.getLineCount(); line++)
		{
			if (layout.getEllipsisCount(line) > 0) return true;
		}
		return false;
	}

	@Override
	public final boolean onDown(MotionEvent e)
	{
		// Returning false lets the down event fall through to TextView, so selection can still
		// start, while the detector keeps tracking the gesture and still reports the single tap.
		return false;
	}

	@Override
	public final void onShowPress(MotionEvent e)
	{

	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e)
	{
		// Equal start and end mean nothing is selected, so taps are taken over only then; with a
		// selection the tap falls through to TextView to adjust or clear it.
		if (ellipsisClickListener != null && getSelectionEnd() == getSelectionStart() && isEllipsized())
		{
			ellipsisClickListener.onClick(this);
			return true;
		}
		// Pass click to parent unless text is selected
		ViewParent parentView = getParent();
		if(parentView instanceof ViewGroup && getSelectionEnd() == getSelectionStart())
		{
			((ViewGroup)parentView).requestDisallowInterceptTouchEvent(true); // Cancel intercept any touch events
			((ViewGroup)parentView).callOnClick(); // Fake click on the parent
			return true;
		}
		return false;
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		return false;
	}

	@Override
	public final void onLongPress(MotionEvent e)
	{

	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		return false;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event)
	{
		if(gestureHelper.onTouchEvent(event))
		{
			return true;
		}
		return super.onTouchEvent(event);
	}

	public String getSelectedText()
	{
		int startSelection = getSelectionStart();
		int endSelection = getSelectionEnd();
		// min and max order the bounds, because the start lies after the end when text is selected
		// backwards; for example, start 8 and end 3 take characters 3 to 7.
		return WordDisplayUtils.stripMarkup(getText().toString().substring(Math.min(startSelection, endSelection), Math.max(startSelection, endSelection)));
	}
}
