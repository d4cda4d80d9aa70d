/*
 * Draws a selectable chip button whose optional left and right icons are painted by the view
 * itself rather than as compound drawables. A chip type picks a theme attribute and a fallback
 * style. loadStyleAttributes reads size, colors and icons from them, and applyTheme resolves those
 * resource ids through WTThemeManager. onMeasure chooses the width, positions the icons and widens
 * the left or right padding by an offset so the text clears them. The setPadding override and the
 * updating flags keep those offsets consistent with the base paddings. When autoChange is on, a
 * click toggles the selected state before it reaches the user's listener.
 */
package wtcl.lib.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import androidx.core.graphics.drawable.DrawableCompat;

import widget.wtcl.lib.R;

import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;
import wtcl.lib.utils.GridUtil;

public class WTChoiceChips extends Button implements IThemeSupport {
	private static final String TAG = "WTChoiceChips";

	public interface OnSelectedChangeListener {
		void onSelectedChanged(WTChoiceChips view, boolean selected);
	}

	private static final float ALPHA_OPAQUE = 1f;

	/**
	 * Each type pairs a theme attribute with the style used when the theme leaves it unset. init
	 * picks a constant by the integer held in wtChipsType, used as the ordinal, so the constant
	 * order must match those integer values.
	 */
	public enum WTButtonType {
		TYPE_CONTAINED_FILL_BIG(R.attr.wtChipsContainedFillBigStyleAttr, R.style.WTChipsContainedBigStyle),
		TYPE_CONTAINED_FILL_SMALL(R.attr.wtChipsContainedFillSmallStyleAttr, R.style.WTChipsContainedSmallStyle),

		TYPE_CONTAINED_FILL_ROUNDED_BIG(R.attr.wtChipsContainedFillRoundBigStyleAttr, R.style.WTChipsContainedRoundBigStyle),
		TYPE_CONTAINED_FILL_ROUNDED_SMALL(R.attr.wtChipsContainedFillRoundSmallStyleAttr, R.style.WTChipsContainedRoundSmallStyle),

		TYPE_OUTLINED_FILL_BIG(R.attr.wtChipsOutlinedFillBigStyleAttr, R.style.WTChipsOutlinedBigStyle),
		TYPE_OUTLINED_FILL_SMALL(R.attr.wtChipsOutlinedFillSmallStyleAttr, R.style.WTChipsOutlinedSmallStyle),

		TYPE_OUTLINED_FILL_ROUNDED_BIG(R.attr.wtChipsOutlinedFillRoundBigStyleAttr, R.style.WTChipsOutLinedRoundBigStyle),
		TYPE_OUTLINED_FILL_ROUNDED_SMALL(R.attr.wtChipsOutlinedFillRoundSmallStyleAttr, R.style.WTChipsOutlinedRoundSmallStyle),
		;

		private int attrId;
		private int styleId;

		WTButtonType(int attrId, int styleId) {
			this.attrId = attrId;
			this.styleId = styleId;
		}

		public int getAttrId() {
			return attrId;
		}

		public int getStyleId() {
			return styleId;
		}
	}

	/**
	 * Measured height from the style, 80 px by default. onMeasure always passes it as an exact
	 * spec and centers the icons vertically within it.
	 */
	private int height;
	/**
	 * Horizontal padding from the style, clamped to at least 0. It is applied only under an
	 * AT_MOST width when neither side has padding.
	 */
	private int padding;
	/**
	 * When positive, the width comes from GridUtil.getGridWidth for this value instead of from the
	 * text and icon.
	 */
	private int gridNum;
	private int iconSize;
	private int iconColorResId;
	private int backgroundResId;
	private int iconSpacing;
	private int textColorResId;
	private ColorStateList iconColorList;
	private int multiChoiceIconSize;
	/**
	 * Extra left padding added by onMeasure so the text starts after the left icon and its
	 * spacing. getPaddingLeft() minus this value gives the base padding.
	 */
	private int drawableLeftPaddingOffset;
	/**
	 * Extra right padding added by onMeasure so the text ends before the right icon.
	 * getPaddingRight() minus this value gives the base padding.
	 */
	private int drawableRightPaddingOffset;
	private WTButtonType buttonType;

	private Drawable drawableLeft;
	private Drawable drawableRight;
	private Drawable multiChoiceIcon;

	private boolean iconAutoTint = true;
	private boolean autoChange;
	private boolean multiChoice;
	/**
	 * Set around onMeasure's own setPadding calls so the override clears only the offset being
	 * replaced.
	 */
	private boolean updatingRightPadding;
	private boolean updatingLeftPadding;

	private OnClickListener onClickListener;
	private OnSelectedChangeListener onSelectedChangeListener;

	/**
	 * Left, top, right and bottom paddings captured after the first style load. setType restores
	 * them before the offsets are recomputed.
	 */
	private int[] savedPaddings = new int[4];

	public WTChoiceChips(Context context) {
		super(context);
		init(context, null);
	}

	public WTChoiceChips(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public WTChoiceChips(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// Icon size and spacing in pixels, used by onMeasure for both icons.
		iconSize = 42;
		iconSpacing = 8;
		int line = context.getResources().getInteger(R.integer.wt_choice_chips_text_line_number);
		setMaxLines(line);
		setEllipsize(TextUtils.TruncateAt.END);
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.WTChoiceChips, 0, 0);
		// A missing attribute selects the first type; an integer outside the enum range throws.
		buttonType = WTButtonType.values()[a.getInteger(R.styleable.WTChoiceChips_wtChipsType, 0)];
		a.recycle();
		loadStyleAttributes(attrs, buttonType);
		// The wrapper is installed once here. setOnClickListener only stores the user's listener,
		// so the selection toggle always runs before it.
		super.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				if (autoChange) {
					v.setSelected(!v.isSelected());
				}
				if (onClickListener != null) {
					onClickListener.onClick(WTChoiceChips.this);
				}
			}
		});
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Drops any state list animator, such as a default press elevation, so the chip does
			// not animate on press.
			setStateListAnimator(null);
		}
		isEnabled();
		setAlpha(ALPHA_OPAQUE);
		setGravity(Gravity.CENTER);
		// Captured after loadStyleAttributes and before any measure, so these are the paddings
		// without icon offsets.
		savedPaddings[0] = getPaddingLeft();
		savedPaddings[1] = getPaddingTop();
		savedPaddings[2] = getPaddingRight();
		savedPaddings[3] = getPaddingBottom();
	}

	private void loadStyleAttributes(AttributeSet attrs, WTButtonType type) {
		// defStyleAttr and defStyleRes come from the type, so XML values override theme values,
		// which in turn override the type's style.
		TypedArray al = getContext().obtainStyledAttributes(attrs, R.styleable.WTChoiceChips, type.getAttrId(), type.getStyleId());
		backgroundResId = al.getResourceId(R.styleable.WTChoiceChips_android_background, -1);
		gridNum = al.getInteger(R.styleable.WTChoiceChips_gridNum, -1);
		setMinimumWidth(al.getDimensionPixelSize(R.styleable.WTChoiceChips_android_minWidth, -1));
		// autoChange defaults to true, so chips toggle on click unless the style turns it off.
		autoChange = al.getBoolean(R.styleable.WTChoiceChips_autoChange, true);
		textColorResId = al.getResourceId(R.styleable.WTChoiceChips_android_textColor, -1);
		iconAutoTint = al.getBoolean(R.styleable.WTChoiceChips_iconAutoTint, iconAutoTint);
		iconColorResId = al.getResourceId(R.styleable.WTChoiceChips_iconColor, -1);
		multiChoice = al.getBoolean(R.styleable.WTChoiceChips_multiChoice, false);
		multiChoiceIcon = al.getDrawable(R.styleable.WTChoiceChips_multiChoiceIcon);
		multiChoiceIconSize = al.getDimensionPixelSize(R.styleable.WTChoiceChips_multiChoiceIconSize, 10);
		// The setters tint with the previous iconColorList; applyTheme at the end retints with the
		// freshly resolved list.
		setDrawableLeft(al.getDrawable(R.styleable.WTChoiceChips_android_drawableLeft));
		setDrawableRight(al.getDrawable(R.styleable.WTChoiceChips_android_drawableRight));
		// icons are drawn by this view, not as compound drawables
		setCompoundDrawables(null, null, null, null);
		al.recycle();
		// With null attrs, height, padding and text size come only from the theme attribute or the
		// type's style, never from the XML tag.
		al = getContext().obtainStyledAttributes(null, R.styleable.WTChoiceChipsStyle, type.getAttrId(), type.getStyleId());
		height = al.getDimensionPixelSize(R.styleable.WTChoiceChipsStyle_android_height, 80);
		// A missing padding reads as -1 and becomes 0.
		padding = Math.max(0, al.getDimensionPixelSize(R.styleable.WTChoiceChipsStyle_android_padding, -1));
		int s = al.getDimensionPixelSize(R.styleable.WTChoiceChipsStyle_android_textSize, -1);
		if (s > 0) {
			setTextSize(TypedValue.COMPLEX_UNIT_PX, s);
		}
		al.recycle();
		applyTheme();
	}

	@Override
	public void applyTheme() {
		// A value of -1 marks an attribute the style did not set, and that property is left as it
		// is.
		if (backgroundResId != -1) {
			setBackground(WTThemeManager.getDrawable(getContext(), backgroundResId));
		}
		if (textColorResId != -1) {
			ColorStateList csl = WTThemeManager.getColorStateList(getContext(), textColorResId);
			if (csl != null) {
				setTextColor(csl);
			}
		}
		if (iconColorResId != -1) {
			iconColorList = WTThemeManager.getColorStateList(getContext(), iconColorResId);
			// setIconTintList reads the field just assigned and retints both icons.
			setIconTintList(iconColorList);
		}
	}

	@Override
	protected void drawableStateChanged() {
		// The icons are not compound drawables, so TextView does not update their state. Each
		// stateful one gets the view's state here, and the view is redrawn only if one reports a
		// visual change.
		super.drawableStateChanged();
		int[] myDrawableState = getDrawableState();

		boolean otherStateChanged = false;
		if (multiChoiceIcon != null && multiChoiceIcon.isStateful()) {
			otherStateChanged |= multiChoiceIcon.setState(myDrawableState);
		}
		if (drawableLeft != null && drawableLeft.isStateful()) {
			otherStateChanged |= drawableLeft.setState(myDrawableState);
		}
		if (drawableRight != null && drawableRight.isStateful()) {
			otherStateChanged |= drawableRight.setState(myDrawableState);
		}
		if (otherStateChanged) {
			invalidate();
		}
	}

	public Drawable getDrawableLeft() {
		return drawableLeft;
	}

	public int getDrawableLeftPaddingOffset() {
		return drawableLeftPaddingOffset;
	}

	public Drawable getDrawableRight() {
		return drawableRight;
	}

	public int getDrawableRightPaddingOffset() {
		return drawableRightPaddingOffset;
	}

	public Drawable getIcon() {
		return getDrawableLeft();
	}

	@Override
	public Resources getResources() {
		// Routing resources through the theme manager also makes setDrawableLeft(int) and
		// setDrawableRight(int) load themed drawables.
		return WTThemeManager.getResources(getContext());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Text is drawn first, then the icons at the bounds set in onMeasure. While selected in
		// multi-choice mode, a badge is drawn last as a square of multiChoiceIconSize in the
		// top-right corner.
		super.onDraw(canvas);
		if (drawableLeft != null) {
			drawableLeft.draw(canvas);
		}
		if (drawableRight != null) {
			drawableRight.draw(canvas);
		}
		if (multiChoice && isSelected() && multiChoiceIcon != null) {
			multiChoiceIcon.setBounds(getWidth() - multiChoiceIconSize, 0, getWidth(), multiChoiceIconSize);
			multiChoiceIcon.draw(canvas);
		}
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int mWidth = widthSize;
		float textWidth;
		boolean mHasIcon = drawableLeft != null || drawableRight != null;
		boolean mHasText = !TextUtils.isEmpty(getText());
		// When all caps is on (checked only on P and later), the uppercase string is measured so
		// the width matches the drawn text.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && isAllCaps()) {
			textWidth = getPaint().measureText(getText().toString().toUpperCase());
		} else {
			textWidth = getPaint().measureText(getText().toString());
		}
		setGravity(Gravity.CENTER);
		// Only one icon width is reserved even if both icons are set, and spacing counts only when
		// there is both an icon and text.
		int actualIconSize = mHasIcon ? iconSize : 0;
		int actualSpacing = mHasIcon && mHasText ? iconSpacing : 0;
		// use default padding if padding not set by xml
		if (widthMode == MeasureSpec.AT_MOST && getPaddingLeft() <= 0 && getPaddingRight() <= 0) {
			setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
		}
		// Subtracting the offsets recovers the base paddings, so a remeasure does not count the
		// icon space twice. Example: base padding 16 on each side, icon 42, text 80 and spacing 8
		// give 162.
		int compressW = (int) (getPaddingLeft() + getPaddingRight() - drawableLeftPaddingOffset - drawableRightPaddingOffset
				+ actualIconSize + textWidth + actualSpacing);
		// Width priority is gridNum first, then the text fit capped by an AT_MOST limit, then the
		// text fit when unspecified. An EXACTLY spec keeps its size, and minWidth and maxWidth
		// then clamp the result.
		if (gridNum > 0) {
			mWidth = GridUtil.getGridWidth(getContext(), gridNum);
		} else if (widthMode == MeasureSpec.AT_MOST) {
			mWidth = Math.min(compressW, widthSize);
		} else if (widthMode == MeasureSpec.UNSPECIFIED) {
			mWidth = compressW;
		}
		if (getMinWidth() > 0) {
			mWidth = Math.max(getMinWidth(), mWidth);
		}
		if (getMaxWidth() > 0) {
			mWidth = Math.min(getMaxWidth(), mWidth);
		}
		// Adds iconSpacing even when there is no icon, and is 0 when there is no text.
		float contentWidth = mHasText ? textWidth + iconSpacing : 0;
		// width available for drawing icon and text [left, right], not including padding
		int availableW = mWidth - getPaddingLeft() - getPaddingRight() + drawableLeftPaddingOffset + drawableRightPaddingOffset;
		if (drawableLeft != null) {
			int left;
			// icon can not center align with text when too many text, just move it to left
			// and set gravity start and center vertical
			if (actualIconSize + contentWidth >= availableW) {
				left = getPaddingLeft() - drawableLeftPaddingOffset;
			} else {
				left = (int) (getPaddingLeft() - drawableLeftPaddingOffset + (availableW - actualIconSize - contentWidth) / 2);
			}
			int top = (height - actualIconSize) / 2;
			int right = left + actualIconSize;
			int bottom = (height + actualIconSize) / 2;
			drawableLeft.setBounds(left, top, right, bottom);
			// The offset grows the left padding from the base to just past the icon plus spacing.
			// With the numbers above it is 77 + 8 - 16 = 69, giving padding 85, where START
			// gravity places the text.
			int offset = right + actualSpacing - (getPaddingLeft() - drawableLeftPaddingOffset);
			if (offset != drawableLeftPaddingOffset) {
				updatingLeftPadding = true; // keep drawableRightPaddingOffset in setPadding
				setPadding(getPaddingLeft() - drawableLeftPaddingOffset + offset, getPaddingTop(), getPaddingRight(),
						getPaddingBottom());
				updatingLeftPadding = false;
				drawableLeftPaddingOffset = offset;
			}
			setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
		} else if (drawableLeftPaddingOffset > 0) {
			updatingLeftPadding = true; // keep drawableRightPaddingOffset in setPadding
			setPadding(getPaddingLeft() - drawableLeftPaddingOffset, getPaddingTop(), getPaddingRight(), getPaddingBottom());
			updatingLeftPadding = false;
		}

		if (drawableRight != null) {
			int left;
			// icon can not center align with text when too many text, just move it to right
			// and set gravity start and center vertical
			if (actualIconSize + contentWidth >= availableW) {
				left = getPaddingLeft() - drawableLeftPaddingOffset + (availableW - actualIconSize);
				setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
			} else {
				// In the centered case the icon sits after the text. With the numbers above, left
				// = 16 + (168 - 42 + 88) / 2 = 123.
				left = (int) (getPaddingLeft() - drawableLeftPaddingOffset + (availableW - actualIconSize + contentWidth) / 2);
				setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
			}
			int top = (height - actualIconSize) / 2;
			int right = left + actualIconSize;
			int bottom = (height + actualIconSize) / 2;
			drawableRight.setBounds(left, top, right, bottom);
			// The right padding grows until the text ends iconSpacing before the icon. Here 200 -
			// 123 + 8 - 16 = 69 gives padding 85, so END gravity ends the text at 115, eight
			// pixels before the icon.
			int offset = mWidth - left + actualSpacing - (getPaddingRight() - drawableRightPaddingOffset);
			if (offset != drawableRightPaddingOffset) {
				updatingRightPadding = true; // keep drawableLeftPaddingOffset in setPadding
				setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() - drawableRightPaddingOffset + offset,
						getPaddingBottom());
				updatingRightPadding = false;
				drawableRightPaddingOffset = offset;
			}
		} else if (drawableRightPaddingOffset > 0) {
			updatingRightPadding = true; // keep drawableLeftPaddingOffset in setPadding
			setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() - drawableRightPaddingOffset, getPaddingBottom());
			updatingRightPadding = false;
		}
		// Height is always the style height, whatever the parent asks for.
		super.onMeasure(MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}

	public void setAutoChange(boolean autoChange) {
		this.autoChange = autoChange;
	}

	@Override
	public void setBackgroundDrawable(final Drawable d) {
		final int left = getPaddingLeft();
		final int top = getPaddingTop();
		final int right = getPaddingRight();
		final int bottom = getPaddingBottom();
		super.setBackgroundDrawable(d);
		setPadding(left, top, right, bottom);
	}

	public void setDrawableLeft(int iconResId) {
		setDrawableLeft(getResources().getDrawable(iconResId));
	}

	public void setDrawableLeft(Drawable drawableLeft) {
		// The same drawable causes no relayout. Otherwise the old drawable's callback is dropped
		// so it no longer invalidates this view, and the new one gets this view as callback plus
		// the current tint and state.
		if (this.drawableLeft == drawableLeft) {
			return;
		}
		if (this.drawableLeft != null) {
			this.drawableLeft.setCallback(null);
		}
		this.drawableLeft = drawableLeft;
		if (drawableLeft != null) {
			drawableLeft.setCallback(this);
			setIconTintList(iconColorList);
			if (this.drawableLeft.isStateful()) {
				this.drawableLeft.setState(getDrawableState());
			}
		}
		// Layout is requested because onMeasure computes the icon bounds and the padding offsets.
		requestLayout();
		invalidate();
	}

	public void setDrawableRight(int iconResId) {
		setDrawableRight(getResources().getDrawable(iconResId));
	}

	public void setDrawableRight(Drawable drawableRight) {
		if (this.drawableRight == drawableRight) {
			return;
		}
		if (this.drawableRight != null) {
			this.drawableRight.setCallback(null);
		}
		this.drawableRight = drawableRight;
		if (drawableRight != null) {
			drawableRight.setCallback(this);
			setIconTintList(iconColorList);
			if (this.drawableRight.isStateful()) {
				this.drawableRight.setState(getDrawableState());
			}
		}
		requestLayout();
		invalidate();
	}

	@Override
	public void setEnabled(final boolean enabled) {
		super.setEnabled(enabled);
		// Alpha is pinned to opaque after the enabled state changes, so a disabled chip shows only
		// what its state drawables and colors give.
		setAlpha(ALPHA_OPAQUE);
	}

	public void setIcon(final int iconResId) {
		setDrawableLeft(iconResId);
	}

	public void setIcon(final Drawable drawable) {
		setDrawableLeft(drawable);
	}

	void setIconTintList(ColorStateList tint) {
		// With iconAutoTint off, the icons keep their own colors. Otherwise both icons are tinted
		// from the iconColorList field; mutate() keeps the tint off drawables sharing the same
		// constant state, and the mutated instance replaces the field.
		if (iconAutoTint == false) {
			return;
		}
		if (drawableLeft != null) {
			drawableLeft = drawableLeft.mutate();
			DrawableCompat.setTintList(drawableLeft, iconColorList);
			if (drawableLeft.isStateful()) {
				drawableLeft.setState(getDrawableState());
			}
		}
		if (drawableRight != null) {
			drawableRight = drawableRight.mutate();
			DrawableCompat.setTintList(drawableRight, iconColorList);
			if (drawableRight.isStateful()) {
				drawableRight.setState(getDrawableState());
			}
		}
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		// Stored rather than passed to super, so the wrapper set in init stays in place.
		onClickListener = l;
	}

	public void setOnSelectedChangeListener(OnSelectedChangeListener listener) {
		onSelectedChangeListener = listener;
	}

	@Override
	public void setPadding(int left, int top, int right, int bottom) {
		// An outside call treats the values as base paddings and clears both offsets. onMeasure
		// sets one flag, so only the offset it is replacing is cleared and the other side's offset
		// survives.
		super.setPadding(left, top, right, bottom);
		if (updatingLeftPadding) {
			drawableLeftPaddingOffset = 0;
		} else {
			if (!updatingRightPadding) {
				drawableLeftPaddingOffset = 0;
			}
			drawableRightPaddingOffset = 0;
		}
	}

	@Override
	public void setSelected(boolean selected) {
		// The listener fires on every call, including clicks toggled by autoChange, even when the
		// value is unchanged.
		super.setSelected(selected);
		if (onSelectedChangeListener != null) {
			onSelectedChangeListener.onSelectedChanged(this, selected);
		}
	}

	public void setType(WTButtonType buttonType) {
		this.buttonType = buttonType;
		// reset paddings, force recalculate padding
		setPadding(savedPaddings[0], savedPaddings[1], savedPaddings[2], savedPaddings[3]);
		// Only the new type's theme attribute or style is read, so XML attributes from the layout
		// are not reapplied. A background the style leaves unset becomes -1, and the current
		// background stays.
		loadStyleAttributes(null, this.buttonType);
		requestLayout();
		invalidate();
	}
}
