/*
 * Shows a start icon and an end icon, read from the android drawableStart and drawableEnd
 * attributes, as the left and right compound drawables of a text view, each drawn as a square of
 * wtIconSize pixels. onMeasure sets their bounds after each measure pass. onDraw puts them back
 * whenever either side holds a different object, so icons set by other calls are replaced on the
 * next draw.
 */
package wtcl.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import widget.wtcl.lib.R;

public class WTIconTextView extends TextView {

	/**
	 * Pixels used unchanged when the layout gives no wtIconSize.
	 */
	private int iconSize = 20;
	private Drawable startDrawable;
	private Drawable endDrawable;

	public WTIconTextView(Context context) {
		this(context, null);
	}

	public WTIconTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(attrs);
	}

	public WTIconTextView(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs, defStyle, 0);
	}

	public WTIconTextView(Context context, AttributeSet attrs, int defStyle,
	        int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		readAttributes(attrs);
	}

	private void readAttributes(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs,
		        R.styleable.WTIconTextView, 0, 0);
		startDrawable = a.getDrawable(
		        R.styleable.WTIconTextView_android_drawableStart);
		endDrawable = a.getDrawable(
		        R.styleable.WTIconTextView_android_drawableEnd);
		iconSize = a.getDimensionPixelSize(R.styleable.WTIconTextView_wtIconSize,
		        iconSize);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Drawable[] current = this.getCompoundDrawables();
		// The identity check keeps the setter from running on every frame, since setting compound
		// drawables requests a new layout and redraw.
		if (current[0] != startDrawable || current[2] != endDrawable) {
			this.setCompoundDrawables(startDrawable, null, endDrawable, null);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (null != startDrawable) {
			// setCompoundDrawables draws with each drawable's existing bounds, so these bounds
			// decide the icon size on screen.
			startDrawable.setBounds(0, 0, iconSize, iconSize);
		}
		if (null != endDrawable) {
			endDrawable.setBounds(0, 0, iconSize, iconSize);
		}
	}

}
