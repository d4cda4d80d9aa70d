/*
 * Builds an on-screen keyboard inside a FrameLayout by inflating one of three key layouts
 * (standard, province, number), chosen by the wtKeyboardMode attribute or setMode. Each listed key
 * reports its button label through OnKeyboardClickListener.onClick, and the optional delete image
 * reports ACTION_DELETE through onAction. Each constructor first reads attributes, which also
 * inflates the first layout and applies the themed background, then prepares a transparent
 * hint-bubble dialog. onMeasure forces an exact height, clamped between resource limits and a
 * fraction of the screen height.
 */
package wtcl.lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import widget.wtcl.lib.R;

import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;
import wtcl.lib.utils.DisplayUtil;
import wtcl.lib.utils.ResourceUtils;
import wtcl.lib.utils.SLog;

public class WTKeyboard extends FrameLayout implements IThemeSupport {

	public interface OnKeyboardClickListener {
		void onClick(View view, String text);

		void onAction(View view, int action);
	}

	private static final String TAG = "WTkeyboard";

	public static final int MODE_STANDARD = 1;
	public static final int MODE_PROVINCE = 2;
	public static final int MODE_NUMBER = 3;
	public static final int ACTION_DELETE = 0;

	/**
	 * Two thirds of the screen height; used unless a wt_keyboard_screen_ratio string resource
	 * parses as a float.
	 */
	private static final float DEFAULT_SCREEN_RATIO = 0.6666667F;
	/**
	 * Zero matches no MODE_ constant, so the first setMode call always inflates a layout.
	 */
	private int mode = 0;
	private int minHeight = 0;
	/**
	 * Pixel limits that stay in effect when the wt_keyboard_max_height or wt_keyboard_min_height
	 * dimension is not defined in the app package.
	 */
	private int maxHeight = 10000;
	private int screenHeight;
	private float screenRatio = DEFAULT_SCREEN_RATIO;
	/**
	 * -1 means the style gives no background, and applyTheme then leaves the background alone.
	 */
	private int backgroundResId;
	private Dialog hintBubbleDialog;
	private View hintBubbleView;

	private OnKeyboardClickListener keyboardClickListener;

	/**
	 * 36 keys in four rows of 10, 10, 9 and 7; every id must exist in the standard layout, or the
	 * listener setup in inflateKeyboard throws a NullPointerException.
	 */
	private static final int[] MODE_STANDARD_BUTTON_IDS = {
	        R.id.btn_1_1,
	        R.id.btn_1_2,
	        R.id.btn_1_3,
	        R.id.btn_1_4,
	        R.id.btn_1_5,
	        R.id.btn_1_6,
	        R.id.btn_1_7,
	        R.id.btn_1_8,
	        R.id.btn_1_9,
	        R.id.btn_1_10,
	        R.id.btn_2_1,
	        R.id.btn_2_2,
	        R.id.btn_2_3,
	        R.id.btn_2_4,
	        R.id.btn_2_5,
	        R.id.btn_2_6,
	        R.id.btn_2_7,
	        R.id.btn_2_8,
	        R.id.btn_2_9,
	        R.id.btn_2_10,
	        R.id.btn_3_1,
	        R.id.btn_3_2,
	        R.id.btn_3_3,
	        R.id.btn_3_4,
	        R.id.btn_3_5,
	        R.id.btn_3_6,
	        R.id.btn_3_7,
	        R.id.btn_3_8,
	        R.id.btn_3_9,
	        R.id.btn_4_1,
	        R.id.btn_4_2,
	        R.id.btn_4_3,
	        R.id.btn_4_4,
	        R.id.btn_4_5,
	        R.id.btn_4_6,
	        R.id.btn_4_7
	};

	/**
	 * 31 keys in rows of 8, 8, 8 and 7 for the province layout.
	 */
	private static final int[] MODE_PROVINCE_BUTTON_IDS = {
	        R.id.btn_1_1,
	        R.id.btn_1_2,
	        R.id.btn_1_3,
	        R.id.btn_1_4,
	        R.id.btn_1_5,
	        R.id.btn_1_6,
	        R.id.btn_1_7,
	        R.id.btn_1_8,
	        R.id.btn_2_1,
	        R.id.btn_2_2,
	        R.id.btn_2_3,
	        R.id.btn_2_4,
	        R.id.btn_2_5,
	        R.id.btn_2_6,
	        R.id.btn_2_7,
	        R.id.btn_2_8,
	        R.id.btn_3_1,
	        R.id.btn_3_2,
	        R.id.btn_3_3,
	        R.id.btn_3_4,
	        R.id.btn_3_5,
	        R.id.btn_3_6,
	        R.id.btn_3_7,
	        R.id.btn_3_8,
	        R.id.btn_4_1,
	        R.id.btn_4_2,
	        R.id.btn_4_3,
	        R.id.btn_4_4,
	        R.id.btn_4_5,
	        R.id.btn_4_6,
	        R.id.btn_4_7
	};

	/**
	 * 11 keys in rows of 3, 3, 3 and 2 for the number layout.
	 */
	private static final int[] MODE_NUMBER_BUTTON_IDS = {
	        R.id.btn_1_1,
	        R.id.btn_1_2,
	        R.id.btn_1_3,
	        R.id.btn_2_1,
	        R.id.btn_2_2,
	        R.id.btn_2_3,
	        R.id.btn_3_1,
	        R.id.btn_3_2,
	        R.id.btn_3_3,
	        R.id.btn_4_1,
	        R.id.btn_4_2
	};

	private OnClickListener buttonClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (null != keyboardClickListener) {
				// Each listed key is cast to Button, and its current label is the text passed to
				// the listener.
				keyboardClickListener.onClick(v, ((Button) v).getText().toString());
			}
		}

	};

	public WTKeyboard(Context context) {
		super(context);
		readAttributes(null);
		initHintBubble();
	}

	public WTKeyboard(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(attrs);
		initHintBubble();
	}

	public WTKeyboard(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(attrs);
		initHintBubble();
	}

	/**
	 * Looks the layout up by name, so a missing layout returns 0 and leaves the dialog and bubble
	 * view null. The view is measured with unspecified specs so its size is known before it is
	 * ever placed.
	 */
	private void initHintBubble() {
		int layoutId = ResourceUtils.getLayoutId(getContext(),"layout_wt_keyboard_hint_bubble");
		if (layoutId == 0) {
			return;
		}
		hintBubbleView = View.inflate(getContext(),layoutId, null);
		hintBubbleView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		hintBubbleDialog = new Dialog(getContext());
		hintBubbleDialog.setContentView(hintBubbleView);
		Window window = hintBubbleDialog.getWindow();
		if (null != window) {
			hintBubbleDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			// NOT_TOUCH_MODAL lets touches outside the bubble reach the windows behind it, and
			// WATCH_OUTSIDE_TOUCH still reports those touches to the dialog as outside events.
			window.addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
			        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
			window.setBackgroundDrawable(getContext().getResources().getDrawable(android.R.color.transparent));
		}
	}

	private void inflateKeyboard(int mode, int layoutResId, int[] buttonResIds) {
		this.mode = mode;
		// Clears the previous mode's keys so the new layout is not stacked on top of them.
		removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutResId, this);
		for (int i = 0; i < buttonResIds.length; i++) {
			findViewById(buttonResIds[i]).setOnClickListener(buttonClickListener);
		}

		// The delete key is optional; a layout without R.id.imageview simply has no delete action.
		ImageView imageView = (ImageView) findViewById(R.id.imageview);
		if (null != imageView) {
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (null != keyboardClickListener) {
						keyboardClickListener.onAction(v, ACTION_DELETE);
					}
				}
			});
		}
	}

	private void readAttributes(AttributeSet attrs) {
		// With no attrs, values come from WTKeyboardStyleDefault. setMode runs here, before the
		// height fields are read; it only inflates views and requests a layout.
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.WTKeyboard, 0, R.style.WTKeyboardStyleDefault);
		setMode(a.getInt(R.styleable.WTKeyboard_wtKeyboardMode, MODE_STANDARD));
		backgroundResId = a.getResourceId(R.styleable.WTKeyboard_android_background, -1);
		a.recycle();

		screenHeight = DisplayUtil.getScreenHeight(getContext());
		// Resolved by name in the host app's package, so the app can set the limits by defining
		// these resources; an id of 0 means the resource is absent.
		int max_height_id = getResources().getIdentifier("wt_keyboard_max_height", "dimen", getContext().getPackageName());
		if (0 != max_height_id) {
			maxHeight = getResources().getDimensionPixelSize(max_height_id);
		}
		int min_height_id = getResources().getIdentifier("wt_keyboard_min_height", "dimen", getContext().getPackageName());
		if (0 != min_height_id) {
			minHeight = getResources().getDimensionPixelSize(min_height_id);
		}
		int screen_ratio_id = getResources().getIdentifier("wt_keyboard_screen_ratio", "string", getContext().getPackageName());
		if (0 != screen_ratio_id) {
			try {
				screenRatio = Float.parseFloat(getResources().getString(screen_ratio_id));
			} catch (Exception e) {
				SLog.e(TAG, "The screenratio parameter is not valid");
			}
		}
		applyTheme();
	}

	@Override
	public void applyTheme() {
		if (backgroundResId != -1) {
			setBackground(WTThemeManager.getDrawable(getContext(), backgroundResId));
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Worked example: screenHeight 1920 with ratio 0.6666667 gives 1280. An AT_MOST 1500 spec
		// becomes 1280, an UNSPECIFIED spec becomes 1280, and an EXACTLY 900 spec stays 900. The
		// result is then clamped to maxHeight and raised to at least minHeight; minHeight wins if
		// it exceeds maxHeight.
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
		int maxMeasureHeight;
		if (heightMode == MeasureSpec.AT_MOST) {
			maxMeasureHeight = Math.min(measureHeight, (int) (screenHeight * screenRatio));
		} else if (heightMode == MeasureSpec.UNSPECIFIED) {
			maxMeasureHeight = (int) (screenHeight * screenRatio);
		} else {
			maxMeasureHeight = measureHeight;
		}
		int clampedHeight = Math.max(Math.min(maxMeasureHeight, maxHeight), minHeight);
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(clampedHeight, MeasureSpec.EXACTLY);
		// The parent's width spec is replaced, so the view is measured against an AT_MOST bound of
		// 10000 pixels.
		int widthSizeMeasureSpec = MeasureSpec.makeMeasureSpec(10000, MeasureSpec.AT_MOST);
		super.onMeasure(widthSizeMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	public void setMode(int mode) {
		SLog.d(TAG, "setMode() mode is " + mode);
		// Repeating the current mode keeps the inflated keys and listeners and skips relayout.
		if (this.mode == mode) {
			return;
		}

		// An unknown value matches no case: the current layout and mode stay as they are, but a
		// layout and redraw are still requested.
		switch (mode) {
		case MODE_STANDARD:
			inflateKeyboard(MODE_STANDARD, R.layout.layout_wt_keyboard_standard,
			        MODE_STANDARD_BUTTON_IDS);
			break;
		case MODE_PROVINCE:
			inflateKeyboard(MODE_PROVINCE, R.layout.layout_wt_keyboard_province, MODE_PROVINCE_BUTTON_IDS);
			break;
		case MODE_NUMBER:
			inflateKeyboard(MODE_NUMBER, R.layout.layout_wt_keyboard_number, MODE_NUMBER_BUTTON_IDS);
			break;
		}

		requestLayout();
		invalidate();
	}

	public void setOnKeyboardClickListener(OnKeyboardClickListener listener) {
		// Replaces any earlier listener; null makes key and delete presses do nothing.
		keyboardClickListener = listener;
	}

}
