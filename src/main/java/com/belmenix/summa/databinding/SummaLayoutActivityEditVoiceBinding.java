/*
 * Gives typed access to the edit-voice screen. inflate builds the view tree and hands its root to
 * bind. bind resolves six child views under that root in a fixed order: four texts, a linear
 * layout and a back image. The instance then exposes them as public fields, with getRoot returning
 * the same root they were found under. Nothing is looked up again after bind, so the fields stay
 * tied to that one view tree.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmenix.summa.R;

/**
 * Holds the views of summa_layout_activity_edit_voice. Instances come only from bind,
 * which rejects any missing view, so every public field is non-null once constructed.
 */
public final class SummaLayoutActivityEditVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView playVoiceCount;

  @NonNull
  public final LinearLayout playerLayout;

  @NonNull
  public final TextView recoderLayout;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarSave;

  @NonNull
  public final TextView voiceDelete;

  /**
   * Private, so instances exist only through bind. Five of the parameters are TextView or
   * ImageView, so arguments in the wrong order would still compile.
   */
  private SummaLayoutActivityEditVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView playVoiceCount, @NonNull LinearLayout playerLayout,
      @NonNull TextView recoderLayout, @NonNull ImageView toolbarBack,
      @NonNull TextView toolbarSave, @NonNull TextView voiceDelete) {
    this.rootView = rootView;
    this.playVoiceCount = playVoiceCount;
    this.playerLayout = playerLayout;
    this.recoderLayout = recoderLayout;
    this.toolbarBack = toolbarBack;
    this.toolbarSave = toolbarSave;
    this.voiceDelete = voiceDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutActivityEditVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutActivityEditVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached. A given parent only contributes layout parameters, and
    // attaching is done by hand afterwards. With attachToParent true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.summa_layout_activity_edit_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutActivityEditVoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and stop at the first absent view. For example, if player_layout
    // is missing, id stays at R.id.player_layout. The four later ids are never searched and the
    // exception names player_layout.
    missingId: {
      id = R.id.play_voice_count;
      TextView playVoiceCount = ViewBindings.findChildViewById(rootView, id);
      if (playVoiceCount == null) {
        break missingId;
      }

      id = R.id.player_layout;
      LinearLayout playerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
        break missingId;
      }

      id = R.id.recoder_layout;
      // The generic lookup is cast to the declared type. A view of another class under this id
      // throws ClassCastException at this assignment rather than producing null.
      TextView recoderLayout = ViewBindings.findChildViewById(rootView, id);
      if (recoderLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_save;
      TextView toolbarSave = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSave == null) {
        break missingId;
      }

      id = R.id.voice_delete;
      TextView voiceDelete = ViewBindings.findChildViewById(rootView, id);
      if (voiceDelete == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new SummaLayoutActivityEditVoiceBinding((ConstraintLayout) rootView, playVoiceCount,
          playerLayout, recoderLayout, toolbarBack, toolbarSave, voiceDelete);
    }
    // Reached only through a break. getResourceName expands the failed id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
