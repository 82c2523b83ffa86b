/*
 * Wraps the root of the get-membership layout without resolving any child views. inflate produces
 * the view, and bind only checks it for null and casts it.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmenix.summa.R;

/**
 * The layout exposes no child ids, so this binding holds only the root.
 */
public final class SummaLayoutActivityGetMembershipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SummaLayoutActivityGetMembershipBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutActivityGetMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutActivityGetMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so a parent only lends layout parameters. Attaching happens by hand on
    // the next lines.
    View root = inflater.inflate(R.layout.summa_layout_activity_get_membership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutActivityGetMembershipBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store null as the root. This check is therefore the only
    // guard, and it throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SummaLayoutActivityGetMembershipBinding((ConstraintLayout) rootView);
  }
}
