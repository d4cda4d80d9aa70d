/*
 * Binds the full-window base layout: a FrameLayout root holding a content FrameLayout and one
 * ImageView. Either inflate overload produces the root and passes it to bind. bind resolves both
 * children in order and throws a NullPointerException naming the first one it cannot find.
 */
package com.wt.funbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wt.funbox.R;

public final class DefineCustomFullWindowBaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This frame is found by the same R.id.fr_define_content_view_base that
   * DefineCustomBigDialogBaseBinding uses for its frame.
   */
  @NonNull
  public final FrameLayout frDefineContentViewBase;

  @NonNull
  public final ImageView imageView1;

  private DefineCustomFullWindowBaseBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frDefineContentViewBase, @NonNull ImageView imageView1) {
    this.rootView = rootView;
    this.frDefineContentViewBase = frDefineContentViewBase;
    this.imageView1 = imageView1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefineCustomFullWindowBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefineCustomFullWindowBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.define_custom_full_window_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefineCustomFullWindowBaseBinding bind(@NonNull View rootView) {
    // Names the view being looked up, so the first missing one can be reported.
    String missingId;
    // Lookups stop at the first null. With the content frame present but R.id.imageView1 absent,
    // missingId is left as "imageView1" when the break jumps to the throw.
    missingId: {
      missingId = "frDefineContentViewBase";
      FrameLayout frDefineContentViewBase = rootView.findViewById(R.id.fr_define_content_view_base);
      if (frDefineContentViewBase == null) {
        break missingId;
      }

      missingId = "imageView1";
      ImageView imageView1 = rootView.findViewById(R.id.imageView1);
      if (imageView1 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other type raises
      // ClassCastException instead of the missing-view error.
      return new DefineCustomFullWindowBaseBinding((FrameLayout) rootView,
          frDefineContentViewBase, imageView1);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
