/*
 * Wraps the summa_layout_adapter_media_image layout, whose only looked-up child is the FCImageView
 * head_view under a ConstraintLayout root. Both inflate methods lead into bind, which either
 * returns a binding with a non-null headView or throws a NullPointerException naming the missing
 * id.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmenix.pictureservice.view.FCImageView;
import com.belmenix.summa.R;

public final class SummaLayoutAdapterMediaImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FCImageView headView;

  private SummaLayoutAdapterMediaImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FCImageView headView) {
    this.rootView = rootView;
    this.headView = headView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutAdapterMediaImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutAdapterMediaImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching is left to the
    // next lines, which need a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.summa_layout_adapter_media_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutAdapterMediaImageBinding bind(@NonNull View rootView) {
    // On the first missing view, jumps to the error below with that view's id.
    int id;
    missingId: {
      id = R.id.head_view;
      FCImageView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException rather
      // than with the missing-view error below.
      return new SummaLayoutAdapterMediaImageBinding((ConstraintLayout) rootView, headView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
