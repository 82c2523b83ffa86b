/*
 * Gives typed access to the views of the summa_layout_header_vipl layout, so callers do not repeat
 * findViewById lookups. Either inflate overload inflates the layout and hands the new root to
 * bind. bind looks up the imageView and textview children and builds the binding through the
 * private constructor. The root must be a ConstraintLayout, and a missing child ends in an
 * exception that names it.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmenix.summa.R;

public final class SummaLayoutHeaderViplBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout, so the imageView id must mark a ConstraintLayout in the layout; any
   * other view type fails the assignment in bind with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout imageView;

  @NonNull
  public final TextView textview;

  private SummaLayoutHeaderViplBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout imageView, @NonNull TextView textview) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textview = textview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutHeaderViplBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutHeaderViplBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while inflate
    // still returns the new root rather than the parent; attaching, if asked for, is done by hand
    // below.
    View root = inflater.inflate(R.layout.summa_layout_header_vipl, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutHeaderViplBinding bind(@NonNull View rootView) {
    // Break out on the first missing child so its id can be reported.
    int id;
    missingId: {
      id = R.id.imageView;
      ConstraintLayout imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      return new SummaLayoutHeaderViplBinding((ConstraintLayout) rootView, imageView, textview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
