/*
 * Binds the USB no-content layout, which exposes no child views, only its LinearLayoutCompat root.
 * It can be used on its own through inflate, or nested, as ActivityUsbUploadBinding.bind does with
 * its included view.
 */
package com.wt.funbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.wt.funbox.R;

public final class LayoutUsbNoContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private LayoutUsbNoContentBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUsbNoContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUsbNoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_usb_no_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There are no children to look up, so bind only checks rootView for null and casts it. A root
   * of any other type raises ClassCastException.
   */
  @NonNull
  public static LayoutUsbNoContentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutUsbNoContentBinding((LinearLayoutCompat) rootView);
  }
}
