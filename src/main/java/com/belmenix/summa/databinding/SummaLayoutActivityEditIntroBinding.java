/*
 * Gives typed access to the edit-intro screen. inflate builds the view tree and passes its root to
 * bind. bind finds the text input, the back image and the save text under that root. Callers then
 * use the public fields and getRoot, all of which point into that same view tree.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmenix.summa.R;

/**
 * Holds the views of summa_layout_activity_edit_intro. Instances come only from bind,
 * which rejects any missing view, so every public field is non-null once constructed.
 */
public final class SummaLayoutActivityEditIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText inputView;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarSave;

  /**
   * Private, so bind is the only place that pairs a root with its child views.
   */
  private SummaLayoutActivityEditIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText inputView, @NonNull ImageView toolbarBack, @NonNull TextView toolbarSave) {
    this.rootView = rootView;
    this.inputView = inputView;
    this.toolbarBack = toolbarBack;
    this.toolbarSave = toolbarSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutActivityEditIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutActivityEditIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This call never attaches the view. A parent, when given, only supplies layout parameters,
    // and the view is added by hand below. bind therefore always receives the inflated layout root
    // and never the parent.
    View root = inflater.inflate(R.layout.summa_layout_activity_edit_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutActivityEditIntroBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id most recently searched, so a break leaves the id of the first missing
    // view. For example, if toolbar_back is absent, toolbar_save is never searched and the
    // exception names toolbar_back.
    missingId: {
      id = R.id.input_view;
      EditText inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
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

      return new SummaLayoutActivityEditIntroBinding((ConstraintLayout) rootView, inputView,
          toolbarBack, toolbarSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
