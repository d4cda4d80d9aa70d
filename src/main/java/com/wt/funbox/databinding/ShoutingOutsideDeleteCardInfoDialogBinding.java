/*
 * Binds the shouting_outside_delete_card_info_dialog layout to typed fields: cancel and confirm
 * buttons from the skin library, an inner ConstraintLayout, an image and a text view. Both inflate
 * overloads create the root and pass it to bind, which resolves the five children by id in
 * declaration order. bind returns a binding only when each lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first missing field.
 */
package com.wt.funbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnevex.skin.customview.CustomCancelButton;
import com.alnevex.skin.customview.CustomConfirmButton;
import com.wt.funbox.R;

public final class ShoutingOutsideDeleteCardInfoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * CustomCancelButton here and CustomConfirmButton for sureBt come from the skin library. bind's
   * casts require the layout to declare these classes.
   */
  @NonNull
  public final CustomCancelButton cancelBt;

  /**
   * Resolved by id like any child. Should the root itself carry this id, findViewById returns
   * rootView and this field equals the root.
   */
  @NonNull
  public final ConstraintLayout deleteCardInfoDialogRootView;

  @NonNull
  public final AppCompatImageView deleteCardNameEditBg;

  @NonNull
  public final TextView deleteCardNameEditTv;

  @NonNull
  public final CustomConfirmButton sureBt;

  private ShoutingOutsideDeleteCardInfoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomCancelButton cancelBt,
      @NonNull ConstraintLayout deleteCardInfoDialogRootView,
      @NonNull AppCompatImageView deleteCardNameEditBg, @NonNull TextView deleteCardNameEditTv,
      @NonNull CustomConfirmButton sureBt) {
    this.rootView = rootView;
    this.cancelBt = cancelBt;
    this.deleteCardInfoDialogRootView = deleteCardInfoDialogRootView;
    this.deleteCardNameEditBg = deleteCardNameEditBg;
    this.deleteCardNameEditTv = deleteCardNameEditTv;
    this.sureBt = sureBt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoutingOutsideDeleteCardInfoDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoutingOutsideDeleteCardInfoDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent supplies only layout params. With attachToParent true
    // the root is added below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.shouting_outside_delete_card_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoutingOutsideDeleteCardInfoDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing ends the block and is reported.
    String missingId;
    missingId: {
      missingId = "cancelBt";
      CustomCancelButton cancelBt = (CustomCancelButton) rootView.findViewById(R.id.cancel_bt);
      if (cancelBt == null) {
        break missingId;
      }

      missingId = "deleteCardInfoDialogRootView";
      ConstraintLayout deleteCardInfoDialogRootView = (ConstraintLayout) rootView.findViewById(R.id.delete_card_info_dialog_root_view);
      if (deleteCardInfoDialogRootView == null) {
        break missingId;
      }

      missingId = "deleteCardNameEditBg";
      AppCompatImageView deleteCardNameEditBg = (AppCompatImageView) rootView.findViewById(R.id.delete_card_name_edit_bg);
      if (deleteCardNameEditBg == null) {
        break missingId;
      }

      missingId = "deleteCardNameEditTv";
      TextView deleteCardNameEditTv = (TextView) rootView.findViewById(R.id.delete_card_name_edit_tv);
      if (deleteCardNameEditTv == null) {
        break missingId;
      }

      missingId = "sureBt";
      // The same R.id.sure_bt is cast to WTButton in ShoutingOutsideNoUsbDialogBinding. The lookup
      // is scoped to this rootView, so each binding gets its own layout's view.
      CustomConfirmButton sureBt = (CustomConfirmButton) rootView.findViewById(R.id.sure_bt);
      if (sureBt == null) {
        break missingId;
      }

      return new ShoutingOutsideDeleteCardInfoDialogBinding((ConstraintLayout) rootView, cancelBt,
          deleteCardInfoDialogRootView, deleteCardNameEditBg, deleteCardNameEditTv, sureBt);
    }
    // For example, if only delete_card_name_edit_tv is absent, the first three lookups pass and
    // the message ends with deleteCardNameEditTv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
