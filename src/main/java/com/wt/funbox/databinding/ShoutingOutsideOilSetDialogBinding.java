/*
 * Binds the shouting_outside_oil_set_dialog layout to typed fields. These include two
 * RecyclerViews with their titles and background images, a confirm button, a close button and an
 * inner ConstraintLayout. Either inflate overload creates the root and passes it to bind, which
 * looks up the eleven children by id in the order the fields are declared. bind hands back a
 * binding only when all lookups succeed, so callers can use every field without null checks.
 * Otherwise it throws a NullPointerException naming the first missing one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnevex.skin.customview.CustomConfirmButton;
import com.wt.funbox.R;

public final class ShoutingOutsideOilSetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button closeBt;

  @NonNull
  public final AppCompatImageView oilBg;

  @NonNull
  public final AppCompatImageView oilMoneyBg;

  /**
   * The RecyclerView is only located here; no adapter or layout manager is set, so code using the
   * binding must configure it before any items appear.
   */
  @NonNull
  public final RecyclerView oilMoneyCapsuleView;

  @NonNull
  public final TextView oilMoneyTitle;

  /**
   * CustomConfirmButton from the skin library. bind's cast requires that class or a subclass under
   * R.id.oil_set_btn.
   */
  @NonNull
  public final CustomConfirmButton oilSetBtn;

  /**
   * Found by id within the root. If the root itself has this id, findViewById returns rootView and
   * this field aliases the root.
   */
  @NonNull
  public final ConstraintLayout oilSetDialogRootView;

  @NonNull
  public final AppCompatImageView oilTypeBg;

  @NonNull
  public final RecyclerView oilTypeCapsuleView;

  @NonNull
  public final TextView oilTypeTitle;

  @NonNull
  public final TextView title;

  private ShoutingOutsideOilSetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button closeBt, @NonNull AppCompatImageView oilBg,
      @NonNull AppCompatImageView oilMoneyBg, @NonNull RecyclerView oilMoneyCapsuleView,
      @NonNull TextView oilMoneyTitle, @NonNull CustomConfirmButton oilSetBtn,
      @NonNull ConstraintLayout oilSetDialogRootView, @NonNull AppCompatImageView oilTypeBg,
      @NonNull RecyclerView oilTypeCapsuleView, @NonNull TextView oilTypeTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeBt = closeBt;
    this.oilBg = oilBg;
    this.oilMoneyBg = oilMoneyBg;
    this.oilMoneyCapsuleView = oilMoneyCapsuleView;
    this.oilMoneyTitle = oilMoneyTitle;
    this.oilSetBtn = oilSetBtn;
    this.oilSetDialogRootView = oilSetDialogRootView;
    this.oilTypeBg = oilTypeBg;
    this.oilTypeCapsuleView = oilTypeCapsuleView;
    this.oilTypeTitle = oilTypeTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoutingOutsideOilSetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoutingOutsideOilSetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params. The optional addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.shouting_outside_oil_set_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoutingOutsideOilSetDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing ends the block and is reported.
    String missingId;
    missingId: {
      missingId = "closeBt";
      Button closeBt = (Button) rootView.findViewById(R.id.close_bt);
      if (closeBt == null) {
        break missingId;
      }

      missingId = "oilBg";
      AppCompatImageView oilBg = (AppCompatImageView) rootView.findViewById(R.id.oil_bg);
      if (oilBg == null) {
        break missingId;
      }

      missingId = "oilMoneyBg";
      AppCompatImageView oilMoneyBg = (AppCompatImageView) rootView.findViewById(R.id.oil_money_bg);
      if (oilMoneyBg == null) {
        break missingId;
      }

      missingId = "oilMoneyCapsuleView";
      RecyclerView oilMoneyCapsuleView = (RecyclerView) rootView.findViewById(R.id.oil_money_capsule_view);
      if (oilMoneyCapsuleView == null) {
        break missingId;
      }

      missingId = "oilMoneyTitle";
      TextView oilMoneyTitle = (TextView) rootView.findViewById(R.id.oil_money_title);
      if (oilMoneyTitle == null) {
        break missingId;
      }

      missingId = "oilSetBtn";
      CustomConfirmButton oilSetBtn = (CustomConfirmButton) rootView.findViewById(R.id.oil_set_btn);
      if (oilSetBtn == null) {
        break missingId;
      }

      missingId = "oilSetDialogRootView";
      ConstraintLayout oilSetDialogRootView = (ConstraintLayout) rootView.findViewById(R.id.oil_set_dialog_root_view);
      if (oilSetDialogRootView == null) {
        break missingId;
      }

      missingId = "oilTypeBg";
      AppCompatImageView oilTypeBg = (AppCompatImageView) rootView.findViewById(R.id.oil_type_bg);
      if (oilTypeBg == null) {
        break missingId;
      }

      missingId = "oilTypeCapsuleView";
      RecyclerView oilTypeCapsuleView = (RecyclerView) rootView.findViewById(R.id.oil_type_capsule_view);
      if (oilTypeCapsuleView == null) {
        break missingId;
      }

      missingId = "oilTypeTitle";
      TextView oilTypeTitle = (TextView) rootView.findViewById(R.id.oil_type_title);
      if (oilTypeTitle == null) {
        break missingId;
      }

      missingId = "title";
      // R.id.title and R.id.close_bt are shared with ShoutingOutsideBackCarStatusSetDialogBinding.
      // Lookups start at rootView, so each binding finds only its own layout's views.
      TextView title = (TextView) rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The cast of rootView runs only after all eleven child lookups succeed, so a root that is
      // not a ConstraintLayout is reported as ClassCastException at this point.
      return new ShoutingOutsideOilSetDialogBinding((ConstraintLayout) rootView, closeBt, oilBg,
          oilMoneyBg, oilMoneyCapsuleView, oilMoneyTitle, oilSetBtn, oilSetDialogRootView, oilTypeBg,
          oilTypeCapsuleView, oilTypeTitle, title);
    }
    // Lookups stop at the first null. If oil_money_capsule_view is absent, the message names
    // oilMoneyCapsuleView even when later views such as title are also missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
