/*
 * Wraps the summa_layout_fragment_host layout, exposing two line and text pairs, a LinearLayout
 * and a ViewPager2 as fields. inflate builds the tree and passes its root to bind, which finds six
 * ids in order and throws a NullPointerException naming the first one that is missing. A binding
 * exists only when all six were found, so its fields need no null checks.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.belmenix.summa.R;

/**
 * Built only by bind; the root it stores is the ConstraintLayout that bind was given.
 */
public final class SummaLayoutFragmentHostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View discoverLine;

  @NonNull
  public final TextView discoverView;

  @NonNull
  public final View followingLine;

  @NonNull
  public final TextView followingView;

  @NonNull
  public final LinearLayout indicator;

  @NonNull
  public final ViewPager2 viewPager;

  private SummaLayoutFragmentHostBinding(@NonNull ConstraintLayout rootView,
      @NonNull View discoverLine, @NonNull TextView discoverView, @NonNull View followingLine,
      @NonNull TextView followingView, @NonNull LinearLayout indicator,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.discoverLine = discoverLine;
    this.discoverView = discoverView;
    this.followingLine = followingLine;
    this.followingView = followingView;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutFragmentHostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes do not become LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutFragmentHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater never attaches here; when attachToParent is true the root is added with
    // addView afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.summa_layout_fragment_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is discover_line, discover_view, following_line, following_view, indicator,
   * view_pager, and the exception names the earliest of these that is absent.
   */
  @NonNull
  public static SummaLayoutFragmentHostBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.discover_line;
      View discoverLine = ViewBindings.findChildViewById(rootView, id);
      if (discoverLine == null) {
        break missingId;
      }

      id = R.id.discover_view;
      TextView discoverView = ViewBindings.findChildViewById(rootView, id);
      if (discoverView == null) {
        break missingId;
      }

      id = R.id.following_line;
      View followingLine = ViewBindings.findChildViewById(rootView, id);
      if (followingLine == null) {
        break missingId;
      }

      id = R.id.following_view;
      TextView followingView = ViewBindings.findChildViewById(rootView, id);
      if (followingView == null) {
        break missingId;
      }

      id = R.id.indicator;
      LinearLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six views are found, so a wrong root
      // type shows up as ClassCastException, not as a missing id.
      return new SummaLayoutFragmentHostBinding((ConstraintLayout) rootView, discoverLine,
          discoverView, followingLine, followingView, indicator, viewPager);
    }
    // id holds the failing lookup's id here, and getResourceName gives the package:id/entry name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
