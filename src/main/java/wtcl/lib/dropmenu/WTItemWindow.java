/*
 * Shows a drop-down list of text items in a popup, placing it below an anchor view when the space
 * left under the anchor is large enough and above it otherwise, and slides it in and out
 * vertically. The constructor reads the screen height and the style attributes, builds the slide
 * animations and creates the vertical container. setItems then builds one item view per string
 * through the item factory (this window by default) and gives each one a background for its
 * position. show measures the items, picks a side and stores the matching exit animation. dismiss
 * plays that exit animation, and the popup really closes in onAnimationEnd. A click marks the
 * chosen item, ignores further clicks until the exit animation ends, tells the listener, and
 * starts dismissal 100 ms later.
 */
package wtcl.lib.dropmenu;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import widget.wtcl.lib.R;

import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;
import wtcl.lib.utils.AnimationUtil;

/**
 * Acts as the animation listener for the exit slides, as the click listener shared by every item,
 * and as the default item factory.
 */
public class WTItemWindow extends PopupWindow implements Animation.AnimationListener, View.OnClickListener, WTItemFactory, IThemeSupport {

    private static final String TAG = "WTItemWindow";

    /**
     * Receives the clicked item, the index that setItems gave it and its text.
     */
    public interface OnItemClickListener {
        void onItemClick(WTItem view, int index, CharSequence content);
    }



    private Context context;

    /**
     * Height in pixels given to every item that createItemView builds; when the style sets none it
     * falls back to the wt_drop_menu_item_height dimension.
     */
    private int itemHeight;

    /**
     * Gap in pixels between anchor and menu; placement below adds it once, placement above
     * subtracts it twice.
     */
    private int distance;

    /**
     * This background and the next three are resource ids chosen by item position: single when
     * there is exactly one item, otherwise first, middle or last.
     */
    private int itemBgSingle;

    private int itemBgFirst;

    private int itemBgMiddle;

    private int itemBgLast;

    /**
     * Resource id of a color state list, resolved through WTThemeManager each time it is applied.
     */
    private int itemTextColor;

    /**
     * Only read in initContainer; applyTheme sets the container background from
     * drop_menu_window_background instead.
     */
    private int menuBackground;

    private int itemPaddingStart;

    private int itemPaddingEnd;

    private int itemPaddingTop;

    private int itemPaddingBottom;

    /**
     * Pixel size, applied with COMPLEX_UNIT_PX so it is not scaled a second time.
     */
    private int itemTextSize;

    private CharSequence[] items;

    /**
     * -1 means no selection; setItems sets it from its argument and onClick sets it to the clicked
     * child's position.
     */
    private int selectIndex;

    private LinearLayout container;

    /**
     * Read once at construction, so later display size changes do not update it.
     */
    private int screenHeight;

    /**
     * Reused buffer that getLocationInWindow fills with the anchor's x and y.
     */
    private int[] location;

    private Animation enterFromAbove;

    private Animation exitToAbove;

    private Animation enterFromBelow;

    private Animation exitToBelow;

    /**
     * Exit animation chosen by the most recent show; it stays null until show first runs, so
     * dismiss before that closes the popup at once.
     */
    private Animation dismissAnimation;

    /**
     * True from the start of an exit animation until its end, so repeated dismiss calls do not
     * restart the slide.
     */
    private boolean animating;

    /**
     * Goes false on the first item click and back to true in onAnimationEnd, so taps during
     * closing are ignored.
     */
    private boolean clickable;

    private OnItemClickListener onItemClickListener;

    private Handler handler;
    /**
     * Extra space required below the anchor before the menu is placed there; it enters only the
     * placement test and never shifts the drawn position.
     */
    public int yOffSet = 0;

    /**
     * Starts as this window, so createItemView below builds the items unless setItemFactory
     * replaces it.
     */
    private WTItemFactory itemFactory = this;

    public WTItemWindow(Context context) {
        this(context, null, R.style.WTDropMenuStyleDefault);
    }

    public WTItemWindow(Context context, int defStyleRes) {
        this(context, null, defStyleRes);
    }

    /**
     * Style attributes must be read before initContainer, which uses menuBackground.
     * readScreenHeight casts the context to Activity, so any other context fails with
     * ClassCastException.
     */
    public WTItemWindow(Context context, AttributeSet attrs, int defStyleRes) {
        super(context);
        animating = false;
        clickable = true;
        selectIndex = -1;
        location = new int[2];
        handler = new Handler();

        this.context = context;

        readScreenHeight(context);
        readStyleAttributes(context, attrs, defStyleRes);
        initAnimations();
        initContainer(context);
    }

    /**
     * The container is measured without limits, so the result is the full natural height of all
     * items; show calls this for the placement test and for placement above.
     */
    private int measureContentHeight() {
        container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return container.getMeasuredHeight();
    }

    private Drawable createRoundedDrawable(float topLeft, float topRight, float bottomRight, float bottomLeft, int bgColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        gradientDrawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        gradientDrawable.setColor(bgColor);
        return gradientDrawable;
    }

    private void readScreenHeight(Context context) {
        // Screen height in pixels taken from the Activity's default display.
        Display defaultDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        screenHeight = point.y;
    }

    private void readStyleAttributes(Context context, AttributeSet attributeSet, int resId) {
        // Values in attrs override those in the style resource given as defStyleRes; every field
        // gets a default if the attribute is missing.
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.WTDropMenu, 0, resId);
        distance = a.getDimensionPixelSize(R.styleable.WTDropMenu_distance, 0);
        itemBgSingle = a.getResourceId(R.styleable.WTDropMenu_itemBgSingle, 0);
        itemBgFirst = a.getResourceId(R.styleable.WTDropMenu_itemBgFirst, 0);
        itemBgMiddle = a.getResourceId(R.styleable.WTDropMenu_itemBgMiddle, 0);
        itemBgLast = a.getResourceId(R.styleable.WTDropMenu_itemBgLast, 0);
        itemTextColor = a.getResourceId(R.styleable.WTDropMenu_itemTextColor, 0);
        menuBackground = a.getResourceId(R.styleable.WTDropMenu_menuBackground, 0);
        itemPaddingStart = a.getDimensionPixelSize(R.styleable.WTDropMenu_itemPaddingStart, 0);
        itemPaddingEnd = a.getDimensionPixelSize(R.styleable.WTDropMenu_itemPaddingEnd, 0);
        itemPaddingTop = a.getDimensionPixelSize(R.styleable.WTDropMenu_itemPaddingTop, 0);
        itemPaddingBottom = a.getDimensionPixelSize(R.styleable.WTDropMenu_itemPaddingBottom, 0);
        // The text size falls back to the wt_drop_menu_icon_size dimension when the style sets
        // none.
        itemTextSize = a.getDimensionPixelSize(R.styleable.WTDropMenu_itemTextSize, context.getResources().getDimensionPixelSize(R.dimen.wt_drop_menu_icon_size));
        itemHeight = a.getDimensionPixelSize(R.styleable.WTDropMenu_itemHeightDrop, context.getResources().getDimensionPixelSize(R.dimen.wt_drop_menu_item_height));
        a.recycle();
    }

    /**
     * Only the two exit animations get this window as listener, so onAnimationStart and
     * onAnimationEnd fire for exits alone, and the enter slides never trigger a dismissal.
     */
    private void initAnimations() {
        this.enterFromAbove = AnimationUtil.createVerticalAnimation(-1.0F, 0.0F);
        this.exitToAbove = AnimationUtil.createVerticalAnimation(0.0F, -1.0F);
        this.exitToAbove.setAnimationListener(this);
        enterFromBelow = AnimationUtil.createVerticalAnimation(1.0F, 0.0F);
        exitToBelow = AnimationUtil.createVerticalAnimation(0.0F, 1.0F);
        exitToBelow.setAnimationListener(this);
    }

    private void initContainer(Context context) {
        // Focusable, outside touchable and an empty ColorDrawable background are set together so
        // that the popup takes focus and receives touches outside its content.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // The container background is resolved through the theme manager from the styled
        // menuBackground id.
        container.setBackground(WTThemeManager.getDrawable(this.context, menuBackground));
        setContentView(container);
    }

    @Override
    public void applyTheme() {
        if (container != null) {
            container.setBackground(WTThemeManager.getDrawable(this.context, R.drawable.drop_menu_window_background));
            for (int i = 0; i < container.getChildCount(); i++) {
                View childView = container.getChildAt(i);
                if (childView instanceof WTItem) {
                    ((WTItem) childView).getTextView().setTextColor(WTThemeManager.getColorStateList(this.context, itemTextColor));

                    // The single-item case is checked first so that a lone child gets neither the
                    // first nor the last background.
                    if (container.getChildCount() == 1) {
                        childView.setBackground(WTThemeManager.getDrawable(this.context, itemBgSingle));
                    } else if (i == 0) {
                        childView.setBackground(WTThemeManager.getDrawable(this.context, itemBgFirst));
                    } else if (i == container.getChildCount() - 1) {
                        childView.setBackground(WTThemeManager.getDrawable(this.context, itemBgLast));
                    } else {
                        childView.setBackground(WTThemeManager.getDrawable(this.context, itemBgMiddle));
                    }
                }
            }
        }
    }

    @Override
    public WTItem createItemView() {
        WTItemView itemView = new WTItemView(context);
        itemView.getTextView().setTextColor(WTThemeManager.getColorStateList(context, itemTextColor));
        itemView.setPadding(itemPaddingStart, itemPaddingTop, itemPaddingEnd, itemPaddingBottom);
        itemView.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
        itemView.getTextView().setMaxLines(context.getResources().getInteger(R.integer.wt_dropMenu_text_line_number));
        itemView.getTextView().setEllipsize(TextUtils.TruncateAt.END);
        itemView.setItemHeight(itemHeight);

        return itemView;
    }

    @Override
    public void dismiss() {
        if (dismissAnimation == null) {
            super.dismiss();
        } else if (!animating) {
            container.startAnimation(dismissAnimation);
        }
    }

    public CharSequence[] getItems() {
        return items;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * Runs only at the end of an exit slide; it closes the popup for real and re-enables clicks
     * and later dismissals.
     */
    public void onAnimationEnd(Animation animation) {
        super.dismiss();
        clickable = true;
        animating = false;
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        animating = true;
    }

    /**
     * Only WTItem children react, and only once per showing because clickable stays false until
     * the exit animation ends. The clicked child is marked selected and every other item
     * unselected.
     */
    public void onClick(View view) {
        if ((view instanceof WTItem) && clickable) {
            WTItem clickItemView = (WTItem) view;
            clickable = false;

            for (int i = 0; i < container.getChildCount(); i++) {
                View itemView = container.getChildAt(i);
                if (itemView instanceof WTItem) {
                    if (view == itemView) {
                        // The child position equals the index that setItems assigned, because
                        // setItems clears the container and adds exactly one item per string.
                        selectIndex = i;
                        ((WTItem) itemView).onSelected();
                    } else {
                        ((WTItem) itemView).onUnselected();
                    }
                }
            }

            // Dismissal is posted 100 ms later, so the listener below runs while the menu is still
            // shown with the new selection.
            handler.postDelayed(new Runnable() {
                public void run() {
                    dismiss();
                }
            }, 100L);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick((WTItem) view, clickItemView.getIndex(), clickItemView.getText());
            }
        }
    }

    /**
     * The index is a child position; an index out of range gives null from getChildAt and nothing
     * changes. Only WTItemView items are affected, so items from a custom factory of another type
     * are left as they are.
     */
    public void setItemClickable(int index, boolean canClick) {
        View item = container.getChildAt(index);
        if (item instanceof WTItemView) {
            ((WTItemView) item).setEnabled(canClick);
        }
    }

    public void setItemFactory(WTItemFactory factory) {
        itemFactory = factory;
    }

    /**
     * Replaces all current items. index preselects one item, and -1 or any value outside the array
     * preselects none. An empty array leaves the container empty, and a null array throws when its
     * length is read.
     */
    public void setItems(CharSequence[] strings, int index) {
        items = strings;
        container.removeAllViews();
        selectIndex = index;

        for (int i = 0; i < strings.length; i++) {
            WTItem newItemView = itemFactory.createItemView();
            newItemView.setIndex(i);
            newItemView.getTextView().setText(strings[i]);

            container.addView((View) newItemView);
            ((View) newItemView).setOnClickListener(this);
            if (selectIndex == i) {
                newItemView.onSelected();
            }

            // With one item the single background is used; the break only ends a loop that would
            // stop anyway.
            if (strings.length == 1) {
                ((View) newItemView).setBackground(WTThemeManager.getDrawable(this.context, itemBgSingle));
                break;
            } else {
                if (i == 0) {
                    ((View) newItemView).setBackground(WTThemeManager.getDrawable(this.context, itemBgFirst));
                } else if (i == strings.length - 1) {
                    ((View) newItemView).setBackground(WTThemeManager.getDrawable(this.context, itemBgLast));
                } else {
                    ((View) newItemView).setBackground(WTThemeManager.getDrawable(this.context, itemBgMiddle));
                }
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setYOffSet(int yOffSet) {
        this.yOffSet = yOffSet;
    }

    /**
     * Uses the anchor's width, START alignment and hides the soft keyboard.
     */
    public void show(View anchor) {
        show(anchor, anchor.getWidth());
    }

    public void show(View anchor, int width) {
        show(anchor, width, Gravity.START);
    }

    public void show(View anchor, int width, int gravity) {
        show(anchor, true, width, gravity);
    }

    public void show(View anchor, boolean hideKeyboard, int width, int gravity) {
        // Does nothing while the popup is already showing, so the side and animations chosen
        // earlier stay in force.
        if (!isShowing()) {

            if (hideKeyboard) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

                if (imm != null)
                    imm.hideSoftInputFromWindow(anchor.getWindowToken(), 0);
            }

            setWidth(width);
            // The anchor position is relative to its window, which is what showAtLocation expects
            // for its offsets.
            anchor.getLocationInWindow(location);

            // A scale on the anchor shrinks its drawn size but not getWidth and getHeight; this is
            // the size lost. Example: width 200, scaleX 0.9 gives 20, so START alignment uses
            // location[0] - 10.
            float scaledWidthOffSet = (int) (anchor.getWidth() - anchor.getWidth() * anchor.getScaleX());
            float scaledHeightOffSet = (int) (anchor.getHeight() - anchor.getHeight() * anchor.getScaleY());
            float offSetX;
            // END aligns right edges. Example: anchor at x 100 with width 200 and popup width 300
            // gives 100 - 100 = 0, so both end at 300. The RIGHT check also catches gravity that
            // has no relative-direction bit.
            if ((gravity & Gravity.END) == Gravity.END || (gravity & Gravity.RIGHT) == Gravity.RIGHT) {
                offSetX = location[0] - (width - anchor.getWidth()) - (scaledWidthOffSet / 2);
            } else if ((gravity & Gravity.START) == Gravity.START || (gravity & Gravity.LEFT) == Gravity.LEFT) {
                //左对齐，x轴向右移动
                offSetX = -(scaledWidthOffSet / 2) + location[0];
            } else {
                // Centers the popup on the anchor; with the same numbers x is 100 - 100/2 = 50.
                float centerX = location[0] - (width - anchor.getWidth()) / 2f;
                offSetX = centerX - (scaledWidthOffSet / 2);
            }

            float offSetY;

            Animation animation;
            // Space left under the anchor once the menu is placed there. Example: screen 2000,
            // anchor bottom 1500 and content 400 give 100. With distance 20 and yOffSet 0 the test
            // is 100 - 40 > 0, so the menu goes below.
            int vailHeight = screenHeight - (location[1] + anchor.getHeight()) - measureContentHeight();
            // show below the anchor if there is room, otherwise above it
            if (vailHeight - distance * 2 - yOffSet > 0) {
                // Below: the top sits distance pixels under the anchor's bottom; the menu slides
                // in from above and exits upward.
                offSetY = -scaledHeightOffSet + distance + location[1] + anchor.getHeight();
                animation = enterFromAbove;
                dismissAnimation = exitToAbove;
            } else {
                // Above: the menu's bottom sits 2 × distance above the anchor's top. Example:
                // anchor top 1400, content 400 and distance 20 give 960. The menu slides in from
                // below.
                offSetY = scaledHeightOffSet + location[1] - measureContentHeight() - distance * 2;
                animation = enterFromBelow;
                dismissAnimation = exitToBelow;
            }

            // The enter slide is started on the container before the window appears, so its first
            // frame is already offset.
            container.startAnimation(animation);
            // Adding 0.5 before the int cast rounds non-negative offsets to the nearest pixel, for
            // example 59.6 becomes 60.
            showAtLocation(anchor, 0x00800033, (int) (offSetX + 0.5f), (int) (offSetY + 0.5f));
            // Each item gets onShow only after the popup is placed on screen.
            for (int i = 0; i < container.getChildCount(); i++) {
                View itemView = container.getChildAt(i);
                if (itemView instanceof WTItem) {
                    ((WTItem) itemView).onShow();
                }
            }
        }
    }
}
