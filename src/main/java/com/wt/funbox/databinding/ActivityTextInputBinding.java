/*
 * Binds the activity_text_input layout, rooted at a ScrollView, to nine typed child fields: three
 * buttons, two edit texts, two image views and two text views. inflate builds the tree and passes
 * its root to bind, which looks up each id in declaration order and reaches the private
 * constructor only if all are found. The first missing id ends the search with a
 * NullPointerException that names its field.
 */
package com.wt.funbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.alnevex.skin.customview.CustomCancelButton;
import com.alnevex.skin.customview.CustomConfirmButton;
import com.wt.funbox.R;

public final class ActivityTextInputBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a ScrollView; the public fields below are final and
   * non-null once constructed.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomCancelButton btnAudition;

  @NonNull
  public final CustomCancelButton btnListen;

  @NonNull
  public final CustomConfirmButton btnSave;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final AppCompatEditText etShoutingContent;

  @NonNull
  public final ImageView icShoutingContentDelete;

  @NonNull
  public final AppCompatImageView inputTextClose;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShoutingContent;

  private ActivityTextInputBinding(@NonNull ScrollView rootView,
      @NonNull CustomCancelButton btnAudition, @NonNull CustomCancelButton btnListen,
      @NonNull CustomConfirmButton btnSave, @NonNull AppCompatEditText etName,
      @NonNull AppCompatEditText etShoutingContent, @NonNull ImageView icShoutingContentDelete,
      @NonNull AppCompatImageView inputTextClose, @NonNull TextView tvName,
      @NonNull TextView tvShoutingContent) {
    this.rootView = rootView;
    this.btnAudition = btnAudition;
    this.btnListen = btnListen;
    this.btnSave = btnSave;
    this.etName = etName;
    this.etShoutingContent = etShoutingContent;
    this.icShoutingContentDelete = icShoutingContentDelete;
    this.inputTextClose = inputTextClose;
    this.tvName = tvName;
    this.tvShoutingContent = tvShoutingContent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only contributes layout params; attaching happens
    // once, through addView, and only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains all nine ids; findViewById returns null for an absent
   * one, which triggers the break.
   */
  @NonNull
  public static ActivityTextInputBinding bind(@NonNull View rootView) {
    // Each required view that is not found breaks out with its field name.
    String missingId;
    // The label and the String share a name without clashing, as labels live in their own
    // namespace.
    missingId: {
      missingId = "btnAudition";
      CustomCancelButton btnAudition = rootView.findViewById(R.id.btn_audition);
      if (btnAudition == null) {
        break missingId;
      }

      missingId = "btnListen";
      CustomCancelButton btnListen = rootView.findViewById(R.id.btn_listen);
      if (btnListen == null) {
        break missingId;
      }

      missingId = "btnSave";
      CustomConfirmButton btnSave = rootView.findViewById(R.id.btn_save);
      if (btnSave == null) {
        break missingId;
      }

      // Example: if et_name is absent, the three button lookups succeed, missingId holds "etName"
      // and the thrown message ends with etName, the field name rather than the resource name.
      missingId = "etName";
      AppCompatEditText etName = rootView.findViewById(R.id.et_name);
      if (etName == null) {
        break missingId;
      }

      missingId = "etShoutingContent";
      AppCompatEditText etShoutingContent = rootView.findViewById(R.id.et_shouting_content);
      if (etShoutingContent == null) {
        break missingId;
      }

      missingId = "icShoutingContentDelete";
      ImageView icShoutingContentDelete = rootView.findViewById(R.id.ic_shouting_content_delete);
      if (icShoutingContentDelete == null) {
        break missingId;
      }

      missingId = "inputTextClose";
      AppCompatImageView inputTextClose = rootView.findViewById(R.id.input_text_close);
      if (inputTextClose == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvShoutingContent";
      TextView tvShoutingContent = rootView.findViewById(R.id.tv_shouting_content);
      if (tvShoutingContent == null) {
        break missingId;
      }

      // Only reached when all nine views were found; casting a root that is not a ScrollView fails
      // with ClassCastException at this point.
      return new ActivityTextInputBinding((ScrollView) rootView, btnAudition, btnListen, btnSave,
          etName, etShoutingContent, icShoutingContentDelete, inputTextClose, tvName,
          tvShoutingContent);
    }
    // Only a break gets here, so missingId names the first id that findViewById could not find.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
