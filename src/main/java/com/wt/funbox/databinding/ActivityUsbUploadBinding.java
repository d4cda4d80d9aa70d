/*
 * Holds typed references to the views of the USB upload screen, so callers reach them without
 * repeated lookups. Callers start with either inflate overload, which inflates
 * R.layout.activity_usb_upload and passes the root to bind. bind finds each required child by ID,
 * wraps the nested no-content layout in its own binding, and then builds the instance. If a child
 * is missing, the lookup ends with a NullPointerException that names it, so every field is
 * non-null once construction succeeds.
 */
package com.wt.funbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnevex.skin.customview.CustomConfirmButton;
import com.wt.funbox.R;

public final class ActivityUsbUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomConfirmButton btnUpload;

  /**
   * This field holds a binding for the included no-content layout, not a raw view, and that
   * layout's root is reached through its getRoot().
   */
  @NonNull
  public final LayoutUsbNoContentBinding layoutNoUsbAudio;

  @NonNull
  public final RecyclerView usbMediaListRecyclerView;

  @NonNull
  public final AppCompatImageView usbSystem;

  @NonNull
  public final AppCompatTextView usbTip;

  @NonNull
  public final AppCompatImageView usbUploadBack;

  @NonNull
  public final TextView usbUploadSelectNum;

  private ActivityUsbUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomConfirmButton btnUpload, @NonNull LayoutUsbNoContentBinding layoutNoUsbAudio,
      @NonNull RecyclerView usbMediaListRecyclerView, @NonNull AppCompatImageView usbSystem,
      @NonNull AppCompatTextView usbTip, @NonNull AppCompatImageView usbUploadBack,
      @NonNull TextView usbUploadSelectNum) {
    this.rootView = rootView;
    this.btnUpload = btnUpload;
    this.layoutNoUsbAudio = layoutNoUsbAudio;
    this.usbMediaListRecyclerView = usbMediaListRecyclerView;
    this.usbSystem = usbSystem;
    this.usbTip = usbTip;
    this.usbUploadBack = usbUploadBack;
    this.usbUploadSelectNum = usbUploadSelectNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload inflates with no parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static ActivityUsbUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached, so the parent only supplies layout parameters to the
   * root. The root is added afterwards only when attachToParent is true, and in that case parent
   * must be non-null.
   */
  @NonNull
  public static ActivityUsbUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_usb_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Child lookups run in declared order and stop at the first null, so the exception names only
   * the earliest missing view. The cast to ConstraintLayout assumes that type for the layout's
   * root.
   */
  @NonNull
  public static ActivityUsbUploadBinding bind(@NonNull View rootView) {
    // Names the view being looked up, so the first missing one can be reported.
    String missingId;
    missingId: {
      missingId = "btnUpload";
      CustomConfirmButton btnUpload = rootView.findViewById(R.id.btn_upload);
      if (btnUpload == null) {
        break missingId;
      }

      missingId = "layoutNoUsbAudio";
      View layoutNoUsbAudio = rootView.findViewById(R.id.layout_no_usb_audio);
      if (layoutNoUsbAudio == null) {
        break missingId;
      }
      // The nested binding is created as soon as its view is found, so a failure inside
      // LayoutUsbNoContentBinding.bind shows up before the remaining lookups run.
      LayoutUsbNoContentBinding binding_layoutNoUsbAudio = LayoutUsbNoContentBinding.bind(layoutNoUsbAudio);

      missingId = "usbMediaListRecyclerView";
      RecyclerView usbMediaListRecyclerView = rootView.findViewById(R.id.usb_media_list_recyclerView);
      if (usbMediaListRecyclerView == null) {
        break missingId;
      }

      missingId = "usbSystem";
      AppCompatImageView usbSystem = rootView.findViewById(R.id.usb_system);
      if (usbSystem == null) {
        break missingId;
      }

      missingId = "usbTip";
      AppCompatTextView usbTip = rootView.findViewById(R.id.usb_tip);
      if (usbTip == null) {
        break missingId;
      }

      missingId = "usbUploadBack";
      AppCompatImageView usbUploadBack = rootView.findViewById(R.id.usb_upload_back);
      if (usbUploadBack == null) {
        break missingId;
      }

      missingId = "usbUploadSelectNum";
      TextView usbUploadSelectNum = rootView.findViewById(R.id.usb_upload_select_num);
      if (usbUploadSelectNum == null) {
        break missingId;
      }

      return new ActivityUsbUploadBinding((ConstraintLayout) rootView, btnUpload,
          binding_layoutNoUsbAudio, usbMediaListRecyclerView, usbSystem, usbTip, usbUploadBack,
          usbUploadSelectNum);
    }
    // This line is reached only through a break. For example, if btn_upload is found but
    // layout_no_usb_audio is not, missingId is "layoutNoUsbAudio" and the message ends with that
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
