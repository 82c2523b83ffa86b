/*
 * Binds the summa_layout_list_item_banner layout: a ConstraintLayout root with a ViewPager and a
 * LinearLayout named indicatorContainer. bind finds both children and passes the root, cast to
 * ConstraintLayout, twice. One copy is the private root behind getRoot and the other is the public
 * rootView field.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.belmenix.summa.R;

public final class SummaLayoutListItemBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final LinearLayout indicatorContainer;

  /**
   * The same object as getRoot(); bind fills it from the root itself, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  private SummaLayoutListItemBannerBinding(@NonNull ConstraintLayout rootView_,
      @NonNull LinearLayout indicatorContainer, @NonNull ConstraintLayout rootView,
      @NonNull ViewPager viewPager) {
    this.rootView_ = rootView_;
    this.indicatorContainer = indicatorContainer;
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static SummaLayoutListItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutListItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root must be a ConstraintLayout, because bind casts it before building the binding.
    View root = inflater.inflate(R.layout.summa_layout_list_item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutListItemBannerBinding bind(@NonNull View rootView) {
    // Break out on the first missing child so its id can be reported.
    int id;
    missingId: {
      id = R.id.indicator_container;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      // The cast comes after the indicator_container check, so a missing indicator_container is
      // reported even when the root has the wrong type. A wrong root with indicator_container
      // present throws ClassCastException here before view_pager is looked up.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast again instead of reusing rootView_, and both casts yield the same
      // instance.
      return new SummaLayoutListItemBannerBinding(rootView_, indicatorContainer,
          (ConstraintLayout) rootView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
