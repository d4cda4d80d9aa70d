/*
 * Builds a dialog around a WTTimePicker inflated from layout_wt_time_picker, with a confirm button
 * that calls the picker's onConfirm and an icon button that dismisses. Each constructor runs
 * initViews, which finds the views (falling back to a WTTitleBar for the title), loads the shadow
 * and item-size resources, configures every wheel through a builder interceptor and sizes the
 * content view. show() then sets the picker width from its wheel count and applies the theme
 * before the window appears. The title, icon and confirm-text setters write to whichever views
 * were found.
 */
package wtcl.lib.pickerview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import widget.wtcl.lib.R;

import wtcl.lib.pickerview.picker.WTBasePicker;
import wtcl.lib.pickerview.picker.WTTimePicker;
import wtcl.lib.pickerview.widget.DefaultCenterDecoration;
import wtcl.lib.pickerview.widget.WTBasePickerView;
import wtcl.lib.pickerview.widget.WTPickerView;
import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;
import wtcl.lib.utils.ResourceUtils;
import wtcl.lib.utils.WTWidgetUtils;
import wtcl.lib.widget.WTButton;
import wtcl.lib.widget.WTTitleBar;

/**
 * The type Wt time picker dialog.
 */
public class WTTimePickerDialog extends Dialog implements IThemeSupport {
    /**
     * Root of the inflated layout; initViews resizes it through its layout params and applyTheme
     * replaces its background.
     */
    View contentView;

    /**
     * Set only when the layout has no "title_view" but does contain the time_picker_title bar;
     * applyTheme and setTitle branch on whether it is null.
     */
    WTTitleBar titleBar;
    private WTTimePicker timePicker;
    private WTButton confirmButton;
    private WTButton iconButton;
    private TextView titleView;

    /**
     * The shadow and item-size values are loaded in initViews before setupTimePicker runs, so the
     * interceptor applies loaded values instead of 0 and null.
     */
    private int shadowLength;
    private int[] shadowColors;

    private int itemSize;

    /**
     * Each wheel shows three rows with the selection on index 1, the middle row.
     */
    private static final int CENTER_POSITION = 1;
    private static final int VISIBLE_ITEM_COUNT = 3;

    /**
     * Instantiates a new WT time picker dialog.
     *
     * @param context the context
     */
    public WTTimePickerDialog(Context context) {
        super(context);
        // Every constructor finishes with initViews, so the views, listeners and picker setup
        // exist before any setter or show() is called.
        initViews();
    }

    /**
     * Instantiates a new WT time picker dialog.
     *
     * @param context    the context
     * @param themeResId the theme res id
     */
    public WTTimePickerDialog(Context context, int themeResId) {
        super(context, themeResId);
        initViews();
    }

    /**
     * Instantiates a new WT time picker dialog.
     *
     * @param context      the context
     * @param cancelable   the cancelable
     * @param cancelListener the cancel listener
     */
    protected WTTimePickerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initViews();
    }

    /**
     * Sizes the picker by how many direct children are WTPickerView wheels. Three or more use the
     * width_3 dimension, and two do as well except on the "R30" flavor, which uses width_2. One or
     * none use width_1. For example, a two-wheel picker on any other flavor stays at width_3.
     */
    private void adjustPickerWidth(){
        int pickerCount = 0;
        for (int i = 0; i < timePicker.getChildCount(); i++) {
            View child = timePicker.getChildAt(i);
            if(child instanceof WTPickerView){
                pickerCount++;
            }
        }
        int width = getContext().getResources().getDimensionPixelSize(R.dimen.wt_time_picker_dialog_time_picker_width_3);
        if(WTWidgetUtils.isFlavor("R30") && pickerCount == 2){
            int width_2_id = ResourceUtils.getDimenId(getContext(), "wt_time_picker_dialog_time_picker_width_2");
            width = getContext().getResources().getDimensionPixelSize(width_2_id);
        }
        if(pickerCount<=1){
            width = getContext().getResources().getDimensionPixelSize(R.dimen.wt_time_picker_dialog_time_picker_width_1);

            // With a single wheel, the centre decoration gets horizontal margins. If child 0 is
            // missing or is not a WTPickerView, the cast or call throws and the exception is
            // swallowed, so only the width changes.
            try {
                WTPickerView pickerView = (WTPickerView)timePicker.getChildAt(0);
                WTBasePickerView.CenterDecoration decoration = pickerView.getCenterDecoration();
                if(decoration instanceof DefaultCenterDecoration){
                    int margin = getContext().getResources().getDimensionPixelSize(R.dimen.wt_time_picker_dialog_center_decoration_margin);
                    ((DefaultCenterDecoration)decoration).setMargin(margin, 0, margin, 0);
                }
            }catch (Exception e){

            }
        }
        // The width is written back through setLayoutParams so it takes effect on the next layout
        // pass.
        ViewGroup.LayoutParams layoutParams = timePicker.getLayoutParams();
        layoutParams.width = width;
        timePicker.setLayoutParams(layoutParams);
    }

    private void initViews() {
        // The animation style is resolved by name; getIdentifier returns 0 when it does not exist,
        // and the window then keeps its default animations.
        int animationStyle = getContext().getResources().getIdentifier("wt_alert_dialog_animation", "style", getContext().getPackageName());
        if(animationStyle!=0){
            getWindow().setWindowAnimations(animationStyle);
        }
        // A transparent window background lets the themed drawable that applyTheme sets on the
        // content view define what the dialog looks like.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_wt_time_picker, null);
        // setContentView attaches the view to the window's FrameLayout content frame, which gives
        // it the FrameLayout.LayoutParams that are cast and resized further down.
        setContentView(contentView);

        timePicker = (WTTimePicker) findViewById(R.id.time_picker);
        confirmButton = (WTButton)findViewById(R.id.btn_confirm);
        iconButton = (WTButton)findViewById(R.id.icon_view);
        // The title id is resolved by name; findViewById returns null when the layout has no such
        // view, and that triggers the title-bar fallback below.
        int titleViewId = ResourceUtils.getId(getContext(), "title_view");
        titleView = (TextView) findViewById(titleViewId);

        //若是使用WTTitleBar作为标题，查找标题方式需要改变
        if(titleView==null){
            titleBar = (WTTitleBar)findViewById(R.id.time_picker_title);
            if(titleBar!=null){
                titleView = (TextView) titleBar.findViewById(R.id.text_view);
                // The icon button inside the title bar replaces the one found earlier, so the
                // dismiss listener and theming act on the title bar's button.
                iconButton = (WTButton) titleBar.findViewById(R.id.icon_view);
            }
        }

        //初始化阴影效果
        shadowLength = getContext().getResources().getDimensionPixelSize(R.dimen.wt_time_picker_dialog_shadow_length);
        shadowColors = getContext().getResources().getIntArray(R.array.wt_time_picker_dialog_shadow_colors);
        itemSize = getContext().getResources().getDimensionPixelSize(R.dimen.wt_time_picker_dialog_item_size);

        setupTimePicker();

        // With a null attribute set, only the WTPickerViewStyle default style supplies
        // layout_gravity, and -1 is returned when it is absent. The TypedArray is recycled right
        // after the read.
        TypedArray layoutArr = getContext().obtainStyledAttributes(null, R.styleable.WTPickerView, 0, R.style.WTPickerViewStyle);
        int layoutGravity = layoutArr.getInt(R.styleable.WTPickerView_android_layout_gravity, -1);
        layoutArr.recycle();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)contentView.getLayoutParams();
        // The content view is fixed to the max width and height dimensions rather than wrapping
        // its children; requestLayout applies the change.
        layoutParams.width = (int)getContext().getResources().getDimension(R.dimen.wt_time_picker_dialog_max_width);
        layoutParams.height = (int)getContext().getResources().getDimension(R.dimen.wt_time_picker_dialog_max_height);
        layoutParams.gravity = layoutGravity;
        contentView.requestLayout();

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming is passed to the picker; the dialog is not dismissed here.
                timePicker.onConfirm();
            }
        });

        iconButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    //配置WTTimePicker
    private void setupTimePicker(){
        // The interceptor receives each wheel the builder creates, together with its LinearLayout
        // params, which it leaves unchanged; apply then configures the inflated timePicker.
        new WTTimePicker.Builder(getContext())
                .setContainsStartDate(true)
                .setContainsEndDate(true)
                .setInterceptor(new WTBasePicker.Interceptor() {
                    @Override
                    public void intercept(WTPickerView pickerView, LinearLayout.LayoutParams params) {
                        pickerView.setCenterPosition(CENTER_POSITION);
                        pickerView.setVisibleItemCount(VISIBLE_ITEM_COUNT);
                        pickerView.setItemSize(itemSize);
                        pickerView.setShadowsColors(shadowColors);
                        pickerView.setShadowsLength(shadowLength);
                    }
                })
                .apply(timePicker);
    }

    @Override
    public void applyTheme() {
        // The dim amount comes from a themed string; Float.parseFloat throws NumberFormatException
        // if the string is not a number.
        getWindow().setDimAmount(Float.parseFloat(WTThemeManager.getString(getContext(), R.string.alert_dialog_dim_amount)));

        int bgId = R.drawable.wt_time_picker_dialog_bg;
        if(contentView!=null){
            contentView.setBackground(null);
            contentView.getContext();
            Drawable drawable = WTThemeManager.getDrawable(getContext(), bgId);
            contentView.setBackground(drawable);
            iconButton.applyTheme();
            confirmButton.applyTheme();
            int colorId = R.color.wt_title_bar_text_color;
            int titleColor = WTThemeManager.getColor(getContext(), colorId);
            // Without a title bar, the plain title view is coloured directly; with one, the title
            // bar themes its own text.
            if(titleBar==null) {
                titleView.setTextColor(titleColor);
            }else{
                Log.e("dbg", "WTTimePickerDialog.java applyTheme:" + "mTitle applyTheme=");
                titleBar.applyTheme();
            }
            timePicker.applyTheme();
        }
    }

    /**
     * Returns null instead of throwing when the button or its text is missing.
     */
    public String getConfirmBtnText() {
        try {
            return confirmButton.getText().toString();
        }catch (Exception e){

        }
        return null;
    }

    public Drawable getIcon() {
        if(iconButton!=null){
            return iconButton.getIcon();
        }
        return null;
    }

    /**
     * Gets time picker。
     *
     * @return the time picker
     */
    public WTTimePicker getTimePicker() {
        return timePicker;
    }

    /**
     * Returns null when no title view was found or its text is null.
     */
    public String getTitle() {
        try {
            return titleView.getText().toString();
        }catch (Exception e){

        }
        return null;
    }

    public void setConfirmBtnText(int which) {
        setConfirmBtnText(getContext().getResources().getString(which));
    }

    public void setConfirmBtnText(String title) {
        if(confirmButton!=null){
            confirmButton.setText(title);
        }
    }

    public void setIcon(int resId) {
        setIcon(getContext().getResources().getDrawable(resId));
    }

    public void setIcon(Drawable drawable) {
        if(iconButton!=null){
            iconButton.setIcon(drawable);
        }
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getContext().getResources().getString(titleId));
    }

    /**
     * When the title bar was found, titleView is its inner text view, so both branches run: the
     * text is set on the view and also passed to the bar.
     */
    public void setTitle(String s) {
        if (titleView != null) {
            titleView.setText(s);
        }
        if(titleBar!=null){
            titleBar.setTitle(s);
        }
    }

    @Override
    public void show() {

            // The width is adjusted at show time, so the wheels present when the dialog opens are
            // the ones counted. The theme is applied before super.show so the window first appears
            // already styled.
            adjustPickerWidth();
            applyTheme();
            super.show();
            Log.e("dbg", "WTTimePickerDialog.java show:" + "now Title=" + titleView.getText());

    }

}
