/*
 * Gives typed access to the login screen. inflate builds the view tree and passes its root to
 * bind. bind finds five TextViews under that root and hands them with the root to the private
 * constructor. Callers read the public fields and getRoot, all drawn from one view tree.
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

/**
 * Holds the views of summa_layout_activity_login. Instances come only from bind,
 * which rejects any missing view, so every public field is non-null once constructed.
 */
public final class SummaLayoutActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView facebookLoginView;

  @NonNull
  public final TextView googleLoginView;

  @NonNull
  public final TextView otherLoginView;

  @NonNull
  public final TextView quickLoginView;

  @NonNull
  public final TextView termslineLayout;

  /**
   * Private, so bind is the only source of instances. All five child parameters are TextViews, so
   * their order here must match the argument order in bind; a swap would compile but pair fields
   * with the wrong views.
   */
  private SummaLayoutActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView facebookLoginView, @NonNull TextView googleLoginView,
      @NonNull TextView otherLoginView, @NonNull TextView quickLoginView,
      @NonNull TextView termslineLayout) {
    this.rootView = rootView;
    this.facebookLoginView = facebookLoginView;
    this.googleLoginView = googleLoginView;
    this.otherLoginView = otherLoginView;
    this.quickLoginView = quickLoginView;
    this.termslineLayout = termslineLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root without container layout parameters and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Any parent only shapes layout parameters, and bind always
    // sees the inflated root. When attachToParent is true, the parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.summa_layout_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first missing view.
    // For example, with google_login_view absent, facebook_login_view is found, id stays at
    // R.id.google_login_view, and the remaining three ids are never searched.
    missingId: {
      id = R.id.facebook_login_view;
      TextView facebookLoginView = ViewBindings.findChildViewById(rootView, id);
      if (facebookLoginView == null) {
        break missingId;
      }

      id = R.id.google_login_view;
      TextView googleLoginView = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginView == null) {
        break missingId;
      }

      id = R.id.other_login_view;
      TextView otherLoginView = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginView == null) {
        break missingId;
      }

      id = R.id.quick_login_view;
      TextView quickLoginView = ViewBindings.findChildViewById(rootView, id);
      if (quickLoginView == null) {
        break missingId;
      }

      id = R.id.termsline_layout;
      TextView termslineLayout = ViewBindings.findChildViewById(rootView, id);
      if (termslineLayout == null) {
        break missingId;
      }

      // Reached only after all five lookups found a view. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new SummaLayoutActivityLoginBinding((ConstraintLayout) rootView, facebookLoginView,
          googleLoginView, otherLoginView, quickLoginView, termslineLayout);
    }
    // Runs only after a break. The failed id is expanded to its full package:type/entry resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
