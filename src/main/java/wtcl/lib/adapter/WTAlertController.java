/*
 * Builds and drives the content of a themed alert dialog inside a supplied Window. Callers store
 * the title, message, icon, image, buttons and custom view through the setters (or through
 * AlertParams.apply), then call installContent. installContent requests a title-less window and,
 * by dialogType, installs a standard, prompt or OSD layout and binds the stored values into it. A
 * button click is delayed 120 ms, then the button's Message and a dismiss message go to a
 * DialogHandler, which runs the DialogInterface listener and then dismisses. applyTheme repaints
 * only views that installContent has already located, and button visibility and layout choice are
 * fixed when installContent runs.
 */
package wtcl.lib.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import widget.wtcl.lib.R;

import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;
import wtcl.lib.utils.AudioUtils;
import wtcl.lib.utils.ResourceUtils;
import wtcl.lib.utils.WTWidgetManager;
import wtcl.lib.utils.WTWidgetUtils;
import wtcl.lib.widget.WTAlertDialog;

/**
 * One instance serves one dialog window and holds both the configured values and the views found
 * for them; applyTheme is its IThemeSupport hook.
 */
public class WTAlertController implements IThemeSupport {

    private final static String LOG_TAG_SECONDARY = "WTAlertController";
    private final static String LOG_TAG = "WTAlertController";

    // bit flags of the visible buttons
    private static final int BUTTON_POSITIVE = 1;
    /**
     * These local flags are powers of two so setupButtons can OR them into one mask; they are
     * separate from the DialogInterface button constants that getButton and setButton switch on.
     */
    private static final int BUTTON_NEGATIVE = 2;
    private static final int BUTTON_NEUTRAL = 4;

    /**
     * Static, so every controller shares it; setupMessagePanel reloads it from an integer resource
     * before each comparison, so this starting value is replaced before it is used.
     */
    private static int messageLengthThreshold = 84;

    private final Context context;
    /**
     * Passed to the DialogHandler and sent as the object of the dismiss message, so dismissing
     * always targets this dialog.
     */
    private final DialogInterface dialogInterface;


    public View bgView;
    public View contentView;
    private TextView titleView;
    private TextView subTitleView;
    private CharSequence title;
    private CharSequence subTitle;
    private View customTitleView;

    private int iconResId = -1;
    private Drawable iconDrawable;
    private CharSequence message;
    private TextView messageView;
    private ScrollView scrollView;
    private View customView; // custom View

    private CharSequence positiveText;
    private Button positiveButton;
    private Message positiveMessage;

    private CharSequence negativeText;
    private Button negativeButton;
    private Message negativeMessage;

    private CharSequence neutralText;
    private Button neutralButton;
    private Message neutralMessage;

    private ListView listView;
    private ListAdapter listAdapter;

    private View dialogContainer;
    private ImageView iconView;
    private int dialogType;
    private Drawable imageDrawable;
    private ImageView imageView;
    /**
     * Whether padding was specified for the custom view.
     */
    private boolean viewSpacingSpecified = false;
    private boolean inverseBackgroundForced;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private boolean cancelable;
    /**
     * Every layout is installed into this window, and every view lookup in this class goes through
     * it.
     */
    private final Window window;
    /**
     * Button messages built in setButton and the dismiss message both target this handler, so they
     * run in the order they were posted.
     */
    private Handler handler;
    private int spareFlagL;
    private int spareFlagM;
    private int spareFlagN;
    private int spareFlagO;
    private int spareFlagP;
    private Button secondaryButton;

    /**
     * The DialogHandler is made here with Handler's no-argument constructor, which binds to the
     * calling thread's Looper, so the controller has to be constructed on a thread that has one,
     * such as the main thread.
     */
    public WTAlertController(Context context, int dialogType, DialogInterface dialogInterface, Window window) {
        this.context = context;
        this.dialogType = dialogType;
        this.dialogInterface = dialogInterface;
        this.window = window;
        handler = new DialogHandler(dialogInterface);
    }

    /**
     * OSD variant: no background dim, no buttons and no title; only an icon and the message text
     * are bound.
     */
    private void setupOsdLayout() {
        window.setDimAmount(0);

        // The icon counts as present when either a positive resource id or a drawable was set, and
        // that alone picks between the two OSD layouts.
        boolean isIconVisible = iconResId > 0 || iconDrawable != null;
        if (isIconVisible) {
            window.setContentView(R.layout.layout_osd_dialog);
        } else {
            window.setContentView(R.layout.layout_osd_dialog_only_text);
        }

        iconView = window.findViewById(R.id.icon);
        if (iconView != null) {
            // A positive resource id wins over a drawable when both are set.
            if (iconResId > 0) {
                iconView.setImageResource(iconResId);
            } else if (iconDrawable != null) {
                iconView.setImageDrawable(iconDrawable);
            }
        }

        messageView = window.findViewById(R.id.message);
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    /**
     * 如果message的text不为空
     * 1.显示消息容器
     * 2.根据字数设text appearance
     * else 隐藏消息容器
     *
     * @param contentPanel
     */
    private void setupMessagePanel(LinearLayout contentPanel) {
        // The scroll view is only looked up in the standard layout path, so onKeyDown and onKeyUp
        // can scroll the message only there. Without a message view the method returns early and
        // leaves the content panel and placeholder as the layout declared them.
        scrollView = window.findViewById(R.id.scroll_view);
        messageView = window.findViewById(R.id.message);
        if (messageView == null) {
            return;
        }

        // Looked up by name through ResourceUtils and may be absent; it is shown only when there
        // is message text, the same rule as the content panel.
        View titlePlaceHolder = window.findViewById(ResourceUtils.getId(context, "title_placeHolder"));
        int visibilityPlaceHolder = View.GONE;
        if (!TextUtils.isEmpty(message)) {
            visibilityPlaceHolder = View.VISIBLE;
            // Example: if the resource holds 84, a 90-character message gets the "More" style and
            // a 40-character one gets the "Less" style, since the test is length >= threshold.
            messageLengthThreshold = context.getResources().getInteger(ResourceUtils.getIntegerId(context, "wt_standard_dialog_msg_text_threshold"));
            // Both styles are resolved by name in the app's package and return 0 when missing; the
            // text appearance is changed only when both exist.
            int singleTextLessResId = context.getResources().getIdentifier("WTAlertDialogMessageLessTextStyle", "style", context.getPackageName());
            int singleTextMoreResId = context.getResources().getIdentifier("WTAlertDialogMessageMoreTextStyle", "style", context.getPackageName());
            if (singleTextMoreResId != 0 && singleTextLessResId != 0) {
                // setTextAppearance(int) exists only from API 23, so on older devices the message
                // keeps the style its layout declares.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    messageView.setTextAppearance((message.length() >= messageLengthThreshold) ? singleTextMoreResId : singleTextLessResId);
                }
            }

            messageView.setText(message);
            contentPanel.setVisibility(View.VISIBLE);
            if (titlePlaceHolder != null)
                titlePlaceHolder.setVisibility(visibilityPlaceHolder);
        } else {
            // An empty or null message hides the whole content panel with GONE, not just the text.
            contentPanel.setVisibility(visibilityPlaceHolder);
            if (titlePlaceHolder != null)
                titlePlaceHolder.setVisibility(visibilityPlaceHolder);
        }
    }


    /**
     * Depth-first search that visits a group's children from last to first and stops at the first
     * view reporting itself as a text editor. installContent uses it to decide the input method
     * flag.
     */
    static boolean containsTextEditor(View v) {
        if (v.onCheckIsTextEditor()) {
            return true;
        }

        if (!(v instanceof ViewGroup)) {
            return false;
        }

        ViewGroup vg = (ViewGroup) v;
        int i = vg.getChildCount();
        while (i > 0) {
            i--;
            View child = vg.getChildAt(i);
            if (containsTextEditor(child)) {
                return true;
            }
        }

        return false;
    }

    /**
     * A null container returns false without touching anything. The container is shown only when
     * an image drawable was set and the image_view exists; the drawable is set as the view's
     * background, so it is stretched to the view's bounds.
     */
    private boolean setupImageContainer(ViewGroup image_container) {
        if (image_container == null) return false;
        boolean isVisible = true;
        ImageView image;
        if ((imageDrawable != null && (image = window.findViewById(R.id.image_view)) != null)) { // has image
            image.setBackground(imageDrawable);
        } else { // no image
            isVisible = false;
        }
        image_container.setVisibility(!isVisible ? View.GONE : View.VISIBLE);
        return isVisible;
    }

    /**
     * Prompt variant: always the same layout; icon and message are bound as in the OSD path, but
     * the dim amount is left alone and no buttons are wired here.
     */
    private void setupPromptLayout() {
        window.setContentView(R.layout.layout_prompt_dialog);

        iconView = window.findViewById(R.id.icon);
        if (iconView != null) {
            if (iconResId > 0) {
                iconView.setImageResource(iconResId);
            } else if (iconDrawable != null) {
                iconView.setImageDrawable(iconDrawable);
            }
        }

        messageView = window.findViewById(R.id.message);
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    /**
     * Binds the three buttons, collects the visible ones into the whichButtons mask, shows
     * separator gaps and chooses backgrounds by visible count. Returns false at once for a null
     * panel; applyTheme calls it again, so each step only sets state and can run more than once.
     */
    private boolean setupButtons(View buttonPanel) {
        if (buttonPanel == null) {
            return false;
        }
        Resources resources = context.getResources();
        boolean isVisible = false;
        int whichButtons = 0;
        //1. positive button
        positiveButton = window.findViewById(R.id.button1);
        // Each found button gets the shared click listener even when hidden; only a non-empty text
        // makes it visible and ORs its bit into the mask.
        if (positiveButton != null) {
            // On the "R30" flavor the framework click sound is turned off for the button; the
            // click handler plays a sound through AudioUtils itself.
            if (WTWidgetUtils.isFlavor("R30")) {
                positiveButton.setSoundEffectsEnabled(false);
            }

            positiveButton.setOnClickListener(buttonClickListener);
            if (!TextUtils.isEmpty(positiveText)) {
                positiveButton.setText(positiveText);
                positiveButton.setVisibility(View.VISIBLE);
                whichButtons = whichButtons | BUTTON_POSITIVE;
            } else {
                positiveButton.setVisibility(View.GONE);
            }
        }

        //2. negative button
        negativeButton = window.findViewById(R.id.button2);
        if (negativeButton != null) {
            if (WTWidgetUtils.isFlavor("R30")) {
                negativeButton.setSoundEffectsEnabled(false);
            }

            negativeButton.setOnClickListener(buttonClickListener);
            if (TextUtils.isEmpty(negativeText)) {
                negativeButton.setVisibility(View.GONE);
            } else {
                negativeButton.setText(negativeText);
                negativeButton.setVisibility(View.VISIBLE);
                whichButtons = whichButtons | BUTTON_NEGATIVE;
            }
        }

        //3. neutral button
        neutralButton = window.findViewById(R.id.button3);
        if (neutralButton != null) {
            if (WTWidgetUtils.isFlavor("R30")) {
                neutralButton.setSoundEffectsEnabled(false);
            }

            neutralButton.setOnClickListener(buttonClickListener);
            if (TextUtils.isEmpty(neutralText)) {
                neutralButton.setVisibility(View.GONE);
            } else {
                neutralButton.setText(neutralText);
                neutralButton.setVisibility(View.VISIBLE);
                whichButtons = whichButtons | BUTTON_NEUTRAL;
            }
        }

        // First gap needs both positive and negative. Example: positive plus neutral gives mask
        // 1|4 = 5, and 5 & 3 = 1, which is not 3, so this gap stays as it was.
        int common = whichButtons & (BUTTON_POSITIVE | BUTTON_NEGATIVE);

        //2.1 set first gap for 2 or 3 buttons
        if (common == (BUTTON_POSITIVE | BUTTON_NEGATIVE)) {
            int idG = resources.getIdentifier("btn_interval_first", "id", context.getPackageName());
            if (idG != 0) {
                View gap = window.findViewById(idG);
                if (gap != null) {
                    gap.setVisibility(View.VISIBLE);
                    gap.setBackground(WTThemeManager.getDrawable(context, R.color.wt_standard_dialog_button_gap_color));
                }
            }
        }

        //2.2 set second gap
        common = whichButtons & BUTTON_NEUTRAL;
        // Second gap needs neutral plus at least one other: with mask 5, 5 & 4 = 4 and 5 & 3 = 1,
        // which is non-zero, so it is shown. Neither gap is ever hidden by this method.
        if (common == BUTTON_NEUTRAL && (whichButtons & (BUTTON_POSITIVE | BUTTON_NEGATIVE)) != 0) {
            int idG = resources.getIdentifier("btn_interval_second", "id", context.getPackageName());
            if (idG != 0) {
                View gap = window.findViewById(idG);
                if (gap != null) {
                    gap.setVisibility(View.VISIBLE);
                    gap.setBackground(WTThemeManager.getDrawable(context, R.color.wt_standard_dialog_button_gap_color));
                }
            }
        }

        // request to set background for each button.
        if (buttonPanel.getPaddingBottom() <= 0 && ((LinearLayout.LayoutParams) buttonPanel.getLayoutParams()).bottomMargin <= 0) {
            // Backgrounds are restyled only when the panel has no bottom padding and no bottom
            // margin; the cast requires the panel's parent to use LinearLayout params. Buttons are
            // listed positive, negative, neutral, so "first" and "last" mean first and last of
            // that order.
            List<Button> buttons = new ArrayList<>();
            common = whichButtons & BUTTON_POSITIVE;
            if (common == BUTTON_POSITIVE) { // positive button
                buttons.add(positiveButton);

            }

            common = whichButtons & BUTTON_NEGATIVE;
            if (common == BUTTON_NEGATIVE) { // negative button
                buttons.add(negativeButton);
            }

            common = whichButtons & BUTTON_NEUTRAL;
            if (common == BUTTON_NEUTRAL) { // neutral button
                buttons.add(neutralButton);
            }

            Drawable baseBtnBg = WTThemeManager.getDrawable(context, R.drawable.wt_dialog_btn_bg);
            // A lone button gets the single-button horizontal margin on both sides and the
            // double-corner drawable when it exists, otherwise the base drawable; requestLayout
            // makes the new margins take effect.
            if (buttons.size() == 1) { // single
                int drawableId = resources.getIdentifier("wt_dialog_btn_bg_double_cornor", "drawable", context.getPackageName());
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) buttons.get(0).getLayoutParams();
                int buttonMarginHorizontal = resources.getDimensionPixelSize(R.dimen.wt_standard_dialog_button_single_margin_horizontal);
                layoutParams.leftMargin = layoutParams.rightMargin = buttonMarginHorizontal;
                buttons.get(0).requestLayout();
                if (drawableId != 0) {
                    Log.d(LOG_TAG, "setupButtons: buttons.size() == 1:" + "drawableId");
                    buttons.get(0).setBackground(WTThemeManager.getDrawable(context, drawableId));
                } else {
                    Log.d(LOG_TAG, "setupButtons: buttons.size() == 1:" + "baseBtnBg");
                    buttons.get(0).setBackground(baseBtnBg);
                }
            } else if (buttons.size() >= 2) { // multiple
                // The left and right corner drawables are used only as a pair; if either is
                // missing, both ends fall back to the base drawable.
                int startDrawableId = resources.getIdentifier("wt_dialog_btn_bg_left_cornor", "drawable", context.getPackageName());
                int endDrawableId = resources.getIdentifier("wt_dialog_btn_bg_right_cornor", "drawable", context.getPackageName());
                if (startDrawableId != 0 && endDrawableId != 0) {
                    Log.d(LOG_TAG, "setupButtons: buttons.size() >= 2:" + "drawableId");
                    buttons.get(0).setBackground(WTThemeManager.getDrawable(context, startDrawableId));
                    buttons.get(buttons.size() - 1).setBackground(WTThemeManager.getDrawable(context, endDrawableId));
                } else {
                    Log.d(LOG_TAG, "setupButtons: buttons.size() >= 2:" + "baseBtnBg");
                    // newDrawable gives each end its own instance, so state changes such as
                    // pressed or activated on one button do not show on the other.
                    buttons.get(0).setBackground(baseBtnBg.getConstantState().newDrawable());
                    buttons.get(buttons.size() - 1).setBackground(baseBtnBg.getConstantState().newDrawable());
                }

                // Only with two or more buttons is the first in the list marked activated, which
                // is the positive button whenever it is visible.
                activateButton(buttons.get(0)); // with two or more buttons, the first one is activated.
            }

            // With all three visible, the middle one gets the base drawable instance itself,
            // whatever the ends received.
            if (buttons.size() == 3) {
                Log.d(LOG_TAG, "setupButtons: buttons.size() == 3:" + "baseBtnBg");
                buttons.get(1).setBackground(baseBtnBg); // middle button background.
            }
            // The scaling touch animation is attached only when WTWidgetManager's animation switch
            // is on, and only inside this background branch.
            if (WTWidgetManager.isAnimationSwitch()) {
                for (int i = 0; i < buttons.size(); i++) {
                    buttons.get(i).setOnTouchListener(buttonTouchListener);
                }
            }

        }

        // The panel's visibility follows the mask alone, so a panel with no texts is removed from
        // layout.
        if (whichButtons == 0) {
            buttonPanel.setVisibility(View.GONE);
        } else {
            buttonPanel.setVisibility(View.VISIBLE);
        }

        // isVisible never changes from false, so the result is true exactly when at least one
        // found button has text.
        return whichButtons != 0 ? true : isVisible;
    }

    /**
     * 设置标题栏：自定义标题、标题、子标题和图标
     */
    private boolean setupTitlePanel(ViewGroup topPanel) {
        // A null panel returns false with no work done.
        if (topPanel == null) {
            return false;
        }
        if (customTitleView != null) {
            // A custom title is inserted at index 0, above the layout's own children, and the
            // title, subtitle and icon are then skipped entirely; the panel is kept and true
            // returned.
            topPanel.addView(customTitleView, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            boolean hasTitle = !TextUtils.isEmpty(title);
            if (hasTitle) {
                // Expects the layout to contain alertTitle whenever a title is set.
                titleView = window.findViewById(R.id.alertTitle);
                titleView.setText(title);
            }
            boolean hasSubTitle = !TextUtils.isEmpty(subTitle);
            // A subtitle is bound only together with a non-empty title, matching the layout choice
            // in setupStandardLayout.
            if (hasTitle && hasSubTitle) {
                subTitleView = window.findViewById(R.id.alertSubTitle);
                subTitleView.setText(subTitle);
            }
            iconView = window.findViewById(R.id.icon);
            boolean hasIcon;
            if (iconView != null) {
                if (iconResId > 0) {
                    iconView.setImageResource(iconResId);
                    hasIcon = true;
                } else if (iconDrawable != null) {
                    iconView.setImageDrawable(iconDrawable);
                    hasIcon = true;
                } else {
                    hasIcon = false;
                }
                if (hasIcon) {
                    iconView.setVisibility(View.VISIBLE);
                    // The icon shares the button click listener; since it matches none of the
                    // buttons, a tap sends only the dismiss message after 120 ms, so tapping the
                    // icon closes the dialog.
                    iconView.setOnClickListener(buttonClickListener);
                }
            } else {
                hasIcon = false;
            }
            // The panel is hidden and false returned when there is neither title nor icon; a
            // subtitle alone does not keep it.
            if (!hasTitle && !hasIcon) {
                topPanel.setVisibility(View.GONE);
                return false;
            }
        }
        return true;
    }

    /**
     * 根据标题、子标题和图标选择标准布局并设置各个面板
     */
    private void setupStandardLayout() {
        // Layout choice: title and subtitle give the full layout; no title and no icon give the
        // no-title layout; everything else, for example an icon with a subtitle but no title,
        // gives the no-subtitle layout.
        boolean hasTitle = !TextUtils.isEmpty(title);
        boolean hasSubTitle = !TextUtils.isEmpty(subTitle);
        boolean hasIcon = iconResId > 0 || iconDrawable != null;
        int layoutId;
        if (hasTitle && hasSubTitle) {
            layoutId = context.getResources().getIdentifier("layout_standard_dialog", "layout", context.getPackageName());
        } else if (!hasTitle && !hasIcon) {
            layoutId = context.getResources().getIdentifier("layout_standard_dialog_no_title", "layout", context.getPackageName());
        } else {
            layoutId = context.getResources().getIdentifier("layout_standard_dialog_no_subtitle", "layout", context.getPackageName());
        }
        // Any layout missing from the app's resources falls back to the full layout.
        if (layoutId == 0) {
            layoutId = context.getResources().getIdentifier("layout_standard_dialog", "layout", context.getPackageName());
        }
        // If even that is missing, no content is installed and every later panel setup is skipped.
        if (layoutId == 0) {
            return;
        }
        window.setContentView(layoutId);
        ViewGroup imageContainer = window.findViewById(R.id.image_container);
        dialogContainer = window.findViewById(R.id.dialog_container);
        // Image, title, message, then buttons; each step finds its own views in the layout just
        // installed, and dialogContainer is kept for applyTheme.
        setupImageContainer(imageContainer);
        setupTitlePanel((ViewGroup) window.findViewById(R.id.topPanel));
        setupMessagePanel((LinearLayout) window.findViewById(R.id.contentPanel));
        setupButtons(window.findViewById(R.id.buttonPanel));
        View buttonPanelTopArea = window.findViewById(R.id.buttonPanel_top_area);
        if (customView != null) {
            // Expects customPanel in the layout whenever a custom view is set; the custom view
            // fills it, and the area above the buttons is hidden instead.
            FrameLayout customPanel = window.findViewById(R.id.customPanel);
            customPanel.addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Padding is applied only when the five-argument setView was the last one called.
            if (viewSpacingSpecified) {
                customPanel.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }
            if (buttonPanelTopArea != null) {
                buttonPanelTopArea.setVisibility(View.GONE);
            }
        } else {
            // Without a custom view its panel is removed and the area above the buttons is shown.
            window.findViewById(R.id.customPanel).setVisibility(View.GONE);
            if (buttonPanelTopArea != null) {
                buttonPanelTopArea.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Activated is a view state, so it affects only backgrounds or colors whose state lists react
     * to it.
     */
    void activateButton(Button button) {
        button.setActivated(true);
    }

    /**
     * Each theme element is applied only to views already found, so views from a layout never
     * installed are skipped. Image and button setup are then repeated so that backgrounds fetched
     * from WTThemeManager follow the current theme.
     */
    @Override
    public void applyTheme() {
        Log.d(LOG_TAG, "applyTheme: ---------------------start----------------------------");

        if (dialogContainer != null) {
            dialogContainer.setBackground(WTThemeManager.getDrawable(context, R.drawable.wt_dialog_bg));
        }
        if (titleView != null) {
            titleView.setTextColor(WTThemeManager.getColor(context, R.color.wt_standard_dialog_title_text_color));
        }

        if (messageView != null) {
            messageView.setTextColor(WTThemeManager.getColor(context, R.color.wt_standard_dialog_msg_text_color));
        }
        if (positiveButton != null) {
            positiveButton.setTextColor(WTThemeManager.getColorStateList(context, R.color.wt_dialog_btn_text_color));
        }
        if (negativeButton != null) {
            negativeButton.setTextColor(WTThemeManager.getColorStateList(context, R.color.wt_dialog_btn_text_color));
        }
        if (neutralButton != null) {
            neutralButton.setTextColor(WTThemeManager.getColorStateList(context, R.color.wt_dialog_btn_text_color));
        }
        // Recoloring the button recorded by setSecondaryColor keeps its secondary color across
        // theme changes.
        if (secondaryButton != null) {
            secondaryButton.setTextColor(WTThemeManager.getColorStateList(context, R.color.wt_standard_dialog_button_text_color_secondary));
        }
        if (scrollView != null) {
            // setVerticalScrollbarThumbDrawable exists only from API 29.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                scrollView.setVerticalScrollbarThumbDrawable(WTThemeManager.getDrawable(context, R.drawable.wt_scroll_bar_thumb));
            }
        }
        setupImageContainer((ViewGroup) window.findViewById(R.id.image_container));
        setupButtons(window.findViewById(R.id.buttonPanel));
        // The dim amount comes from a themed string, and Float.parseFloat throws
        // NumberFormatException if it is not a number; this also replaces the zero dim that the
        // OSD layout set.
        float amount = Float.parseFloat(WTThemeManager.getString(context, R.string.alert_dialog_dim_amount));
        window.setDimAmount(amount);
        Log.d(LOG_TAG, "applyTheme: ----------------------end-----------------------------");
    }

    /**
     * Takes the DialogInterface button constants; returns null for any other value and for every
     * button before installContent has found them.
     */
    public Button getButton(int whichButton) {
        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                return positiveButton;
            case DialogInterface.BUTTON_NEGATIVE:
                return negativeButton;
            case DialogInterface.BUTTON_NEUTRAL:
                return neutralButton;
            default:
                return null;
        }
    }

    public boolean getCancelable() {
        return cancelable;
    }

    /**
     * Resolves the attribute through the context's theme; if it does not resolve, the TypedValue
     * keeps its initial resourceId of 0.
     */
    public int getIconAttributeResId(int attrId) {
        TypedValue out = new TypedValue();
        context.getTheme().resolveAttribute(attrId, out, true);
        return out.resourceId;
    }

    public ListView getListView() {
        return listView;
    }

    public TextView getMessageView() {
        return messageView;
    }

    public TextView getSubTitleView() {
        return subTitleView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * 把相应的layout加入到弹窗中，处理layout下面的view
     */
    public void installContent() {
        // Window features must be requested before content is set, and the layout methods below
        // call setContentView, so this has to come first and installContent is meant to run once
        // per window.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        // When nothing in the custom view accepts text, the window is flagged so it does not
        // interact with the input method.
        if (customView == null || !containsTextEditor(customView)) {
            window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        // A transparent window background leaves the dialog's shape to the installed layout, whose
        // container gets its themed background in applyTheme.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.CENTER);

        // default is placed with case 0, so any unknown type gets the standard layout.
        switch (dialogType) {
            default:
            case 0:
                setupStandardLayout();
                break;
            case 1:
                setupPromptLayout();
                break;
            case 2:
                setupOsdLayout();
                break;
        }

    }

    /**
     * Passes the event to the message scroll view so keys can scroll long text; returns false when
     * there is no scroll view or it did not consume the event, letting the dialog handle it. The
     * key code is not used; only the event is.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return scrollView != null && scrollView.executeKeyEvent(event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return scrollView != null && scrollView.executeKeyEvent(event);
    }

    /**
     * A listener is wrapped in a message from this controller's handler, with what set to the
     * button id and obj set to the listener; an explicit message wins. With neither, the stored
     * message is null and a click only dismisses. Text must be set before installContent for the
     * button to become visible.
     */
    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener, Message msg) {
        if (msg == null && listener != null) {
            msg = handler.obtainMessage(whichButton, listener);
        }

        switch (whichButton) {

            case DialogInterface.BUTTON_POSITIVE:
                this.positiveText = text;
                this.positiveMessage = msg;
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                this.negativeText = text;
                this.negativeMessage = msg;
                break;

            case DialogInterface.BUTTON_NEUTRAL:
                this.neutralText = text;
                this.neutralMessage = msg;
                break;

            default:
                // Only the three DialogInterface button ids are accepted.
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    /**
     * Updates both the stored text and any button already found, but never visibility, so a button
     * hidden at install stays hidden even after getting text; unknown ids are ignored.
     */
    public void setButtonText(int whichButton, String text) {

        switch (whichButton) {

            case DialogInterface.BUTTON_POSITIVE:
                this.positiveText = text;
                if (this.positiveButton != null) {
                    this.positiveButton.setText(text);
                }
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                this.negativeText = text;
                if (this.negativeButton != null) {
                    this.negativeButton.setText(text);
                }
                break;

            case DialogInterface.BUTTON_NEUTRAL:
                this.neutralText = text;
                if (this.neutralButton != null) {
                    this.neutralButton.setText(text);
                }
                break;

            default:
        }
    }

    /**
     * Only stored here and returned by getCancelable.
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * 设置自定义标题，如果不为空，则代替标题
     *
     * @param customTitle
     */
    public void setCustomTitle(View customTitle) {
        // Read only by setupTitlePanel at install, where a non-null view replaces the title,
        // subtitle and icon.
        this.customTitleView = customTitle;
    }

    /**
     * 设置图标
     *
     * @param iconId
     */
    public void setIcon(int iconId) {
        // The id is always stored. A view already found is updated: a positive id is loaded
        // through WTThemeManager and shown, 0 hides the icon, and a negative id leaves the view
        // unchanged.
        iconResId = iconId;
        if (iconView != null) {
            if (iconId > 0) {
                iconView.setImageDrawable(WTThemeManager.getDrawable(context, iconId));
                iconView.setVisibility(View.VISIBLE);
            } else if (iconId == 0) {
                iconView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 效果同上
     *
     * @param icon
     */
    public void setIcon(Drawable icon) {
        // A null drawable is stored but does not clear an icon view already showing; at install a
        // positive resource id still wins over the drawable.
        iconDrawable = icon;
        if (iconView != null && icon != null) {
            iconView.setImageDrawable(icon);
        }
    }

    /**
     * 设置图片Drawable
     *
     * @param drawable
     */
    public void setImageDrawable(Drawable drawable) {
        // The drawable is kept for setupImageContainer, which applies it at install and again on
        // each applyTheme.
        if (this.imageDrawable != drawable) {
            this.imageDrawable = drawable;
        }
        if (imageView != null) {
            imageView.setBackground(this.imageDrawable);
        }
    }

    public void setInverseBackgroundForced(boolean forced) {
        inverseBackgroundForced = forced;
    }

    /**
     * 设置内容显示
     *
     * @param message
     */
    public void setMessage(CharSequence message) {
        // Only the text of an existing view is updated; the length-based style and the panel's
        // visibility are decided only in setupMessagePanel.
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    public void setSecondaryColor(int which) {
        // Before installContent getButton returns null and nothing is recorded. Otherwise the
        // button's text gets the secondary color, and the button is remembered so applyTheme
        // recolors it from the theme.
        secondaryButton = getButton(which);
        if (secondaryButton != null) {
            secondaryButton.setTextColor(0);
            secondaryButton.setTextColor(context.getResources().getColor(R.color.wt_standard_dialog_button_text_color_secondary));
        }
    }

    /**
     * 子标题
     *
     * @param subTitle
     */
    public void setSubTitle(CharSequence subTitle) {
        // At install the subtitle is shown only when a non-empty title is also set.
        this.subTitle = subTitle;
        if (subTitleView != null) {
            subTitleView.setText(subTitle);
        }
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * 不适用修改布局的方式自定义对话框，自定义的view
     *
     * @param view
     */
    public void setView(View view) {
        // Clears the spacing flag so padding from an earlier five-argument call is not applied to
        // this view.
        customView = view;
        viewSpacingSpecified = false;
    }

    /**
     * 设置自定义的view,以及view的边距
     *
     * @param view
     * @param viewSpacingLeft
     * @param viewSpacingTop
     * @param viewSpacingRight
     * @param viewSpacingBottom
     */
    public void setView(View view, int viewSpacingLeft, int viewSpacingTop, int viewSpacingRight, int viewSpacingBottom) {
        // Sets the flag so setupStandardLayout applies these four values as customPanel padding.
        customView = view;
        viewSpacingSpecified = true;
        paddingLeft = viewSpacingLeft;
        paddingTop = viewSpacingTop;
        paddingRight = viewSpacingRight;
        paddingBottom = viewSpacingBottom;
    }

    //region OnTouchListener for button state changed with scaling animation.
    View.OnTouchListener buttonTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Down shrinks the view to 0.9 over 120 ms; up and cancel animate back to the default
            // scale of 1.0.
            float scale = 1.0f;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    scale = 0.9f;// 按下时缩小
                    v.animate().setDuration(120).scaleX(scale).scaleY(scale).start();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.animate().setDuration(120).scaleX(scale).scaleY(scale).start();//放大
                    break;
                default:
                    //Do Nothing.
            }
            // Returning false leaves the event unconsumed, so the normal click handling still
            // runs.
            return false;
        }
    };


    //endregion
    private int selectedIndex = -1;

    /**
     * 设置按钮的点击监听，延时120毫秒后分发点击消息并关闭弹窗
     */
    View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // The delay equals the 120 ms press animation. The new Handler binds to the thread
            // handling the click, and the listener and dismiss are sent from there.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Message msg = null;

                    if (v == positiveButton && positiveMessage != null) {
                        // A copy is sent because a message is recycled after being handled; the
                        // stored one stays valid for another click.
                        msg = Message.obtain(positiveMessage);
                        // Each button passes its own code to AudioUtils.playSoundEffect.
                        AudioUtils.playSoundEffect(positiveButton.getContext(), 1);
                    } else if (v == negativeButton && negativeMessage != null) {
                        msg = Message.obtain(negativeMessage);
                        AudioUtils.playSoundEffect(negativeButton.getContext(), 2);
                    } else if (v == neutralButton && neutralMessage != null) {
                        msg = Message.obtain(neutralMessage);
                        AudioUtils.playSoundEffect(neutralButton.getContext(), 0);
                    }

                    // With no stored message, for example an icon tap or a button without a
                    // listener, nothing is sent here and only the dismiss below follows.
                    if (msg != null) {
                        msg.sendToTarget();
                    }

                    // Post a message so we dismiss after the above handlers are executed
                    handler.obtainMessage(DialogHandler.MSG_DISMISS, dialogInterface).sendToTarget();
                }
            }, 120);

        }
    };

    /**
     * Builder-side holder for dialog settings; apply copies them into a controller, which must
     * happen before installContent for the values to shape the layout.
     */
    public static class AlertParams {
        /**
         * Sentinel value that maskColor starts at.
         */
        public static final int MaskColor_NONE = -1;
        public final Context mContext;                      // context.
        public final LayoutInflater mInflater;              // LayoutInflater Service.

        public int mIconId = 0;                             // icon resource id->should be resource id of a drawable.
        public Drawable mIcon;                              // icon used->should be a drawable.
        public int mIconAttrId = 0;                         // icon Attribute resource id.
        public CharSequence mTitle;                         // title of the dialog.
        public CharSequence mSubTitle;                                 //Sub title
        public View mCustomTitleView;                       // custom title view.
        public Drawable mImageDrawable;
        public boolean mCancelable;                         // cancelable flag.
        public CharSequence mMessage;                       // text content displayed in the content panel.
        public DialogInterface.OnCancelListener mOnCancelListener;  // on cancel call back interface.
        public DialogInterface.OnDismissListener mOnDismissListener; // on dismiss call back interface.
        public DialogInterface.OnKeyListener mOnKeyListener;        // on key call back interface.

        //---------- set button:  positive, negative, neutral ---------------------.
        public CharSequence mPositiveButtonText;                    //text shown on the positive button.
        public DialogInterface.OnClickListener mPositiveButtonListener; // positive click call back.
        public CharSequence mNegativeButtonText;                    //text shown on the negative button.
        public DialogInterface.OnClickListener mNegativeButtonListener; // negative click call back.
        public CharSequence mNeutralButtonText;                     //text shown on the neutral button.
        public DialogInterface.OnClickListener mNeutralButtonListener;  // neutral click call back.

        //------ set listView and message-------------------
        public CharSequence[] mItems;                               //list of items participate in the dialog used for listView.
        public ListAdapter mAdapter;                            // listAdapter used for listViews.
        public DialogInterface.OnClickListener mOnClickListener;// onClick call back.
        public DialogInterface.OnMultiChoiceClickListener mOnCheckboxClickListener; //onCheckBox click call back.
        public Cursor mCursor;                                  // Cursor used for listView.
        public String mLabelColumn;
        public String mIsCheckedColumn;                         // Cursor column used for multiple choice.
        public boolean mIsSingleChoice;
        public boolean mIsMultiChoice;
        public boolean mRecycleOnMeasure = true;
        public int mCheckedItem = -1;                           //selected position -> -1 means no selected position.
        public boolean[] mCheckedItems;                         // which-chosen status for multiple choice.
        public AdapterView.OnItemSelectedListener mOnItemSelectedListener;

        public OnPrepareListViewListener mOnPrepareListViewListener;    // prepare listView interface.
        public WTAlertDialog.OnTouchOutsideListener mOnTouchOutsideListener;

        //--------- set custom view-----------
        public View mView;                                      //custom content view.

        public boolean mViewSpacingSpecified = false;           // custom view spacing flag.
        public int mViewSpacingLeft;                            //padding-> left for the custom view.
        public int mViewSpacingTop;                             //padding-> top for the custom view.
        public int mViewSpacingRight;                           //padding-> right for the custom view.
        public int mViewSpacingBottom;                          //padding-> bottom for the custom view.

        //--------- set As inverse flags----------
        public boolean mForceInverseBackground;                 //force to set as inverse background color.

        public int maskColor = MaskColor_NONE;                                       // mask color used for background as highlight.

        /**
         * Dialogs built from these params are cancelable unless changed, and the inflater is taken
         * from the context's layout inflater service.
         */
        public AlertParams(Context context) {
            this.mContext = context;
            this.mCancelable = true;
            this.mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Apply the View that set with Builder interface
         */
        public void apply(WTAlertController dialog) {
            // A custom title replaces the title, subtitle and every icon setting; otherwise the
            // subtitle is passed on only when a title is also set.
            dialog.setCancelable(mCancelable);
            if (mCustomTitleView != null) {
                dialog.setCustomTitle(mCustomTitleView);
            } else {
                if (mTitle != null) {
                    dialog.setTitle(mTitle);
                }

                if (mTitle != null && mSubTitle != null) {
                    dialog.setSubTitle(mSubTitle);
                }

                if (mIcon != null) {
                    dialog.setIcon(mIcon);
                }

                // mIconId starts at 0, so this call usually runs and passes 0, hiding any icon
                // view already found and storing id 0; a drawable set just above stays stored and
                // is used at install.
                if (mIconId >= 0) {
                    dialog.setIcon(mIconId);
                }

                // Applied last, so a resolved attribute icon overrides both settings above; an
                // unresolved one yields 0 and hides the icon view the same way.
                if (mIconAttrId > 0) {
                    dialog.setIcon(dialog.getIconAttributeResId(mIconAttrId));
                }
            }

            if (mImageDrawable != null) {
                dialog.setImageDrawable(mImageDrawable);
            }

            if (mMessage != null) {
                dialog.setMessage(mMessage);
            }

            // A button is configured only when its text is non-null; its listener may still be
            // null, in which case a click only dismisses.
            if (mPositiveButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, mPositiveButtonText, mPositiveButtonListener, null);
            }

            if (mNegativeButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, mNegativeButtonText, mNegativeButtonListener, null);
            }

            if (mNeutralButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, mNeutralButtonText, mNeutralButtonListener, null);
            }

            if (mForceInverseBackground) {
                dialog.setInverseBackgroundForced(true);
            }

            if (mView != null) {
                // The spacing flag decides which setView runs, and so whether the custom panel
                // gets padding.
                if (mViewSpacingSpecified) {
                    dialog.setView(mView, mViewSpacingLeft,
                            mViewSpacingTop, mViewSpacingRight,
                            mViewSpacingBottom);
                } else {
                    dialog.setView(mView);
                }
            }

        }

        // region interface defines
        public interface OnPrepareListViewListener {
            /**
             * @param listView The ListView that will be shown in the dialog.
             */
            void onPrepareListView(ListView listView);
        }
        // endregion
    }

    /**
     * Handler that dispatches button callbacks and dismisses the dialog.
     */
    private static final class DialogHandler extends Handler {
        /**
         * Processes a dismiss message.
         */
        private static final int MSG_DISMISS = 0x1;
        /**
         * The dialog is held weakly, so pending messages do not keep it reachable; a listener can
         * therefore receive null if the dialog was collected.
         */
        private WeakReference<DialogInterface> dialogRef;

        public DialogHandler(DialogInterface dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            // Button messages use the negative DialogInterface ids as what, and dismiss uses 1, so
            // the two kinds never collide. Listeners get the dialog from the weak reference;
            // dismiss uses the dialog stored in the message itself. Any other what is ignored.
            switch (msg.what) {
                case DialogInterface.BUTTON_POSITIVE:
                case DialogInterface.BUTTON_NEGATIVE:
                case DialogInterface.BUTTON_NEUTRAL:
                    ((DialogInterface.OnClickListener) msg.obj).onClick(dialogRef.get(), msg.what);
                    break;

                case MSG_DISMISS:
                    ((DialogInterface) msg.obj).dismiss();
                    break;
            }
        }
    }


}
