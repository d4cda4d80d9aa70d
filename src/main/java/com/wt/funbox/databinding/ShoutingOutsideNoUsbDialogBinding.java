/*
 * Binds the shouting_outside_no_usb_dialog layout: a message TextView, an inner ConstraintLayout
 * and a WTButton. The inflate overloads create the root, and bind resolves the three children by
 * id, returning a binding only when all exist.
 */
package com.wt.funbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wt.funbox.R;

import wtcl.lib.widget.WTButton;

public final class ShoutingOutsideNoUsbDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView msg;

  @NonNull
  public final ConstraintLayout noUsbDialogRootView;

  /**
   * WTButton comes from the wtcl widget library. bind casts the view found under R.id.sure_bt to
   * it, so the layout must declare that class there.
   */
  @NonNull
  public final WTButton sureBt;

  private ShoutingOutsideNoUsbDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView msg, @NonNull ConstraintLayout noUsbDialogRootView,
      @NonNull WTButton sureBt) {
    this.rootView = rootView;
    this.msg = msg;
    this.noUsbDialogRootView = noUsbDialogRootView;
    this.sureBt = sureBt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoutingOutsideNoUsbDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoutingOutsideNoUsbDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so parent only supplies layout params. addView below attaches the
    // root when requested, so parent must be non-null then.
    View root = inflater.inflate(R.layout.shouting_outside_no_usb_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoutingOutsideNoUsbDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing ends the block and is reported.
    String missingId;
    missingId: {
      missingId = "msg";
      TextView msg = (TextView) rootView.findViewById(R.id.msg);
      if (msg == null) {
        break missingId;
      }

      missingId = "noUsbDialogRootView";
      ConstraintLayout noUsbDialogRootView = (ConstraintLayout) rootView.findViewById(R.id.no_usb_dialog_root_view);
      if (noUsbDialogRootView == null) {
        break missingId;
      }

      missingId = "sureBt";
      WTButton sureBt = (WTButton) rootView.findViewById(R.id.sure_bt);
      if (sureBt == null) {
        break missingId;
      }

      return new ShoutingOutsideNoUsbDialogBinding((ConstraintLayout) rootView, msg,
          noUsbDialogRootView, sureBt);
    }
    // With msg present but no_usb_dialog_root_view absent, missingId is noUsbDialogRootView and
    // sure_bt is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
