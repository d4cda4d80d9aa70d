/*
 * Binds the custom toast layout and exposes its single AppCompatTextView. inflate builds the
 * layout with no parent by default and passes the root to bind. bind resolves the text view or
 * throws a NullPointerException naming it.
 */
package com.wt.funbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.wt.funbox.R;

public final class LayoutCustomToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView customToastContent;

  private LayoutCustomToastBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView customToastContent) {
    this.rootView = rootView;
    this.customToastContent = customToastContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated unattached. When attachToParent is true it is then added with
   * addView, which needs parent to be non-null.
   */
  @NonNull
  public static LayoutCustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomToastBinding bind(@NonNull View rootView) {
    // Names the view being looked up, so a missing one can be reported.
    String missingId;
    // The labeled block lets the single null check jump straight to the throw below, skipping
    // construction.
    missingId: {
      missingId = "customToastContent";
      AppCompatTextView customToastContent = rootView.findViewById(R.id.custom_toast_content);
      if (customToastContent == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, which matches the return type of getRoot().
      return new LayoutCustomToastBinding((FrameLayout) rootView, customToastContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
