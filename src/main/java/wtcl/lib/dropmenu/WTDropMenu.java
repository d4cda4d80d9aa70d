/*
 * Builds a horizontal bar with a title that changes through a TextSwitcher and a drop icon;
 * clicking the bar opens a WTItemWindow popup list. The constructor reads attributes, then adds
 * the title, then the icon, then creates the window. applyTheme first runs while the title
 * switcher and window do not exist yet, which is why it checks for null. Clicking toggles the
 * window and marks the bar selected. Picking an item animates the title, closes the icon and
 * notifies OnSelectedListener. On dismissal, the bar stays selected only if the window holds a
 * selection.
 */
package wtcl.lib.dropmenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import widget.wtcl.lib.R;

import wtcl.lib.drawable.WTDropIconDrawable;
import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;
import wtcl.lib.utils.AnimationUtil;

public class WTDropMenu extends LinearLayout implements WTItemWindow.OnItemClickListener, PopupWindow.OnDismissListener, View.OnClickListener, IThemeSupport {

    /**
     * Width and height of the icon in pixels; 0 when the attribute is absent.
     */
    private int iconSize;

    /**
     * Colour resource for the title, or -1 when unset, in which case white is used.
     */
    private int textColorResId;

    private int itemTextColorResId;

    private int resolvedTextColor = Color.WHITE;

    /**
     * Stored in pixels, as returned by getDimension.
     */
    private float textSize = 20f;

    private WTItemWindow itemWindow;

    private TextSwitcher titleSwitcher;

    private WTDropIconDrawable dropIcon;

    private OnSelectedListener selectedListener;

    /**
     * Kept so that loadAttributes can read it; it is also passed on to the item window.
     */
    private AttributeSet attrs;

    public WTDropMenu(Context context) {
        this(context, null);
    }

    public WTDropMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnClickListener(this);
        this.attrs = attrs;
        // Must come before addTitleView, because the title views take textSize and
        // resolvedTextColor as they are created.
        loadAttributes(context);
        addTitleView(context);
        addIconView(context);
        initItemWindow(context, attrs);
    }

    private void addIconView(Context context) {
        final ImageView iconView = new ImageView(context);
        final LayoutParams lp = new LayoutParams(iconSize, iconSize);
        // Fixed 20 px end margin after the icon.
        lp.setMarginEnd(20);
        lp.gravity = Gravity.CENTER_VERTICAL;
        this.dropIcon = new WTDropIconDrawable();
        iconView.setImageDrawable(dropIcon);
        iconView.setLayoutParams(lp);
        this.dropIcon.setIconColor(Color.WHITE);
        this.dropIcon.setIconWidth(3);
        addView(iconView);
    }

    private void initItemWindow(Context context, AttributeSet attrs) {
        // The window receives the same XML attributes and the default style, so it can be styled
        // from the same declaration.
        this.itemWindow = new WTItemWindow(context, attrs, R.style.WTDropMenuStyleDefault);
        this.itemWindow.setOnItemClickListener(this);
        this.itemWindow.setOnDismissListener(this);
    }

    private void loadAttributes(Context context) {
        // Values come first from the XML attributes, then from the style named by the theme
        // attribute, then from the default style.
        final TypedArray ta = context.obtainStyledAttributes(
                attrs,
                R.styleable.WTDropMenu,
                R.attr.WTDropMenuStyleAttr,
                R.style.WTDropMenuStyleDefault
        );

        // When no background is given, getDrawable returns null and the background is cleared.
        setBackground(ta.getDrawable(R.styleable.WTDropMenu_android_background));
        this.iconSize = ta.getDimensionPixelSize(R.styleable.WTDropMenu_iconSize, 0);
        this.textColorResId = ta.getResourceId(R.styleable.WTDropMenu_textColor, -1);
        this.textSize = ta.getDimension(R.styleable.WTDropMenu_textSize, textSize);
        this.itemTextColorResId = ta.getResourceId(R.styleable.WTDropMenu_itemTextColor, -1);
        ta.recycle();

        // Runs while titleSwitcher and itemWindow are still null; only the colour resolution takes
        // effect here.
        applyTheme();
    }

    /**
     * Called from the constructor; being final keeps subclasses from altering construction.
     */
    public final void addTitleView(Context context) {
        this.titleSwitcher = new TextSwitcher(context);
        // Weight 1 with zero width gives the title all the space the fixed-size icon leaves.
        final LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
        titleSwitcher.setLayoutParams(lp);
        titleSwitcher.setInAnimation(AnimationUtil.createInAnim());
        titleSwitcher.setOutAnimation(AnimationUtil.createOutAnim());
        // TextSwitcher calls the factory for both of its children at once. Each one takes the size
        // and colour current at that moment.
        titleSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                return createView();
            }
        });
        addView(titleSwitcher);
    }

    @Override
    public void applyTheme() {
        // Title views that already exist are re-coloured with the new resolvedTextColor.
        if (textColorResId != -1) {
            this.resolvedTextColor = WTThemeManager.getColor(getContext(), textColorResId);
        } else {
            this.resolvedTextColor = Color.WHITE;
        }
        // Null while the constructor is still running.
        if (titleSwitcher != null) {
            for (int i = 0; i < titleSwitcher.getChildCount(); i++) {
                ((TextView) titleSwitcher.getChildAt(i)).setTextColor(resolvedTextColor);
            }
        }

        final WTItemWindow itemWindow = getItemWindow();
        if (itemWindow != null) {
            itemWindow.applyTheme();
        }
    }

    public TextView createView() {
        final TextView textView = new TextView(getContext());
        // The unit is PX because textSize is already in pixels; the default unit would scale it a
        // second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        textView.setTextColor(resolvedTextColor);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    public WTItemWindow getItemWindow() {
        return itemWindow;
    }

    public int getSelectIndex() {
        return itemWindow.getSelectIndex();
    }

    @Override
    public void onClick(View v) {
        // With no items, nothing opens; an already open window is closed.
        if (itemWindow.getItems() == null || itemWindow.getItems().length == 0) {
            if (itemWindow.isShowing()) {
                itemWindow.dismiss();
            }
            return;
        }
        if (itemWindow.isShowing()) {
            itemWindow.dismiss();
        } else {
            show();
            // The bar shows as selected while the list is open.
            setSelected(true);
            dropIcon.open();
        }
    }

    @Override
    public void onDismiss() {
        // A select index of -1 means nothing is chosen, so the bar returns to unselected.
        setSelected(itemWindow.getSelectIndex() != -1);
        dropIcon.close();
    }

    @Override
    public void onItemClick(WTItem item, int position, CharSequence text) {
        // Animated, so the new title slides in through the switcher's animations.
        setText(text, true);
        dropIcon.close();
        if (selectedListener != null) {
            selectedListener.onSelected(this, position, text);
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        // Also enables or disables the view, so its enabled state follows clickability.
        super.setClickable(clickable);
        super.setEnabled(clickable);
    }

    public void setItemClickable(int position, boolean clickable) {
        itemWindow.setItemClickable(position, clickable);
    }

    public void setItems(CharSequence[] array) {
        // Passes -1 for no selection and leaves the current title unchanged.
        itemWindow.setItems(array, -1);
    }

    public void setItems(CharSequence[] array, int selectIndex) {
        // An out-of-range index such as -1, or one at or past the array length, clears the title
        // and passes -1 on instead. A null array throws NullPointerException, which is not caught
        // here.
        try {
            setText(array[selectIndex]);
            setSelected(true);
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            selectIndex = -1;
            setText("");
            setSelected(false);
        }
        itemWindow.setItems(array, selectIndex);
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.selectedListener = onSelectedListener;
    }

    public void setText(CharSequence text) {
        // Writes into the child now on screen without switching, so no animation plays.
        TextView textView = (TextView) titleSwitcher.getChildAt(titleSwitcher.getDisplayedChild() == 1 ? 1 : 0);
        textView.setText(text);
    }

    public void setText(CharSequence text, boolean animation) {
        if (animation) {
            // TextSwitcher puts the text into the hidden child and switches to it with the in and
            // out animations.
            titleSwitcher.setText(text);
        } else {
            setText(text);
        }
    }

    public void show() {
        itemWindow.show(this);
    }

    public void show(boolean anchored) {
        // Passes this bar's width and Gravity.START to the window along with the anchored flag.
        itemWindow.show(this, anchored, getWidth(), Gravity.START);
    }

    /**
     * Receives the bar, the chosen position and its text after each item click.
     */
    public interface OnSelectedListener {

        void onSelected(WTDropMenu view, int position, CharSequence text);

    }

}
