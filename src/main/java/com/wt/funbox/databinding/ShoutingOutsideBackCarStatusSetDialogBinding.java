/*
 * Binds the shouting_outside_back_car_status_set_dialog layout to typed view fields: a switch, two
 * background images, three texts, a close button and an inner ConstraintLayout. The inflate
 * overloads produce the root view and hand it to bind, which looks up the eight children by id in
 * a fixed order. bind returns a binding only when all are found. A missing child makes bind throw
 * a NullPointerException naming the field instead of returning a partial binding.
 */
package com.wt.funbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnevex.skin.customview.CustomSwitchButton;
import com.wt.funbox.R;

public final class ShoutingOutsideBackCarStatusSetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backCarPlayBgOne;

  @NonNull
  public final AppCompatImageView backCarPlayBgTwo;

  /**
   * Typed to CustomSwitchButton from the skin library. bind casts the found view to this class, so
   * the layout must declare that type or a subclass.
   */
  @NonNull
  public final CustomSwitchButton backCarPlaySwitch;

  @NonNull
  public final TextView backCarTips;

  @NonNull
  public final TextView backCarTitle;

  @NonNull
  public final Button closeBt;

  @NonNull
  public final TextView title;

  /**
   * A ConstraintLayout found by id inside the root. If the root view itself carries this id,
   * findViewById returns rootView and both fields refer to the same view.
   */
  @NonNull
  public final ConstraintLayout toneSetDialogRootView;

  private ShoutingOutsideBackCarStatusSetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backCarPlayBgOne, @NonNull AppCompatImageView backCarPlayBgTwo,
      @NonNull CustomSwitchButton backCarPlaySwitch, @NonNull TextView backCarTips,
      @NonNull TextView backCarTitle, @NonNull Button closeBt, @NonNull TextView title,
      @NonNull ConstraintLayout toneSetDialogRootView) {
    this.rootView = rootView;
    this.backCarPlayBgOne = backCarPlayBgOne;
    this.backCarPlayBgTwo = backCarPlayBgTwo;
    this.backCarPlaySwitch = backCarPlaySwitch;
    this.backCarTips = backCarTips;
    this.backCarTitle = backCarTitle;
    this.closeBt = closeBt;
    this.title = title;
    this.toneSetDialogRootView = toneSetDialogRootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoutingOutsideBackCarStatusSetDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to add the returned root
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoutingOutsideBackCarStatusSetDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent is used only for layout params. A true
    // attachToParent then adds the root manually, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.shouting_outside_back_car_status_set_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoutingOutsideBackCarStatusSetDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing ends the block and is reported.
    String missingId;
    missingId: {
      missingId = "backCarPlayBgOne";
      AppCompatImageView backCarPlayBgOne = (AppCompatImageView) rootView.findViewById(R.id.back_car_play_bg_one);
      if (backCarPlayBgOne == null) {
        break missingId;
      }

      missingId = "backCarPlayBgTwo";
      AppCompatImageView backCarPlayBgTwo = (AppCompatImageView) rootView.findViewById(R.id.back_car_play_bg_two);
      if (backCarPlayBgTwo == null) {
        break missingId;
      }

      missingId = "backCarPlaySwitch";
      CustomSwitchButton backCarPlaySwitch = (CustomSwitchButton) rootView.findViewById(R.id.back_car_play_switch);
      if (backCarPlaySwitch == null) {
        break missingId;
      }

      missingId = "backCarTips";
      TextView backCarTips = (TextView) rootView.findViewById(R.id.back_car_tips);
      if (backCarTips == null) {
        break missingId;
      }

      missingId = "backCarTitle";
      TextView backCarTitle = (TextView) rootView.findViewById(R.id.back_car_title);
      if (backCarTitle == null) {
        break missingId;
      }

      missingId = "closeBt";
      Button closeBt = (Button) rootView.findViewById(R.id.close_bt);
      if (closeBt == null) {
        break missingId;
      }

      missingId = "title";
      // R.id.title is also looked up by ShoutingOutsideOilSetDialogBinding. The search starts at
      // rootView, so only this layout's view is returned.
      TextView title = (TextView) rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingId = "toneSetDialogRootView";
      ConstraintLayout toneSetDialogRootView = (ConstraintLayout) rootView.findViewById(R.id.tone_set_dialog_root_view);
      if (toneSetDialogRootView == null) {
        break missingId;
      }

      return new ShoutingOutsideBackCarStatusSetDialogBinding((ConstraintLayout) rootView,
          backCarPlayBgOne, backCarPlayBgTwo, backCarPlaySwitch, backCarTips, backCarTitle, closeBt,
          title, toneSetDialogRootView);
    }
    // missingId holds the name set just before the failing lookup. For example, the message is
    // "Missing required view with ID: closeBt" when close_bt is absent but the five earlier views
    // exist.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
