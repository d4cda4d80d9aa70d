/*
 * A seek bar used as a color picker: each progress step indexes one entry of a color array, so the
 * range runs from 0 to the array length minus one. When the progress drawable is a
 * GradientDrawable, it shows all the colors left to right. A GradientDrawable thumb is filled with
 * the color at the current progress. loadAttributes reads the attributes once, applyTheme resolves
 * the drawables through WTThemeManager, and an internal listener relays seek events to
 * OnWTSeekBarChangeListener with the selected color added.
 */
package wtcl.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import java.lang.reflect.Field;

import widget.wtcl.lib.R;

import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;

public class WTColorPickerView extends SeekBar implements IThemeSupport {
	
	public interface OnWTSeekBarChangeListener {
		void onProgressChanged(SeekBar seekBar, int progress, int color, boolean fromUser);
		void onStartTrackingTouch(WTColorPickerView seekBar);
		void onStopTrackingTouch(WTColorPickerView seekBar);
	}

	private int progressDrawableResId;
	private int thumbResId;
	private int[] colors;
	private GradientDrawable gradientDrawable;
	private OnWTSeekBarChangeListener onWTSeekBarChangeListener;

	public WTColorPickerView(Context context) {
		super(context);
		loadAttributes(null);
	}

	public WTColorPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadAttributes(attrs);
	}

	public WTColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		loadAttributes(attrs);
	}

	private void loadAttributes(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.WTColorPickerView, 0, R.style.WTColorPickerViewStyleDefault);
		thumbResId = a.getResourceId(R.styleable.WTColorPickerView_android_thumb, -1);
		progressDrawableResId = a.getResourceId(R.styleable.WTColorPickerView_android_progressDrawable, -1);
		setThumbOffset(a.getDimensionPixelSize(R.styleable.WTColorPickerView_android_thumbOffset, 0));


		setMinimumHeight(a.getDimensionPixelSize(R.styleable.WTColorPickerView_android_minHeight, 10));
		
		// The maxHeight has no setting method, use reflection to solve this issue. 
		int maxHeight = a.getDimensionPixelSize(R.styleable.WTColorPickerView_android_maxHeight, -1);
		if (maxHeight > 0) {
			Field fieldMaxHeight;
			try {
				fieldMaxHeight = ProgressBar.class.getDeclaredField("mMaxHeight");
				fieldMaxHeight.setAccessible(true);
				fieldMaxHeight.set(this, maxHeight);
			} catch (Exception e) {
				// A failed reflection is only logged, and the view keeps its default maximum
				// height.
				e.printStackTrace();
			} 
		}
		
		// applyTheme runs before setColors while colors is still null, so it only installs the
		// drawables. setColors can then push the palette into the gradient track.
		applyTheme();
		// Without a colors attribute, the library's default palette is used.
		setColors(getContext().getResources().getIntArray(a.getResourceId(R.styleable.WTColorPickerView_colors, R.array.wt_color_picker_view_colors_default)));
		a.recycle();
		
		
		setMax((colors != null ? colors.length - 1 : 0));
		// The background is removed; onDraw paints only the track and the thumb.
		setBackground(null);
		if (getThumb() instanceof GradientDrawable) {
			((GradientDrawable) getThumb()).setColor(colors[getProgress()]);
		}
		
		// Installed through super so the platform listener stays this relay. The public
		// setOnSeekBarChangeListener overload only stores the OnWTSeekBarChangeListener.
		super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				if (onWTSeekBarChangeListener != null) {
					onWTSeekBarChangeListener.onStopTrackingTouch(WTColorPickerView.this);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				if (onWTSeekBarChangeListener != null) {
					onWTSeekBarChangeListener.onStartTrackingTouch(WTColorPickerView.this);
				}
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, 
					final int progress, final boolean fromUser) {

				// progress stays within 0..colors.length - 1 because setColors sets that range.
				if (getThumb() instanceof GradientDrawable) {
					((GradientDrawable) getThumb()).setColor(colors[progress]);
				}
				if (onWTSeekBarChangeListener != null && colors != null && colors.length > 0) {
					onWTSeekBarChangeListener.onProgressChanged(WTColorPickerView.this, progress, colors[progress], fromUser);
				}
			}
		});
	}
	
	@Override
	public void applyTheme() {
		// A value of -1 means the attribute was unset.
		if (thumbResId != -1) {
			setThumb(WTThemeManager.getDrawable(getContext(), thumbResId));
		}
		if (progressDrawableResId != -1) {
			setProgressDrawable(WTThemeManager.getDrawable(getContext(), progressDrawableResId));
		}
		// New drawables get the palette and the thumb color again.
		if (colors != null) {
			setColors(colors);
			if (getThumb() instanceof GradientDrawable) {
				((GradientDrawable) getThumb()).setColor(colors[getProgress()]);
			}
		}
	}
	
	public int[] getColors() {
		return colors;
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		Drawable d = getProgressDrawable();
		if (d != null) {
			canvas.save();
			canvas.translate(getPaddingLeft(), getPaddingTop());
			d.draw(canvas);
			canvas.restore();
		}
		Drawable thumb = getThumb();
		if (thumb != null) {
			canvas.save();
			canvas.translate(getPaddingLeft() - getThumbOffset(), getPaddingTop());
			thumb.draw(canvas);
			canvas.restore();
		}
	}

	public void setColors(int[] colors) {
		// Null or empty arrays are ignored, and the previous palette stays. Example: seven colors
		// give a range of 0..6.
		if (colors == null || colors.length <= 0) {
			return;
		}
		this.colors = colors;
		if (gradientDrawable != null) {
			gradientDrawable.setColors(this.colors);
		}
		// super.setMax bypasses the no-op override, so only this method changes the range.
		super.setMax(this.colors.length - 1);
		invalidate();
	}

	@Override
	public synchronized void setMax(int max) {
	}
	
	public void setOnSeekBarChangeListener(OnWTSeekBarChangeListener l) {
		onWTSeekBarChangeListener = l;
	}

	@Override
	public void setProgressDrawable(Drawable d) {
		// Only a GradientDrawable becomes the recolorable track. It is drawn as a left-to-right
		// linear gradient, so progress 0 matches the leftmost color, and other drawables are shown
		// as given.
		if (d instanceof GradientDrawable) {
			gradientDrawable = (GradientDrawable) d;
			gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
			gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		}
		super.setProgressDrawable(d);
	}
}
