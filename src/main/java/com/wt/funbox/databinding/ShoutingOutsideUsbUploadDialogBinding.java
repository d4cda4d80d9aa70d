/*
 * Binds the views of the shouting_outside_usb_upload_dialog layout. These are a background image,
 * a container, a progress bar and a title. Inflation always goes through bind, which resolves the
 * four children in a fixed order. bind fails on the first child it cannot find and needs the root
 * to be a ConstraintLayout.
 */
package com.wt.funbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnevex.skin.customview.CustomProgressBar;
import com.wt.funbox.R;

public final class ShoutingOutsideUsbUploadDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView usbUploadBg;

    @NonNull
    public final ConstraintLayout usbUploadDialogContainer;

    @NonNull
    public final CustomProgressBar usbUploadProgress;

    @NonNull
    public final AppCompatTextView usbUploadTitle;

    private ShoutingOutsideUsbUploadDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView usbUploadBg, @NonNull ConstraintLayout usbUploadDialogContainer,
            @NonNull CustomProgressBar usbUploadProgress, @NonNull AppCompatTextView usbUploadTitle) {
        this.rootView = rootView;
        this.usbUploadBg = usbUploadBg;
        this.usbUploadDialogContainer = usbUploadDialogContainer;
        this.usbUploadProgress = usbUploadProgress;
        this.usbUploadTitle = usbUploadTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShoutingOutsideUsbUploadDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the no-parent form: the view is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShoutingOutsideUsbUploadDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the parent only decides the layout params here;
        // attaching is left to the explicit addView call.
        View root = inflater.inflate(R.layout.shouting_outside_usb_upload_dialog, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true fails here with
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShoutingOutsideUsbUploadDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its field name first, so the first missing view is reported.
        String missingId;
        // The four lookups share one exit: a null result breaks out to the throw, and only full
        // success returns.
        missingIdBlock: {
            missingId = "usbUploadBg";
            AppCompatImageView usbUploadBg = rootView.findViewById(R.id.usb_upload_bg);
            if (usbUploadBg == null) {
                break missingIdBlock;
            }

            missingId = "usbUploadDialogContainer";
            ConstraintLayout usbUploadDialogContainer = rootView.findViewById(R.id.usb_upload_dialog_container);
            if (usbUploadDialogContainer == null) {
                break missingIdBlock;
            }

            missingId = "usbUploadProgress";
            CustomProgressBar usbUploadProgress = rootView.findViewById(R.id.usb_upload_progress);
            if (usbUploadProgress == null) {
                break missingIdBlock;
            }

            missingId = "usbUploadTitle";
            AppCompatTextView usbUploadTitle = rootView.findViewById(R.id.usb_upload_title);
            if (usbUploadTitle == null) {
                break missingIdBlock;
            }

            // The root is cast to ConstraintLayout, so binding a view of another type throws
            // ClassCastException.
            return new ShoutingOutsideUsbUploadDialogBinding((ConstraintLayout) rootView, usbUploadBg,
                    usbUploadDialogContainer, usbUploadProgress, usbUploadTitle);
        }
        // The exception names the first missing field. If usbUploadProgress is absent, the message
        // ends in "usbUploadProgress" and the later title lookup is never run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
