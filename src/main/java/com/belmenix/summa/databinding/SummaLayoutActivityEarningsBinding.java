/*
 * Connects the earnings screen layout to code under a CoordinatorLayout root. The layout holds an
 * app bar with a toolbar, back button, title, amount and withdraw text; the month and transaction
 * type filter rows; and a refreshable list with an empty state container. inflate creates the view
 * tree and passes it to bind, which finds all thirteen child views by id and fails on the first
 * one that is absent. Screens keep the returned binding and reach each view through its final
 * field.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmenix.summa.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the views of summa_layout_activity_earnings. Instances come only from bind,
 * which rejects any missing view, so every public field is non-null once constructed.
 */
public final class SummaLayoutActivityEarningsBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is kept private because it is the view passed to bind, not a found
   * child.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView btnMonth;

  @NonNull
  public final TextView btnTransType;

  @NonNull
  public final TextView earningsAmount;

  @NonNull
  public final ImageView earningsBack;

  @NonNull
  public final TextView earningsTitle;

  /**
   * This is the androidx AppCompat Toolbar, not the platform one, so the view with this id must be
   * of that class.
   */
  @NonNull
  public final Toolbar earningsToolbar;

  @NonNull
  public final TextView earningsWithdraw;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final LinearLayout layoutMonth;

  @NonNull
  public final LinearLayout layoutTransType;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Only bind calls this, with the views in the order of the lookups; each argument has already
   * been checked for null.
   */
  private SummaLayoutActivityEarningsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView btnMonth,
      @NonNull TextView btnTransType, @NonNull TextView earningsAmount,
      @NonNull ImageView earningsBack, @NonNull TextView earningsTitle,
      @NonNull Toolbar earningsToolbar, @NonNull TextView earningsWithdraw,
      @NonNull FrameLayout emptyContainer, @NonNull LinearLayout layoutMonth,
      @NonNull LinearLayout layoutTransType, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnMonth = btnMonth;
    this.btnTransType = btnTransType;
    this.earningsAmount = earningsAmount;
    this.earningsBack = earningsBack;
    this.earningsTitle = earningsTitle;
    this.earningsToolbar = earningsToolbar;
    this.earningsWithdraw = earningsWithdraw;
    this.emptyContainer = emptyContainer;
    this.layoutMonth = layoutMonth;
    this.layoutTransType = layoutTransType;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutActivityEarningsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes are not resolved against a container until
    // the root is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutActivityEarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build matching layout parameters,
    // while the addView below does the attaching. As a result, bind always gets the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.summa_layout_activity_earnings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutActivityEarningsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A labeled block replaces thirteen nested checks: any failed lookup breaks out to the error
    // path below and skips the constructor.
    missingId: {
      // Setting id before each search is what lets the error path name the missing view. For
      // example, if btn_month and btn_trans_type are found but earnings_amount is not, the message
      // names earnings_amount.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_month;
      TextView btnMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnMonth == null) {
        break missingId;
      }

      id = R.id.btn_trans_type;
      TextView btnTransType = ViewBindings.findChildViewById(rootView, id);
      if (btnTransType == null) {
        break missingId;
      }

      id = R.id.earnings_amount;
      TextView earningsAmount = ViewBindings.findChildViewById(rootView, id);
      if (earningsAmount == null) {
        break missingId;
      }

      id = R.id.earnings_back;
      ImageView earningsBack = ViewBindings.findChildViewById(rootView, id);
      if (earningsBack == null) {
        break missingId;
      }

      id = R.id.earnings_title;
      TextView earningsTitle = ViewBindings.findChildViewById(rootView, id);
      if (earningsTitle == null) {
        break missingId;
      }

      id = R.id.earnings_toolbar;
      Toolbar earningsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (earningsToolbar == null) {
        break missingId;
      }

      id = R.id.earnings_withdraw;
      TextView earningsWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (earningsWithdraw == null) {
        break missingId;
      }

      id = R.id.empty_container;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.layout_month;
      LinearLayout layoutMonth = ViewBindings.findChildViewById(rootView, id);
      if (layoutMonth == null) {
        break missingId;
      }

      id = R.id.layout_trans_type;
      LinearLayout layoutTransType = ViewBindings.findChildViewById(rootView, id);
      if (layoutTransType == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means every view exists and the binding can be
      // built.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so a layout whose root is another type throws a
      // ClassCastException here.
      return new SummaLayoutActivityEarningsBinding((CoordinatorLayout) rootView, appBarLayout,
          btnMonth, btnTransType, earningsAmount, earningsBack, earningsTitle, earningsToolbar,
          earningsWithdraw, emptyContainer, layoutMonth, layoutTransType, recyclerView,
          refreshLayout);
    }
    // Reached only after a break, when id still holds the failing lookup's id; getResourceName
    // turns it into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException propagates out of bind and inflate to the screen that asked for the
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
