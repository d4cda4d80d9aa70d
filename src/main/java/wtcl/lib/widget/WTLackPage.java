/*
 * Displays an empty-state page by inflating wt_layout_page into itself, with optional image,
 * title, message and up to two buttons. A title or message can end in a clickable, colored tail
 * that reports to a sub-title or sub-message listener. Button setters only store the text and
 * listener and request a layout; onLayout then runs setButtonsView, which applies them, so button
 * changes appear after the next layout pass. The icon and colors come from style attributes and
 * are resolved through WTThemeManager in applyTheme, which readAttributes calls once at
 * construction.
 */
package wtcl.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import widget.wtcl.lib.R;

import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;

public class WTLackPage extends FrameLayout implements IThemeSupport {

	public interface OnNegativeButtonClickListener {
		void onNegativeButtonClick(Button button);
	}

	public interface OnPositiveButtonClickListener {
		void onPositiveButtonClick(Button button);
	}

	public interface OnSubMessageClickListener {
		void onSubMessageClick(View view);
	}

	public interface OnSubTitleClickListener {
		void onSubTitleClick(View view);
	}

	public static final int BUTTON_POSITIVE = 0;
	public static final int BUTTON_NEGATIVE = 1;

	private ViewGroup lackPageView;
	private ImageView pageImageView;
	private TextView titleView;
	private TextView messageView;
	private View buttonPanel;

	/**
	 * -1 means no icon attribute was given, so applyTheme leaves the image alone.
	 */
	private int pageIconResId;
	private int titleTextColorResId;
	/**
	 * Used only as the color of the clickable tail in setTitleText and setMessageText with a
	 * second string, not in applyTheme.
	 */
	private int subtitleTextColorResId;
	private int messageTextColorResId;
	private int subMessageTextColorResId;

	private OnSubTitleClickListener subTitleClickListener;
	private OnSubMessageClickListener subMessageClickListener;

	/**
	 * Read by setButtonsView on each layout pass, so a change made here appears at the next
	 * layout.
	 */
	public OnNegativeButtonClickListener mNegativeButtonListener;
	public CharSequence mNegativeButtonText;
	public OnPositiveButtonClickListener mPositiveButtonListener;
	public CharSequence mPositiveButtonText;

	private WTButton positiveButton;
	private WTButton negativeButton;

	/**
	 * Chooses the listener by comparing the clicked view with each button; a click on a button
	 * without a listener is ignored.
	 */
	OnClickListener buttonClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == positiveButton && mPositiveButtonListener != null) {
				mPositiveButtonListener.onPositiveButtonClick(positiveButton);
			} else if (v == negativeButton && mNegativeButtonListener != null) {
				mNegativeButtonListener.onNegativeButtonClick(negativeButton);
			}
		}
	};

	public WTLackPage(Context context) {
		this(context, null);
	}

	public WTLackPage(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WTLackPage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The views must exist before readAttributes, since its applyTheme call sets the icon and
		// colors on them.
		initViews();
		readAttributes(attrs);
	}

	private void initViews() {
		// Attaches the layout to this view, so the ids below are searched in it. button1 and
		// button2 must be WTButton instances, and applyTheme and setButtonsView use both without a
		// null check.
		LayoutInflater.from(getContext()).inflate(R.layout.wt_layout_page, this);

		lackPageView = (ViewGroup) findViewById(R.id.lack_page);
		pageImageView = (ImageView) findViewById(R.id.image_page);
		titleView = (TextView) findViewById(R.id.page_title);
		messageView = (TextView) findViewById(R.id.page_message);
		buttonPanel = findViewById(R.id.buttonPanel);
		positiveButton = (WTButton) findViewById(R.id.button1);
		negativeButton = (WTButton) findViewById(R.id.button2);
	}

	private void readAttributes(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs,
		        R.styleable.WTLackPage, 0, R.style.WTLackPageDefault);
		pageIconResId = a.getResourceId(R.styleable.WTLackPage_pageIcon, -1);
		titleTextColorResId = a.getResourceId(
		        R.styleable.WTLackPage_titleTextColor, 0xFFFFFF);
		subtitleTextColorResId = a.getResourceId(
		        R.styleable.WTLackPage_subtitleTextColor, 0xFFFFFF);
		messageTextColorResId = a.getResourceId(
		        R.styleable.WTLackPage_messageTextColor, 0xFFFFFF);
		subMessageTextColorResId = a.getResourceId(
		        R.styleable.WTLackPage_subMessageTextColor, 0xFFFFFF);
		a.recycle();
		applyTheme();
	}

	@Override
	public void applyTheme() {
		if (pageIconResId != -1 && pageImageView != null) {
			setPageImage(WTThemeManager.getDrawable(getContext(),
			        pageIconResId));
		}
		if (titleTextColorResId != -1 && titleView != null) {
			titleView.setTextColor(
			        WTThemeManager.getColor(getContext(), titleTextColorResId));
		}
		if (messageTextColorResId != -1 && messageView != null) {
			messageView.setTextColor(WTThemeManager.getColor(getContext(),
			        messageTextColorResId));
		}
		// Lets both buttons apply their own theme as well.
		positiveButton.applyTheme();
		negativeButton.applyTheme();
	}

	public Button getButtonNegative() {
		return negativeButton;
	}

	public Button getButtonPositive() {
		return positiveButton;
	}

	public ViewGroup getLackPageView() {
		return lackPageView;
	}

	public String getMessageText() {
		return (null != messageView) ? messageView.getText().toString() : null;
	}

	public TextView getMessageView() {
		return messageView;
	}

	public Drawable getPageImage() {
		return null != pageImageView ? pageImageView.getDrawable() : null;
	}

	public ImageView getPageImageView() {
		return pageImageView;
	}

	public String getTitleText() {
		return (null != titleView) ? titleView.getText().toString() : null;
	}

	public TextView getTitleView() {
		return titleView;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
	        int bottom) {
		// Rebuilds button text, visibility and listeners after every layout, so setters that call
		// requestLayout take effect here.
		super.onLayout(changed, left, top, right, bottom);
		setButtonsView();
	}

	public void setButton(int whichButton, WTButton.WTButtonType buttonType) {
		// Any other value of whichButton is ignored.
		switch (whichButton) {
		case BUTTON_POSITIVE:
			positiveButton.setType(buttonType);
			break;
		case BUTTON_NEGATIVE:
			negativeButton.setType(buttonType);
			break;
		default:
			break;
		}
	}

	/**
	 * Shows each button that has text and hides each one that has none. Bit 1 marks positive and
	 * bit 2 marks negative, so both together give 3. The panel is made visible here when either
	 * has text and is not hidden by this method.
	 */
	public void setButtonsView() {
		if (null == buttonPanel) {
			return;
		}
		// 开始进行按钮布局，先确定几个按钮的状态并进行相关赋值
		int BIT_BUTTON_POSITIVE = 1;
		int BIT_BUTTON_NEGATIVE = 2;
		int whichButtons = 0;

		positiveButton.setOnClickListener(buttonClickListener);
		if (TextUtils.isEmpty(mPositiveButtonText)) {
			positiveButton.setVisibility(View.GONE);
		} else {
			positiveButton.setText(mPositiveButtonText);
			buttonPanel.setVisibility(View.VISIBLE);
			positiveButton.setVisibility(View.VISIBLE);
			whichButtons = whichButtons | BIT_BUTTON_POSITIVE;
		}

		negativeButton.setOnClickListener(buttonClickListener);
		if (TextUtils.isEmpty(mNegativeButtonText)) {
			negativeButton.setVisibility(View.GONE);
		} else {
			negativeButton.setText(mNegativeButtonText);
			buttonPanel.setVisibility(View.VISIBLE);
			negativeButton.setVisibility(View.VISIBLE);
			whichButtons = whichButtons | BIT_BUTTON_NEGATIVE;
		}

		// Only when both buttons show is the view named btn_interval_first, looked up by name in
		// the app package, made visible between them.
		if ((whichButtons & 0x03) == 0x03) {
			int buttonIntervalId = getContext().getResources().getIdentifier(
			        "btn_interval_first", "id",
			        getContext().getPackageName());
			if (0 != buttonIntervalId) {
				View buttonIntervalView = findViewById(buttonIntervalId);
				if (null != buttonIntervalView) {
					buttonIntervalView.setVisibility(VISIBLE);
				}
			}
		}

		// 根据哪些按钮显示进行布局
		List<Button> visibleButtons = new ArrayList<Button>();
		if ((whichButtons & BIT_BUTTON_POSITIVE) == BIT_BUTTON_POSITIVE) {
			visibleButtons.add(positiveButton);
		}
		if ((whichButtons & BIT_BUTTON_NEGATIVE) == BIT_BUTTON_NEGATIVE) {
			visibleButtons.add(negativeButton);
		}
		int visibleCount = visibleButtons.size();
		// Example: with only negative text set, whichButtons is 2, the list holds just the
		// negative button, and it gets the single-button horizontal margins. The button's layout
		// params must be MarginLayoutParams for the cast to work.
		if (visibleCount == 1) {
			Button tempButton = visibleButtons.get(0);
			MarginLayoutParams layoutParams = (MarginLayoutParams) tempButton.getLayoutParams();
			layoutParams.leftMargin = layoutParams.rightMargin = WTThemeManager.getDimensionPixelSize(getContext(), R.dimen.wt_lack_page_button_single_margin_horizontal);
		}
	}

	public void setMessageText(int messageResId, int subMessageResId,
	        OnSubMessageClickListener listener) {
		// Both ids are resolved to strings before delegating, so each must name an existing string
		// resource.
		setMessageText(getResources().getString(messageResId),
		        getResources().getString(subMessageResId), listener);
	}

	public void setMessageText(String message) {
		if (null != messageView) {
			messageView.setText(message);
			// Null or empty text hides the message view.
			messageView.setVisibility(TextUtils.isEmpty(message) ? GONE : VISIBLE);
		}
	}

	public void setMessageText(String message, String subMessage,
	        OnSubMessageClickListener listener) {
		if (null != messageView) {
			// The listener is stored before the span is built; the span reads this field when it
			// is clicked, so a later call replaces it.
			subMessageClickListener = listener;
			// Visibility depends on the main message alone; the appended sub-message does not keep
			// the view visible.
			messageView.setVisibility(TextUtils.isEmpty(message) ? GONE : VISIBLE);
			setSpannableText(message, subMessage, messageView,
			        subMessageTextColorResId);
		}
	}

	public void setNegativeButton(int textId) {
		// Stores the text only; it shows at the next layout pass.
		mNegativeButtonText = getContext().getText(textId);
	}

	public void setNegativeButton(int textId,
	        OnNegativeButtonClickListener listener) {
		// The delegate sets the same text again, stores the listener and requests a layout.
		mNegativeButtonText = getContext().getText(textId);
		setNegativeButton(mNegativeButtonText, listener);
	}

	public void setNegativeButton(CharSequence text) {
		mNegativeButtonText = text;
		requestLayout();
	}

	public void setNegativeButton(CharSequence text,
	        OnNegativeButtonClickListener listener) {
		mNegativeButtonText = text;
		mNegativeButtonListener = listener;
		requestLayout();
	}

	public void setPageImage(int resId) {
		setPageImage(getResources().getDrawable(resId));
	}

	public void setPageImage(Drawable drawable) {
		if (null != pageImageView) {
			pageImageView.setImageDrawable(drawable);
			// A null drawable hides the image view.
			pageImageView.setVisibility(null != drawable ? VISIBLE : GONE);
		}
	}

	public void setPositiveButton(int textId) {
		mPositiveButtonText = getContext().getText(textId);
		// Delegates so that a layout pass is requested and the new text is shown.
		setPositiveButton(mPositiveButtonText);
	}

	public void setPositiveButton(int textId,
	        OnPositiveButtonClickListener listener) {
		mPositiveButtonText = getContext().getText(textId);
		setPositiveButton(mPositiveButtonText, listener);
	}

	public void setPositiveButton(CharSequence text) {
		mPositiveButtonText = text;
		requestLayout();
	}

	public void setPositiveButton(CharSequence text,
	        OnPositiveButtonClickListener listener) {
		mPositiveButtonText = text;
		mPositiveButtonListener = listener;
		requestLayout();
	}

	/**
	 * @brief 根据参数设置部分文字为高亮
	 */
	public void setSpannableText(String text, String subText,
	        TextView targetView, int rightColorResId) {
		// Example: text "No data. " (9 characters) and subText "Retry" give a 14-character
		// message, and both spans cover offsets 9 to 14, so only "Retry" is colored and clickable.
		String message = text + subText;
		final int off = text.length();
		final int len = message.length();

		SpannableString spannableString = new SpannableString(message);
		// One span type serves both views: it checks which widget was clicked and calls the
		// matching listener, read at click time.
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				if (widget == titleView && subTitleClickListener != null) {
					subTitleClickListener.onSubTitleClick(titleView);
				} else if (widget == messageView && subMessageClickListener != null) {
					subMessageClickListener.onSubMessageClick(messageView);
				}
			}
		};

		// The color is resolved from plain resources, not through WTThemeManager.
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(rightColorResId));
		spannableString.setSpan(clickableSpan, off, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(foregroundColorSpan, off, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// LinkMovementMethod is needed for the ClickableSpan to receive taps, and the transparent
		// highlight hides the press highlight it would draw.
		targetView.setHighlightColor(Color.TRANSPARENT);
		targetView.setMovementMethod(LinkMovementMethod.getInstance());
		targetView.setText(spannableString);
	}

	public void setTitleText(int resId) {
		setTitleText(getResources().getString(resId));
	}

	public void setTitleText(int titleResId, int subTitleResId,
	        OnSubTitleClickListener listener) {
		// Both strings are resolved from resources and passed to the three-argument setter.
		setTitleText(getResources().getString(titleResId), getResources().getString(subTitleResId), listener);
	}

	public void setTitleText(String title) {
		if (null != titleView) {
			titleView.setText(title);
			// Null or empty title hides the title view.
			titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
		}
	}

	public void setTitleText(String title, String subTitle,
	        OnSubTitleClickListener listener) {
		if (null != titleView) {
			// Like setMessageText: the listener is stored for the span, and visibility depends on
			// the title alone.
			subTitleClickListener = listener;
			titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
			setSpannableText(title, subTitle, titleView, subtitleTextColorResId);
		}
	}
}
