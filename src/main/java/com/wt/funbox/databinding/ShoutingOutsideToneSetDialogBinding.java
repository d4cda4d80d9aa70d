/*
 * Binds the views of the shouting_outside_tone_set_dialog layout to typed fields. Both inflate
 * methods build the layout and then hand it to bind, which finds each child by id and throws if
 * any is absent. The root view must be a ConstraintLayout. getRoot returns it.
 */
package com.wt.funbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnevex.skin.customview.CustomConfirmButton;
import com.wt.funbox.R;

public final class ShoutingOutsideToneSetDialogBinding implements ViewBinding {
    /**
     * Holds the view given to bind, kept private and exposed through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button closeBt;

    @NonNull
    public final TextView title;

    @NonNull
    public final CustomConfirmButton toneSetBtn;

    /**
     * This is found by findViewById, which also checks the root's own id, so it may be the same
     * object as rootView if the root carries this id.
     */
    @NonNull
    public final ConstraintLayout toneSetDialogRootView;

    @NonNull
    public final RecyclerView toneSetList;

    private ShoutingOutsideToneSetDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button closeBt,
            @NonNull TextView title, @NonNull CustomConfirmButton toneSetBtn,
            @NonNull ConstraintLayout toneSetDialogRootView, @NonNull RecyclerView toneSetList) {
        this.rootView = rootView;
        this.closeBt = closeBt;
        this.title = title;
        this.toneSetBtn = toneSetBtn;
        this.toneSetDialogRootView = toneSetDialogRootView;
        this.toneSetList = toneSetList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShoutingOutsideToneSetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result is detached and the root's XML layout params are
        // not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShoutingOutsideToneSetDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here even when attaching lets the parent supply layout params without the
        // inflater adding the view; addView below does the attaching.
        View root = inflater.inflate(R.layout.shouting_outside_tone_set_dialog, parent, false);
        if (attachToParent) {
            // Setting attachToParent true requires a non-null parent, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShoutingOutsideToneSetDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its field name first, so the first missing view is reported.
        String missingId;
        // Any failed lookup breaks out of this block to the throw below; only the return at the
        // end leaves normally.
        missingIdBlock: {
            missingId = "closeBt";
            Button closeBt = rootView.findViewById(R.id.close_bt);
            if (closeBt == null) {
                break missingIdBlock;
            }

            missingId = "title";
            TextView title = rootView.findViewById(R.id.title);
            if (title == null) {
                break missingIdBlock;
            }

            missingId = "toneSetBtn";
            CustomConfirmButton toneSetBtn = rootView.findViewById(R.id.tone_set_btn);
            if (toneSetBtn == null) {
                break missingIdBlock;
            }

            missingId = "toneSetDialogRootView";
            ConstraintLayout toneSetDialogRootView = rootView.findViewById(R.id.tone_set_dialog_root_view);
            if (toneSetDialogRootView == null) {
                break missingIdBlock;
            }

            missingId = "toneSetList";
            RecyclerView toneSetList = rootView.findViewById(R.id.tone_set_list);
            if (toneSetList == null) {
                break missingIdBlock;
            }

            // The cast requires the bound root to be a ConstraintLayout; a root of another type
            // throws ClassCastException even after every child was found.
            return new ShoutingOutsideToneSetDialogBinding((ConstraintLayout) rootView, closeBt, title, toneSetBtn,
                    toneSetDialogRootView, toneSetList);
        }
        // The message uses the field name, not the resource name; for example, a missing
        // R.id.close_bt gives "Missing required view with ID: closeBt".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
