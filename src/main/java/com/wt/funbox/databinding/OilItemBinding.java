/*
 * Binds the oil item layout: a LinearLayout root holding a single CustomRadioButton. The
 * three-argument inflate takes a parent for layout parameters without attaching, unless
 * attachToParent is true. bind resolves the radio button or throws a NullPointerException naming
 * it.
 */
package com.wt.funbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnevex.skin.customview.CustomRadioButton;
import com.wt.funbox.R;

public final class OilItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomRadioButton oilItemName;

  private OilItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomRadioButton oilItemName) {
    this.rootView = rootView;
    this.oilItemName = oilItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OilItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the parent is used only for layout parameters, and the caller stays
   * responsible for adding the root to a container.
   */
  @NonNull
  public static OilItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.oil_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There is only one lookup, so the exception message can only name oilItemName. The root must be
   * a LinearLayout for the cast below.
   */
  @NonNull
  public static OilItemBinding bind(@NonNull View rootView) {
    // Names the view being looked up, so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "oilItemName";
      CustomRadioButton oilItemName = rootView.findViewById(R.id.oil_item_name);
      if (oilItemName == null) {
        break missingId;
      }

      return new OilItemBinding((LinearLayout) rootView, oilItemName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
