/*
 * Binds the VPA window card layout, which holds a LottieAnimationView and an ImageView under a
 * ConstraintLayout root. inflate produces the root and passes it to bind. bind finds both children
 * in order and throws a NullPointerException naming the first one that is absent.
 */
package com.wt.funbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.wt.funbox.R;

public final class LayoutVpaWindowCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView vpaCardAnim;

  @NonNull
  public final ImageView vpaCardDef;

  private LayoutVpaWindowCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView vpaCardAnim, @NonNull ImageView vpaCardDef) {
    this.rootView = rootView;
    this.vpaCardAnim = vpaCardAnim;
    this.vpaCardDef = vpaCardDef;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVpaWindowCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only contributes layout parameters during inflation. Attaching happens separately
   * via addView and requires a non-null parent.
   */
  @NonNull
  public static LayoutVpaWindowCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_vpa_window_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVpaWindowCardBinding bind(@NonNull View rootView) {
    // Names the view being looked up, so the first missing one can be reported.
    String missingId;
    // If vpa_card_anim is found but vpa_card_def is not, the break leaves missingId as
    // "vpaCardDef", and the message becomes "Missing required view with ID: vpaCardDef".
    missingId: {
      missingId = "vpaCardAnim";
      LottieAnimationView vpaCardAnim = rootView.findViewById(R.id.vpa_card_anim);
      if (vpaCardAnim == null) {
        break missingId;
      }

      missingId = "vpaCardDef";
      ImageView vpaCardDef = rootView.findViewById(R.id.vpa_card_def);
      if (vpaCardDef == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, matching the type of the
      // stored rootView field.
      return new LayoutVpaWindowCardBinding((ConstraintLayout) rootView, vpaCardAnim, vpaCardDef);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
