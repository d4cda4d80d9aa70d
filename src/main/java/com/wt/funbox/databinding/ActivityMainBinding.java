/*
 * Binds the activity_main layout to typed fields so callers reach its 25 child views without
 * looking them up. Either inflate overload builds the view tree from R.layout.activity_main and
 * hands the root to bind, which finds each child by id in a fixed order and, only when every
 * lookup succeeds, calls the private constructor. A missing child stops the search at once and
 * raises NullPointerException naming its field; the root itself must be a CoordinatorLayout.
 * Instances hold nothing but these view references, each set once in the constructor and never
 * changed.
 */
package com.wt.funbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnevex.skin.customview.CustomConfirmButton;
import com.wt.funbox.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and handed out only through getRoot with its
   * CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public field below is final and non-null once an instance exists, because bind only
   * reaches the constructor after each lookup has returned a view.
   */
  @NonNull
  public final CustomConfirmButton btnCancel;

  @NonNull
  public final LinearLayout btnGoSetLayout;

  @NonNull
  public final TextView btnGoToneSet;

  @NonNull
  public final CustomConfirmButton btnPlayOutside;

  @NonNull
  public final CustomConfirmButton btnSave;

  /**
   * Typed as plain View, so whatever view carries fragment_shouting_out satisfies the lookup
   * regardless of its class.
   */
  @NonNull
  public final View fragmentShoutingOut;

  @NonNull
  public final AppCompatImageView icGoSet;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final ImageView ivRecording;

  @NonNull
  public final ConstraintLayout llRecordAfterTry;

  @NonNull
  public final LinearLayout llRecordBefore;

  @NonNull
  public final LinearLayout llRecording;

  @NonNull
  public final LinearLayout llRecordingAfter;

  @NonNull
  public final LinearLayout llTextInputArea;

  @NonNull
  public final LinearLayout llUsbUploadArea;

  @NonNull
  public final TextView recordDur;

  @NonNull
  public final TextView recordInputTv;

  @NonNull
  public final ImageView recordTryIv;

  @NonNull
  public final LinearLayout setDropMenu;

  @NonNull
  public final AppCompatImageView shoutingOutsideBack;

  @NonNull
  public final RecyclerView shoutingOutsideCardRecyclerView;

  @NonNull
  public final NestedScrollView shoutingOutsideContainer;

  @NonNull
  public final TextView textInputTv;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final TextView usbInputTv;

  /**
   * Private, so bind is the only way in; it stores the references it is given without checking
   * them, relying on bind to have rejected nulls.
   */
  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomConfirmButton btnCancel, @NonNull LinearLayout btnGoSetLayout,
      @NonNull TextView btnGoToneSet, @NonNull CustomConfirmButton btnPlayOutside,
      @NonNull CustomConfirmButton btnSave, @NonNull View fragmentShoutingOut,
      @NonNull AppCompatImageView icGoSet, @NonNull ImageView ivMic, @NonNull ImageView ivRecording,
      @NonNull ConstraintLayout llRecordAfterTry, @NonNull LinearLayout llRecordBefore,
      @NonNull LinearLayout llRecording, @NonNull LinearLayout llRecordingAfter,
      @NonNull LinearLayout llTextInputArea, @NonNull LinearLayout llUsbUploadArea,
      @NonNull TextView recordDur, @NonNull TextView recordInputTv,
      @NonNull ImageView recordTryIv, @NonNull LinearLayout setDropMenu,
      @NonNull AppCompatImageView shoutingOutsideBack,
      @NonNull RecyclerView shoutingOutsideCardRecyclerView,
      @NonNull NestedScrollView shoutingOutsideContainer, @NonNull TextView textInputTv,
      @NonNull TextView tvCustom, @NonNull TextView usbInputTv) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnGoSetLayout = btnGoSetLayout;
    this.btnGoToneSet = btnGoToneSet;
    this.btnPlayOutside = btnPlayOutside;
    this.btnSave = btnSave;
    this.fragmentShoutingOut = fragmentShoutingOut;
    this.icGoSet = icGoSet;
    this.ivMic = ivMic;
    this.ivRecording = ivRecording;
    this.llRecordAfterTry = llRecordAfterTry;
    this.llRecordBefore = llRecordBefore;
    this.llRecording = llRecording;
    this.llRecordingAfter = llRecordingAfter;
    this.llTextInputArea = llTextInputArea;
    this.llUsbUploadArea = llUsbUploadArea;
    this.recordDur = recordDur;
    this.recordInputTv = recordInputTv;
    this.recordTryIv = recordTryIv;
    this.setDropMenu = setDropMenu;
    this.shoutingOutsideBack = shoutingOutsideBack;
    this.shoutingOutsideCardRecyclerView = shoutingOutsideCardRecyclerView;
    this.shoutingOutsideContainer = shoutingOutsideContainer;
    this.textInputTv = textInputTv;
    this.tvCustom = tvCustom;
    this.usbInputTv = usbInputTv;
  }

  /**
   * Satisfies ViewBinding.getRoot with the narrower CoordinatorLayout return type, the same object
   * bind cast when building this instance.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attachment, so the root gets no
   * layout params from a parent.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given: the parent only supplies
    // layout params here, and attaching is left to the explicit addView below so it happens at
    // most once.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // attachToParent true requires a non-null parent, otherwise the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a failed lookup in bind leaves the root already added to
    // the parent.
    return bind(root);
  }

  /**
   * Accepts any already-inflated view whose subtree holds all 25 ids, not only one from inflate;
   * findViewById searches rootView and its descendants and returns null for an absent id.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required view that is not found breaks out with its field name.
    String missingId;
    // The label shares the name of the String variable; Java keeps labels and variables in
    // separate namespaces, so break missingId jumps past the return to the throw below.
    missingId: {
      // missingId is set before each lookup so that, on a break, it names the view that failed;
      // for example, if iv_mic is absent the first seven lookups succeed, missingId is "ivMic" and
      // the message reads Missing required view with ID: ivMic, the field name rather than the
      // resource name.
      missingId = "btnCancel";
      CustomConfirmButton btnCancel = rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      missingId = "btnGoSetLayout";
      LinearLayout btnGoSetLayout = rootView.findViewById(R.id.btn_go_set_layout);
      if (btnGoSetLayout == null) {
        break missingId;
      }

      missingId = "btnGoToneSet";
      TextView btnGoToneSet = rootView.findViewById(R.id.btn_go_tone_set);
      if (btnGoToneSet == null) {
        break missingId;
      }

      missingId = "btnPlayOutside";
      CustomConfirmButton btnPlayOutside = rootView.findViewById(R.id.btn_play_outside);
      if (btnPlayOutside == null) {
        break missingId;
      }

      missingId = "btnSave";
      CustomConfirmButton btnSave = rootView.findViewById(R.id.btn_save);
      if (btnSave == null) {
        break missingId;
      }

      missingId = "fragmentShoutingOut";
      View fragmentShoutingOut = rootView.findViewById(R.id.fragment_shouting_out);
      if (fragmentShoutingOut == null) {
        break missingId;
      }

      missingId = "icGoSet";
      AppCompatImageView icGoSet = rootView.findViewById(R.id.ic_go_set);
      if (icGoSet == null) {
        break missingId;
      }

      missingId = "ivMic";
      ImageView ivMic = rootView.findViewById(R.id.iv_mic);
      if (ivMic == null) {
        break missingId;
      }

      missingId = "ivRecording";
      ImageView ivRecording = rootView.findViewById(R.id.iv_recording);
      if (ivRecording == null) {
        break missingId;
      }

      missingId = "llRecordAfterTry";
      ConstraintLayout llRecordAfterTry = rootView.findViewById(R.id.ll_record_after_try);
      if (llRecordAfterTry == null) {
        break missingId;
      }

      missingId = "llRecordBefore";
      LinearLayout llRecordBefore = rootView.findViewById(R.id.ll_record_before);
      if (llRecordBefore == null) {
        break missingId;
      }

      missingId = "llRecording";
      LinearLayout llRecording = rootView.findViewById(R.id.ll_recording);
      if (llRecording == null) {
        break missingId;
      }

      missingId = "llRecordingAfter";
      LinearLayout llRecordingAfter = rootView.findViewById(R.id.ll_recording_after);
      if (llRecordingAfter == null) {
        break missingId;
      }

      missingId = "llTextInputArea";
      LinearLayout llTextInputArea = rootView.findViewById(R.id.ll_text_input_area);
      if (llTextInputArea == null) {
        break missingId;
      }

      missingId = "llUsbUploadArea";
      LinearLayout llUsbUploadArea = rootView.findViewById(R.id.ll_usb_upload_area);
      if (llUsbUploadArea == null) {
        break missingId;
      }

      missingId = "recordDur";
      TextView recordDur = rootView.findViewById(R.id.record_dur);
      if (recordDur == null) {
        break missingId;
      }

      missingId = "recordInputTv";
      TextView recordInputTv = rootView.findViewById(R.id.record_input_tv);
      if (recordInputTv == null) {
        break missingId;
      }

      missingId = "recordTryIv";
      ImageView recordTryIv = rootView.findViewById(R.id.record_try_iv);
      if (recordTryIv == null) {
        break missingId;
      }

      missingId = "setDropMenu";
      LinearLayout setDropMenu = rootView.findViewById(R.id.set_drop_menu);
      if (setDropMenu == null) {
        break missingId;
      }

      missingId = "shoutingOutsideBack";
      AppCompatImageView shoutingOutsideBack = rootView.findViewById(R.id.shouting_outside_back);
      if (shoutingOutsideBack == null) {
        break missingId;
      }

      missingId = "shoutingOutsideCardRecyclerView";
      // The resource id keeps its mixed-case name shouting_outside_card_recyclerView, while the
      // field and the missingId text use camel case.
      RecyclerView shoutingOutsideCardRecyclerView = rootView.findViewById(R.id.shouting_outside_card_recyclerView);
      if (shoutingOutsideCardRecyclerView == null) {
        break missingId;
      }

      missingId = "shoutingOutsideContainer";
      NestedScrollView shoutingOutsideContainer = rootView.findViewById(R.id.shouting_outside_container);
      if (shoutingOutsideContainer == null) {
        break missingId;
      }

      missingId = "textInputTv";
      TextView textInputTv = rootView.findViewById(R.id.text_input_tv);
      if (textInputTv == null) {
        break missingId;
      }

      missingId = "tvCustom";
      TextView tvCustom = rootView.findViewById(R.id.tv_custom);
      if (tvCustom == null) {
        break missingId;
      }

      // Last lookup; checks follow the field order, so only the first missing view is ever
      // reported even when several are absent.
      missingId = "usbInputTv";
      TextView usbInputTv = rootView.findViewById(R.id.usb_input_tv);
      if (usbInputTv == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned views; the cast throws ClassCastException
      // instead if the root is not a CoordinatorLayout, after all children were already found.
      return new ActivityMainBinding((CoordinatorLayout) rootView, btnCancel, btnGoSetLayout,
          btnGoToneSet, btnPlayOutside, btnSave, fragmentShoutingOut, icGoSet, ivMic, ivRecording,
          llRecordAfterTry, llRecordBefore, llRecording, llRecordingAfter, llTextInputArea,
          llUsbUploadArea, recordDur, recordInputTv, recordTryIv, setDropMenu, shoutingOutsideBack,
          shoutingOutsideCardRecyclerView, shoutingOutsideContainer, textInputTv, tvCustom,
          usbInputTv);
    }
    // Reached only through a break, so missingId always holds the name set just before the failed
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
