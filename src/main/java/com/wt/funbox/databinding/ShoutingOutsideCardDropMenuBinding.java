/*
 * Binds the shouting_outside_card_drop_menu layout, whose root is a LinearLayoutCompat holding two
 * TextView entries. Inflating through either overload ends in bind, which returns an instance only
 * when both entries are found by id.
 */
package com.wt.funbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.wt.funbox.R;

public final class ShoutingOutsideCardDropMenuBinding implements ViewBinding {
  /**
   * Cast from the bound root, so the menu layout must have a LinearLayoutCompat at its top or bind
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView btnDeleteCard;

  @NonNull
  public final TextView btnUpdateName;

  private ShoutingOutsideCardDropMenuBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView btnDeleteCard, @NonNull TextView btnUpdateName) {
    this.rootView = rootView;
    this.btnDeleteCard = btnDeleteCard;
    this.btnUpdateName = btnUpdateName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoutingOutsideCardDropMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoutingOutsideCardDropMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params. addView below attaches it when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.shouting_outside_card_drop_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoutingOutsideCardDropMenuBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing ends the block and is reported.
    String missingId;
    missingId: {
      missingId = "btnDeleteCard";
      TextView btnDeleteCard = (TextView) rootView.findViewById(R.id.btn_delete_card);
      if (btnDeleteCard == null) {
        break missingId;
      }

      missingId = "btnUpdateName";
      TextView btnUpdateName = (TextView) rootView.findViewById(R.id.btn_update_name);
      if (btnUpdateName == null) {
        break missingId;
      }

      return new ShoutingOutsideCardDropMenuBinding((LinearLayoutCompat) rootView, btnDeleteCard,
          btnUpdateName);
    }
    // Only one name is reported: with both entries absent the message names btnDeleteCard, since
    // that lookup runs first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
