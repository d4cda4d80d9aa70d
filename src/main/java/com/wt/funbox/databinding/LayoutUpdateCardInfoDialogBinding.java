/*
 * Binds the update-card-info dialog layout: a Button, a nested ConstraintLayout, two TextViews,
 * two AppCompatImageViews, a CustomConfirmButton and an AppCompatEditText under a ConstraintLayout
 * root. The inflate overloads create the layout and delegate to bind. bind resolves the eight
 * children in a fixed order and builds the instance only when all are present. The first missing
 * child stops the lookup and produces a NullPointerException naming its field.
 */
package com.wt.funbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnevex.skin.customview.CustomConfirmButton;
import com.wt.funbox.R;

public final class LayoutUpdateCardInfoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button closeBt;

  /**
   * This ConstraintLayout is nested inside the root and is held as a plain view, not wrapped in a
   * binding of its own.
   */
  @NonNull
  public final ConstraintLayout dialogUpdateCardNameEdit;

  @NonNull
  public final TextView promptForDuplicateNames;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatImageView updateCardNameEditBg;

  @NonNull
  public final CustomConfirmButton updateCardNameEditBtn;

  @NonNull
  public final AppCompatImageView updateCardNameEditDelete;

  /**
   * AppCompatEditText is the only editable view among the bound children.
   */
  @NonNull
  public final AppCompatEditText updateCardNameEditTv;

  private LayoutUpdateCardInfoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button closeBt, @NonNull ConstraintLayout dialogUpdateCardNameEdit,
      @NonNull TextView promptForDuplicateNames, @NonNull TextView title,
      @NonNull AppCompatImageView updateCardNameEditBg,
      @NonNull CustomConfirmButton updateCardNameEditBtn,
      @NonNull AppCompatImageView updateCardNameEditDelete,
      @NonNull AppCompatEditText updateCardNameEditTv) {
    this.rootView = rootView;
    this.closeBt = closeBt;
    this.dialogUpdateCardNameEdit = dialogUpdateCardNameEdit;
    this.promptForDuplicateNames = promptForDuplicateNames;
    this.title = title;
    this.updateCardNameEditBg = updateCardNameEditBg;
    this.updateCardNameEditBtn = updateCardNameEditBtn;
    this.updateCardNameEditDelete = updateCardNameEditDelete;
    this.updateCardNameEditTv = updateCardNameEditTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpdateCardInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets inflation give the root the parent's layout parameters even when the root
   * is not attached. When attachToParent is true, parent must be non-null for addView.
   */
  @NonNull
  public static LayoutUpdateCardInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_update_card_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdateCardInfoDialogBinding bind(@NonNull View rootView) {
    // Names the view being looked up, so the first missing one can be reported.
    String missingId;
    // Order matters for the error message. If close_bt and dialog_update_card_name_edit exist but
    // prompt_for_duplicate_names does not, missingId is "promptForDuplicateNames" and the later
    // IDs are never checked.
    missingId: {
      missingId = "closeBt";
      Button closeBt = rootView.findViewById(R.id.close_bt);
      if (closeBt == null) {
        break missingId;
      }

      missingId = "dialogUpdateCardNameEdit";
      ConstraintLayout dialogUpdateCardNameEdit = rootView.findViewById(R.id.dialog_update_card_name_edit);
      if (dialogUpdateCardNameEdit == null) {
        break missingId;
      }

      missingId = "promptForDuplicateNames";
      TextView promptForDuplicateNames = rootView.findViewById(R.id.prompt_for_duplicate_names);
      if (promptForDuplicateNames == null) {
        break missingId;
      }

      missingId = "title";
      // findViewById searches rootView itself and its descendants, and returns the first view it
      // finds with R.id.title.
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingId = "updateCardNameEditBg";
      AppCompatImageView updateCardNameEditBg = rootView.findViewById(R.id.update_card_name_edit_bg);
      if (updateCardNameEditBg == null) {
        break missingId;
      }

      missingId = "updateCardNameEditBtn";
      CustomConfirmButton updateCardNameEditBtn = rootView.findViewById(R.id.update_card_name_edit_btn);
      if (updateCardNameEditBtn == null) {
        break missingId;
      }

      missingId = "updateCardNameEditDelete";
      AppCompatImageView updateCardNameEditDelete = rootView.findViewById(R.id.update_card_name_edit_delete);
      if (updateCardNameEditDelete == null) {
        break missingId;
      }

      missingId = "updateCardNameEditTv";
      AppCompatEditText updateCardNameEditTv = rootView.findViewById(R.id.update_card_name_edit_tv);
      if (updateCardNameEditTv == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout. All eight arguments are non-null
      // here, because each null case broke out earlier.
      return new LayoutUpdateCardInfoDialogBinding((ConstraintLayout) rootView, closeBt,
          dialogUpdateCardNameEdit, promptForDuplicateNames, title, updateCardNameEditBg,
          updateCardNameEditBtn, updateCardNameEditDelete, updateCardNameEditTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
