/*
 * Centered dialog that hosts a WTTextPicker with a title, an icon button and a confirm button.
 * Each constructor runs initLayout, which inflates the layout, sizes the window from dimension
 * resources, finds the child views and falls back to a WTTitleBar when no title_view exists. It
 * then applies item size and shadow styling and wires both buttons. Confirm asks the picker to
 * confirm and reports position, item and picker to the OnItemSelected listener, and the icon
 * button dismisses. Before each display, show sets the picker width from its count of WTPickerView
 * columns and reapplies theme colors and backgrounds.
 */
package wtcl.lib.pickerview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import widget.wtcl.lib.R;

import wtcl.lib.pickerview.adapter.WTBasePickerViewAdapter;
import wtcl.lib.pickerview.picker.WTTextPicker;
import wtcl.lib.pickerview.widget.DefaultCenterDecoration;
import wtcl.lib.pickerview.widget.WTBasePickerView;
import wtcl.lib.pickerview.widget.WTPickerView;
import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;
import wtcl.lib.utils.ResourceUtils;
import wtcl.lib.utils.WTWidgetUtils;
import wtcl.lib.widget.WTButton;
import wtcl.lib.widget.WTTitleBar;

public class WTTextPickerDialog extends Dialog implements IThemeSupport {

  /**
   * Found by id in initLayout; the picker setters on this dialog forward to it.
   */
  private WTTextPicker picker;
  /**
   * May stay null, in which case confirm still calls onConfirm but reports nothing.
   */
  private OnItemSelected onItemSelectedListener;

  private WTButton confirmButton;
  /**
   * Starts as the icon_view in the content layout and is replaced by the title bar's icon_view
   * when that bar is used.
   */
  private WTButton iconButton;
  private TextView titleView;
  View contentView;
  /**
   * Non-null only when the layout has no title_view and the time_picker_title bar is found.
   */
  WTTitleBar titleBar;

  /**
   * Filled by applyPickerStyle from resources and then pushed to the picker.
   */
  private int shadowLength;
  private int[] shadowColors;
  private int itemSize;

  /**
   * 选择后的回调接口
   */
  public interface OnItemSelected {
    /**
     * Receives the picker's selected position and item on confirm, plus the picker itself for
     * reading further state.
     */
    void selected(int position, String item, WTTextPicker picker);
  }

  public WTTextPickerDialog(Context context) {
    // Theme id 0 makes Dialog fall back to the context's default dialog theme.
    this(context, 0);
  }

  public WTTextPickerDialog(Context context, int themeResId) {
    super(context, themeResId);
    initLayout();
  }

  public WTTextPickerDialog(
      Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
    initLayout();
  }

  /**
   * Counts the picker's WTPickerView children to choose a width resource. The three-column width
   * is the default, a two-column width is used only on the R30 flavor and is looked up by name,
   * and zero or one column takes the one-column width.
   */
  private void adjustWidth() {
    int pickerCount = 0;
    int count = picker.getChildCount();
    for (int i = 0; i < count; i++) {
      View child = picker.getChildAt(i);
      if (child instanceof WTPickerView) {
        pickerCount++;
      }
    }

    int resId =
        R.dimen.wt_text_picker_dialog_time_picker_width_3;

    if (WTWidgetUtils.isFlavor("R30") && pickerCount == 2){
      resId = ResourceUtils.getDimenId(getContext(), "wt_text_picker_dialog_time_picker_width_2");
    }

    // With a single column, the default center decoration also gets side margins. If there is no
    // child, or child 0 is not a WTPickerView, the cast or call throws and the catch only logs it.
    if (pickerCount <= 1) {
      resId = R.dimen.wt_text_picker_dialog_time_picker_width_1;

      try {
        WTBasePickerView.CenterDecoration centerDecoration =
            ((WTPickerView) picker.getChildAt(0)).getCenterDecoration();
        if (centerDecoration instanceof DefaultCenterDecoration) {
          int margin =
              getContext()
                  .getResources()
                  .getDimensionPixelSize(R.dimen.wt_text_picker_dialog_center_decoration_margin);
          ((DefaultCenterDecoration) centerDecoration).setMargin(margin, 0, margin, 0);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // Only the width is replaced; the params come from the inflated layout, so height and other
    // settings stay as they are.
    ViewGroup.LayoutParams lp = picker.getLayoutParams();
    lp.width = getContext().getResources().getDimensionPixelSize(resId);
    picker.setLayoutParams(lp);
  }

  /**
   * Resource dimensions give the defaults. The wtTextItemSize attribute of the default style can
   * override only the item size, while shadow length and colors always come from resources.
   */
  private void applyPickerStyle() {
    TypedArray a =
        getContext()
            .obtainStyledAttributes(
                R.style.WTTextPickerDialogDefaultStyle, R.styleable.WTTextPickerStyleAttr);
    shadowLength =
        getContext()
            .getResources()
            .getDimensionPixelSize(R.dimen.wt_text_picker_dialog_shadow_length);
    shadowColors =
        getContext().getResources().getIntArray(R.array.wt_text_picker_dialog_shadow_colors);
    itemSize =
        getContext()
            .getResources()
            .getDimensionPixelSize(R.dimen.wt_text_picker_dialog_item_size);

    // getDimensionPixelOffset truncates, whereas the default was read with getDimensionPixelSize,
    // which rounds. The default applies only when the style lacks the attribute.
    itemSize = a.getDimensionPixelOffset(R.styleable.WTTextPicker_wtTextItemSize, itemSize);
    picker.setItemSize(itemSize);
    picker.setShadowsColors(shadowColors);
    picker.setShadowsLength(shadowLength);
    a.recycle();
  }

  @Override
  public void applyTheme() {
    // The dim amount is kept as a theme string resource and parsed to a float here.
    getWindow()
        .setDimAmount(
            Float.parseFloat(
                WTThemeManager.getString(getContext(), R.string.alert_dialog_dim_amount)));

    int bgDrawable = R.drawable.wt_time_picker_dialog_bg;

    if (contentView != null) {
      contentView.setBackground(null);

      // The background drawable is fetched through the theme manager on every call, so a theme
      // change shows up on the next show.
      Drawable bg = WTThemeManager.getDrawable(getContext(), bgDrawable);
      contentView.setBackground(bg);

      // Buttons, title bar and picker theme themselves; the dialog itself sets only the dim, the
      // background and the title color.
      iconButton.applyTheme();
      confirmButton.applyTheme();

      int mTitleColor =
          WTThemeManager.getColor(getContext(), R.color.wt_time_picker_dialog_title_text_color);
      titleView.setTextColor(mTitleColor);
      if (titleBar == null) {
        titleView.setTextColor(mTitleColor);
      } else {
        titleBar.applyTheme();
      }
      picker.applyTheme();
    }
  }

  public String getConfirmBtnText() {
    // Any exception, such as a missing button, yields null instead of propagating.
    try {
      return confirmButton.getText().toString();
    } catch (Exception e) {
      return null;
    }
  }

  public Drawable getIcon() {
    if (iconButton != null) {
      return iconButton.getIcon();
    }

    return null;
  }

  public WTTextPicker getTextPicker() {
    return picker;
  }

  public String getTitle() {
    try {
      return titleView.getText().toString();
    } catch (Exception e) {
      return null;
    }
  }

  protected void initLayout() {
    // The animation style is looked up by name in the app package. A result of 0 means it was not
    // found, and the window then keeps its default animations.
    int resourceId =
        getContext()
            .getResources()
            .getIdentifier("wt_alert_dialog_animation", "style", getContext().getPackageName());
    if (resourceId != 0) {
      getWindow().setWindowAnimations(resourceId);
    }
    // A transparent window background lets only the inflated layout's own background show.
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    contentView =
        LayoutInflater.from(getContext()).inflate(R.layout.layout_wt_text_picker, null);

    int dialogWidth =
        getContext()
            .getResources()
            .getDimensionPixelSize(R.dimen.wt_text_picker_dialog_max_width);
    int dialogHeight =
        getContext()
            .getResources()
            .getDimensionPixelSize(R.dimen.wt_text_picker_dialog_max_height);

    // The content is fixed to the maximum width and height dimensions and centered in the window.
    setContentView(contentView, new FrameLayout.LayoutParams(dialogWidth, dialogHeight, Gravity.CENTER));

    picker = findViewById(R.id.text_picker);
    confirmButton = findViewById(R.id.btn_confirm);
    iconButton = findViewById(R.id.icon_view);
    // title_view is resolved by name. When it is absent, the title and icon views are taken from
    // the WTTitleBar, which overrides the icon_view found above.
    titleView = findViewById(ResourceUtils.getId(getContext(), "title_view"));
    if (titleView == null){
      titleBar = findViewById(R.id.time_picker_title);
      if (titleBar != null){
        titleView = titleBar.findViewById(R.id.text_view);
        iconButton = titleBar.findViewById(R.id.icon_view);
      }
    }

    // Runs after picker is found, since it configures that view.
    applyPickerStyle();

    confirmButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The picker gets onConfirm before its selected position and item are read for the
            // listener. The dialog stays open afterwards.
            picker.onConfirm();
            if (onItemSelectedListener != null) {
              onItemSelectedListener.selected(
                  picker.getSelectedPosition(), picker.getSelectedItem(), picker);
            }
          }
        });

    // The icon button only dismisses; no selection is reported.
    iconButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            dismiss();
          }
        });
  }

  /**
   * 给选择器设置适配器
   */
  public void setAdapter(WTBasePickerViewAdapter adapter) {
    picker.setAdapter(adapter);
  }

  public void setConfirmBtnText(int resId) {
    setConfirmBtnText(getContext().getResources().getString(resId));
  }

  public void setConfirmBtnText(String confirmBtnText) {
    if (confirmButton != null) {
      confirmButton.setText(confirmBtnText);
    }
  }

  public void setIcon(int resId) {
    Drawable drawable = getContext().getResources().getDrawable(resId);
    setIcon(drawable);
  }

  public void setIcon(Drawable drawable) {
    if (iconButton != null) {
      iconButton.setIcon(drawable);
    }
  }

  /**
   * 数据是否循环显示
   *
   * @param isCirculation
   */
  public void setIsCirculation(boolean isCirculation) {
    picker.setIsCirculation(isCirculation);
  }

  public void setOnItemSelectedListener(OnItemSelected listener) {
    onItemSelectedListener = listener;
  }

  /**
   * 直接设置选择的位置
   *
   * @param position
   */
  public void setSelectedPosition(int position) {
    picker.setSelectedPosition(position);
  }

  @Override
  public void setTitle(int resId) {
    setTitle(getContext().getResources().getString(resId));
  }

  public void setTitle(String title) {
    // With a title bar, titleView is the bar's inner text_view, so both this and the bar's
    // setTitle receive the same title.
    if (titleView != null) {
      titleView.setText(title);
    }

    if (titleBar != null){
      titleBar.setTitle(title);
    }
  }

  @Override
  public void show() {
    // The width is recomputed on every show, so columns added to the picker after construction are
    // counted.
    adjustWidth();
    applyTheme();
    super.show();
  }
}
