/*
 * Inflates or wraps the summa_layout_dialog_get_award_detail layout and exposes its
 * ConstraintLayout root plus thirteen child views as final fields. Both inflate overloads end in
 * bind, so every path to an instance runs the same id lookups, and bind can also be called
 * directly on a view inflated elsewhere. The object holds no state beyond these references and
 * does nothing to the views itself, so callers set text, progress and click handling through the
 * fields.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmenix.pictureservice.view.FCHeadImageView;
import com.belmenix.summa.R;

/**
 * Holds the views of summa_layout_dialog_get_award_detail. Instances come only from bind,
 * which rejects any missing view, so every public field is non-null once constructed.
 */
public final class SummaLayoutDialogGetAwardDetailBinding implements ViewBinding {
  /**
   * The inflated view itself, cast to ConstraintLayout in bind; getRoot returns it, while the
   * public fields are views found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView awardDesc;

  @NonNull
  public final ProgressBar awardProgress;

  @NonNull
  public final TextView awardProgressCount;

  @NonNull
  public final TextView balanceCount;

  /**
   * callHead1 to callHead3 come from the call_head1 to call_head3 ids, checked in that order in
   * bind, so a layout that lacks the second view but has the first fails naming call_head2.
   */
  @NonNull
  public final FCHeadImageView callHead1;

  @NonNull
  public final FCHeadImageView callHead2;

  @NonNull
  public final FCHeadImageView callHead3;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * userGroup1 to userGroup3 are separate FrameLayouts bound to user_group1 to user_group3,
   * distinct from usersGroup, which is the LinearLayout bound to users_group.
   */
  @NonNull
  public final FrameLayout userGroup1;

  @NonNull
  public final FrameLayout userGroup2;

  @NonNull
  public final FrameLayout userGroup3;

  @NonNull
  public final LinearLayout usersGroup;

  private SummaLayoutDialogGetAwardDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView awardDesc, @NonNull ProgressBar awardProgress,
      @NonNull TextView awardProgressCount, @NonNull TextView balanceCount,
      @NonNull FCHeadImageView callHead1, @NonNull FCHeadImageView callHead2,
      @NonNull FCHeadImageView callHead3, @NonNull ImageView cancel,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout userGroup1,
      @NonNull FrameLayout userGroup2, @NonNull FrameLayout userGroup3,
      @NonNull LinearLayout usersGroup) {
    this.rootView = rootView;
    this.awardDesc = awardDesc;
    this.awardProgress = awardProgress;
    this.awardProgressCount = awardProgressCount;
    this.balanceCount = balanceCount;
    this.callHead1 = callHead1;
    this.callHead2 = callHead2;
    this.callHead3 = callHead3;
    this.cancel = cancel;
    this.recyclerView = recyclerView;
    this.userGroup1 = userGroup1;
    this.userGroup2 = userGroup2;
    this.userGroup3 = userGroup3;
    this.usersGroup = usersGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutDialogGetAwardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the view is inflated without layout params from any container and
    // is not attached; the caller adds getRoot() wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutDialogGetAwardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, so the call
    // returns the layout's own root rather than the parent, which bind needs for its
    // ConstraintLayout cast; a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.summa_layout_dialog_get_award_detail, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true the parent must be
    // non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutDialogGetAwardDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id in id before searching, so on a break id still holds the one that
    // was not found; the checks run in field order, and the first missing view skips all the rest.
    missingId: {
      id = R.id.award_desc;
      TextView awardDesc = ViewBindings.findChildViewById(rootView, id);
      if (awardDesc == null) {
        break missingId;
      }

      id = R.id.award_progress;
      ProgressBar awardProgress = ViewBindings.findChildViewById(rootView, id);
      if (awardProgress == null) {
        break missingId;
      }

      id = R.id.award_progress_count;
      TextView awardProgressCount = ViewBindings.findChildViewById(rootView, id);
      if (awardProgressCount == null) {
        break missingId;
      }

      id = R.id.balance_count;
      TextView balanceCount = ViewBindings.findChildViewById(rootView, id);
      if (balanceCount == null) {
        break missingId;
      }

      id = R.id.call_head1;
      FCHeadImageView callHead1 = ViewBindings.findChildViewById(rootView, id);
      if (callHead1 == null) {
        break missingId;
      }

      id = R.id.call_head2;
      FCHeadImageView callHead2 = ViewBindings.findChildViewById(rootView, id);
      if (callHead2 == null) {
        break missingId;
      }

      id = R.id.call_head3;
      FCHeadImageView callHead3 = ViewBindings.findChildViewById(rootView, id);
      if (callHead3 == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.user_group1;
      FrameLayout userGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (userGroup1 == null) {
        break missingId;
      }

      id = R.id.user_group2;
      FrameLayout userGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (userGroup2 == null) {
        break missingId;
      }

      id = R.id.user_group3;
      FrameLayout userGroup3 = ViewBindings.findChildViewById(rootView, id);
      if (userGroup3 == null) {
        break missingId;
      }

      id = R.id.users_group;
      LinearLayout usersGroup = ViewBindings.findChildViewById(rootView, id);
      if (usersGroup == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout, and because it comes after the child checks, a wrongly
      // typed root with every id present fails here.
      return new SummaLayoutDialogGetAwardDetailBinding((ConstraintLayout) rootView, awardDesc,
          awardProgress, awardProgressCount, balanceCount, callHead1, callHead2, callHead3, cancel,
          recyclerView, userGroup1, userGroup2, userGroup3, usersGroup);
    }
    // Turns the numeric id into its resource name, for example package:id/award_progress when that
    // view is missing, so the exception text names the layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
