/*
 * Binds one tone_set_item layout to fields for its container, check image, icon and name text.
 * bind checks each child in field order and rejects a layout missing any of them. It also requires
 * a ConstraintLayout root. The inflate overloads create the view and delegate to bind.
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

import com.wt.funbox.R;

public final class ToneSetItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout toneSetItem;

    @NonNull
    public final AppCompatImageView toneSetItemCheck;

    @NonNull
    public final AppCompatImageView toneSetItemIc;

    @NonNull
    public final AppCompatTextView toneSetItemName;

    private ToneSetItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout toneSetItem,
            @NonNull AppCompatImageView toneSetItemCheck, @NonNull AppCompatImageView toneSetItemIc,
            @NonNull AppCompatTextView toneSetItemName) {
        this.rootView = rootView;
        this.toneSetItem = toneSetItem;
        this.toneSetItemCheck = toneSetItemCheck;
        this.toneSetItemIc = toneSetItemIc;
        this.toneSetItemName = toneSetItemName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToneSetItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent for layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToneSetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is called with attach false, so the parent only shapes layout params;
        // attaching is done by addView below.
        View root = inflater.inflate(R.layout.tone_set_item, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToneSetItemBinding bind(@NonNull View rootView) {
        // Each lookup records its field name first, so the first missing view is reported.
        String missingId;
        // Each null lookup jumps past the return to the throw.
        missingIdBlock: {
            missingId = "toneSetItem";
            ConstraintLayout toneSetItem = rootView.findViewById(R.id.tone_set_item);
            if (toneSetItem == null) {
                break missingIdBlock;
            }

            missingId = "toneSetItemCheck";
            AppCompatImageView toneSetItemCheck = rootView.findViewById(R.id.tone_set_item_check);
            if (toneSetItemCheck == null) {
                break missingIdBlock;
            }

            missingId = "toneSetItemIc";
            AppCompatImageView toneSetItemIc = rootView.findViewById(R.id.tone_set_item_ic);
            if (toneSetItemIc == null) {
                break missingIdBlock;
            }

            missingId = "toneSetItemName";
            AppCompatTextView toneSetItemName = rootView.findViewById(R.id.tone_set_item_name);
            if (toneSetItemName == null) {
                break missingIdBlock;
            }

            // bind only reaches this line when all four children were found; the cast then still
            // needs a ConstraintLayout root.
            return new ToneSetItemBinding((ConstraintLayout) rootView, toneSetItem, toneSetItemCheck, toneSetItemIc,
                    toneSetItemName);
        }
        // The message carries the field name recorded just before the failing lookup, such as
        // "toneSetItemIc".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
