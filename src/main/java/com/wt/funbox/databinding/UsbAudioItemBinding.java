/*
 * Binds one usb_audio_item layout: three text views for author, name and number, plus a selection
 * image. The inflate overloads delegate to bind. bind resolves the children in order and throws on
 * the first one missing. It returns a binding whose root must be a ConstraintLayout.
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

import com.wt.funbox.R;

public final class UsbAudioItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView usbAudioAuthor;

    @NonNull
    public final TextView usbAudioName;

    @NonNull
    public final TextView usbAudioNo;

    @NonNull
    public final AppCompatImageView usbAudioSelectIv;

    private UsbAudioItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView usbAudioAuthor,
            @NonNull TextView usbAudioName, @NonNull TextView usbAudioNo,
            @NonNull AppCompatImageView usbAudioSelectIv) {
        this.rootView = rootView;
        this.usbAudioAuthor = usbAudioAuthor;
        this.usbAudioName = usbAudioName;
        this.usbAudioNo = usbAudioNo;
        this.usbAudioSelectIv = usbAudioSelectIv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UsbAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the detached form: no parent is given and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UsbAudioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach is false so the parent only supplies layout params, while attaching stays under
        // this method's control.
        View root = inflater.inflate(R.layout.usb_audio_item, parent, false);
        if (attachToParent) {
            // This requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UsbAudioItemBinding bind(@NonNull View rootView) {
        // Each lookup records its field name first, so the first missing view is reported.
        String missingId;
        // Only the return at the end of this block exits normally; every failed lookup breaks to
        // the throw.
        missingIdBlock: {
            missingId = "usbAudioAuthor";
            TextView usbAudioAuthor = rootView.findViewById(R.id.usb_audio_author);
            if (usbAudioAuthor == null) {
                break missingIdBlock;
            }

            missingId = "usbAudioName";
            TextView usbAudioName = rootView.findViewById(R.id.usb_audio_name);
            if (usbAudioName == null) {
                break missingIdBlock;
            }

            missingId = "usbAudioNo";
            TextView usbAudioNo = rootView.findViewById(R.id.usb_audio_no);
            if (usbAudioNo == null) {
                break missingIdBlock;
            }

            missingId = "usbAudioSelectIv";
            AppCompatImageView usbAudioSelectIv = rootView.findViewById(R.id.usb_audio_select_iv);
            if (usbAudioSelectIv == null) {
                break missingIdBlock;
            }

            // The root is cast to ConstraintLayout, which fails with ClassCastException for any
            // other root type.
            return new UsbAudioItemBinding((ConstraintLayout) rootView, usbAudioAuthor, usbAudioName, usbAudioNo,
                    usbAudioSelectIv);
        }
        // For example, a missing R.id.usb_audio_no gives "Missing required view with ID:
        // usbAudioNo".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
