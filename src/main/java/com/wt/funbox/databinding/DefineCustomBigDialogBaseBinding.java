/*
 * Binds the big-dialog base layout, whose only tracked child is a FrameLayout held as
 * frDefineContentViewBase. inflate creates the layout and hands its root to bind. bind looks up
 * that frame by ID and throws a NullPointerException naming it when it is absent.
 */
package com.wt.funbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wt.funbox.R;

public final class DefineCustomBigDialogBaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frDefineContentViewBase;

  private DefineCustomBigDialogBaseBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frDefineContentViewBase) {
    this.rootView = rootView;
    this.frDefineContentViewBase = frDefineContentViewBase;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefineCustomBigDialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent, when given, only shapes the root's layout parameters during inflation. Attaching is
   * a separate addView call, which requires a non-null parent.
   */
  @NonNull
  public static DefineCustomBigDialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.define_custom_big_dialog_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefineCustomBigDialogBaseBinding bind(@NonNull View rootView) {
    // Names the view being looked up, so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "frDefineContentViewBase";
      FrameLayout frDefineContentViewBase = rootView.findViewById(R.id.fr_define_content_view_base);
      if (frDefineContentViewBase == null) {
        break missingId;
      }

      // rootView itself must be a FrameLayout, since it is cast here before being stored as the
      // root.
      return new DefineCustomBigDialogBaseBinding((FrameLayout) rootView,
          frDefineContentViewBase);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
