/*
 * Connects the block list layout to code. Under a ConstraintLayout root, bind finds the list, the
 * empty state container, the pull-to-refresh wrapper, and the toolbar's back button and title;
 * inflate creates that tree first. A screen holds one binding for each inflated layout and uses
 * its fields directly.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmenix.summa.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the views of summa_layout_activity_block_list. Instances come only from bind,
 * which rejects any missing view, so every public field is non-null once constructed.
 */
public final class SummaLayoutActivityBlockListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView blockList;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Reached only from bind, once all five views have been found; the arguments come in the same
   * order as the lookups.
   */
  private SummaLayoutActivityBlockListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView blockList, @NonNull FrameLayout emptyContainer, @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView toolbarBack, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.blockList = blockList;
    this.emptyContainer = emptyContainer;
    this.refreshLayout = refreshLayout;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutActivityBlockListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutActivityBlockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately with addView rather than by the inflater, so one path serves
    // both cases and bind always receives the new root itself.
    View root = inflater.inflate(R.layout.summa_layout_activity_block_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutActivityBlockListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first absent view. id then holds that view's id, so only the first
    // missing view in this order is reported.
    missingId: {
      id = R.id.block_list;
      RecyclerView blockList = ViewBindings.findChildViewById(rootView, id);
      if (blockList == null) {
        break missingId;
      }

      id = R.id.empty_container;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws a ClassCastException if the layout's root is
      // another type.
      return new SummaLayoutActivityBlockListBinding((ConstraintLayout) rootView, blockList, emptyContainer, refreshLayout, toolbarBack, toolbarTitle);
    }
    // getResourceName turns the id into its package:type/entry name for the message, and the
    // NullPointerException ends inflate or bind for the caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
