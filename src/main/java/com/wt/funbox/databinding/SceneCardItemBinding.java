/*
 * Holds typed references to the views of the scene_card_item layout so callers can reach them
 * without repeated id lookups. Callers either inflate the layout through one of the inflate
 * overloads, which both end in bind, or pass an already inflated root straight to bind. bind
 * resolves all ten child views by id and builds the instance only when every one is present;
 * otherwise it throws, so a returned binding never holds a null field.
 */
package com.wt.funbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wt.funbox.R;

public final class SceneCardItemBinding implements ViewBinding {
  /**
   * The inflated layout root. bind casts it to ConstraintLayout, so the layout's top element must
   * be one or the cast throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final Button commonEditBt;

  @NonNull
  public final ImageView iv1Play;

  @NonNull
  public final Button oilCardEditBt;

  @NonNull
  public final TextView oilCardTitle;

  @NonNull
  public final AppCompatImageView playVoice;

  @NonNull
  public final TextView sceneCardItemNew;

  @NonNull
  public final ImageView sceneCardItemPicture;

  /**
   * Typed as plain View, so bind assigns the lookup result without a cast and accepts any view
   * class in the layout.
   */
  @NonNull
  public final View sceneCardItemPictureDrag;

  @NonNull
  public final View sceneCardItemPictureFocus;

  /**
   * Private so that bind is the only way to create an instance, which keeps every field checked
   * for null before assignment.
   */
  private SceneCardItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cardTitle,
      @NonNull Button commonEditBt, @NonNull ImageView iv1Play, @NonNull Button oilCardEditBt,
      @NonNull TextView oilCardTitle, @NonNull AppCompatImageView playVoice,
      @NonNull TextView sceneCardItemNew, @NonNull ImageView sceneCardItemPicture,
      @NonNull View sceneCardItemPictureDrag, @NonNull View sceneCardItemPictureFocus) {
    this.rootView = rootView;
    this.cardTitle = cardTitle;
    this.commonEditBt = commonEditBt;
    this.iv1Play = iv1Play;
    this.oilCardEditBt = oilCardEditBt;
    this.oilCardTitle = oilCardTitle;
    this.playVoice = playVoice;
    this.sceneCardItemNew = sceneCardItemNew;
    this.sceneCardItemPicture = sceneCardItemPicture;
    this.sceneCardItemPictureDrag = sceneCardItemPictureDrag;
    this.sceneCardItemPictureFocus = sceneCardItemPictureFocus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a parent and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the parent only supplies layout params. When
    // attachToParent is true the root is added by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.scene_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneCardItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing ends the block and is reported.
    String missingId;
    missingId: {
      missingId = "cardTitle";
      TextView cardTitle = (TextView) rootView.findViewById(R.id.card_title);
      if (cardTitle == null) {
        break missingId;
      }

      missingId = "commonEditBt";
      Button commonEditBt = (Button) rootView.findViewById(R.id.common_edit_bt);
      if (commonEditBt == null) {
        break missingId;
      }

      missingId = "iv1Play";
      ImageView iv1Play = (ImageView) rootView.findViewById(R.id.iv1_play);
      if (iv1Play == null) {
        break missingId;
      }

      missingId = "oilCardEditBt";
      Button oilCardEditBt = (Button) rootView.findViewById(R.id.oil_card_edit_bt);
      if (oilCardEditBt == null) {
        break missingId;
      }

      missingId = "oilCardTitle";
      TextView oilCardTitle = (TextView) rootView.findViewById(R.id.oil_card_title);
      if (oilCardTitle == null) {
        break missingId;
      }

      missingId = "playVoice";
      AppCompatImageView playVoice = (AppCompatImageView) rootView.findViewById(R.id.play_voice);
      if (playVoice == null) {
        break missingId;
      }

      missingId = "sceneCardItemNew";
      TextView sceneCardItemNew = (TextView) rootView.findViewById(R.id.scene_card_item_new);
      if (sceneCardItemNew == null) {
        break missingId;
      }

      missingId = "sceneCardItemPicture";
      ImageView sceneCardItemPicture = (ImageView) rootView.findViewById(R.id.scene_card_item_picture);
      if (sceneCardItemPicture == null) {
        break missingId;
      }

      missingId = "sceneCardItemPictureDrag";
      View sceneCardItemPictureDrag = rootView.findViewById(R.id.scene_card_item_picture_drag);
      if (sceneCardItemPictureDrag == null) {
        break missingId;
      }

      missingId = "sceneCardItemPictureFocus";
      View sceneCardItemPictureFocus = rootView.findViewById(R.id.scene_card_item_picture_focus);
      if (sceneCardItemPictureFocus == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. rootView itself is cast here, after the child
      // checks, so a wrong root type surfaces only once all children are found.
      return new SceneCardItemBinding((ConstraintLayout) rootView, cardTitle, commonEditBt, iv1Play,
          oilCardEditBt, oilCardTitle, playVoice, sceneCardItemNew, sceneCardItemPicture,
          sceneCardItemPictureDrag, sceneCardItemPictureFocus);
    }
    // Only the first missing id is named: if both iv1Play and playVoice are absent, the message
    // ends with iv1Play because that lookup runs first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
