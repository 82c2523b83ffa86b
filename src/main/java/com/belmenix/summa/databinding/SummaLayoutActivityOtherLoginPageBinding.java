/*
 * Gives typed access to the account-and-password login screen. inflate builds the view tree and
 * passes its root to bind. bind finds two EditTexts, a back image and a text under that root, then
 * passes them with the root to the private constructor. Callers reach these views through the
 * public fields and getRoot, all from one view tree.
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
 * Holds the views of summa_layout_activity_other_login_page. Instances come only from bind,
 * which rejects any missing view, so every public field is non-null once constructed.
 */
public final class SummaLayoutActivityOtherLoginPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText accountView;

  @NonNull
  public final ImageView loginBack;

  @NonNull
  public final TextView loginLay;

  @NonNull
  public final EditText passwordView;

  /**
   * accountView and passwordView are both EditText, so their positions must match the argument
   * order in bind. A swap would compile but bind each field to the other view.
   */
  private SummaLayoutActivityOtherLoginPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText accountView, @NonNull ImageView loginBack, @NonNull TextView loginLay,
      @NonNull EditText passwordView) {
    this.rootView = rootView;
    this.accountView = accountView;
    this.loginBack = loginBack;
    this.loginLay = loginLay;
    this.passwordView = passwordView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutActivityOtherLoginPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutActivityOtherLoginPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. A parent only supplies layout parameters, and bind always
    // gets the layout root. Attaching happens by hand, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.summa_layout_activity_other_login_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutActivityOtherLoginPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search, so a break leaves the id of the first missing view. For
    // example, if login_back is missing, account_view is found, id stays at R.id.login_back, and
    // login_lay and password_view are never searched.
    missingId: {
      id = R.id.account_view;
      EditText accountView = ViewBindings.findChildViewById(rootView, id);
      if (accountView == null) {
        break missingId;
      }

      id = R.id.login_back;
      ImageView loginBack = ViewBindings.findChildViewById(rootView, id);
      if (loginBack == null) {
        break missingId;
      }

      id = R.id.login_lay;
      TextView loginLay = ViewBindings.findChildViewById(rootView, id);
      if (loginLay == null) {
        break missingId;
      }

      id = R.id.password_view;
      EditText passwordView = ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
        break missingId;
      }

      // Reached only when all four views were found. A root of any class other than
      // ConstraintLayout throws ClassCastException here.
      return new SummaLayoutActivityOtherLoginPageBinding((ConstraintLayout) rootView, accountView,
          loginBack, loginLay, passwordView);
    }
    // Runs only after a break. getResourceName turns the failed id into its full
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
