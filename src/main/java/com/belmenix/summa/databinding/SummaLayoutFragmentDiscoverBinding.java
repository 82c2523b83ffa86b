/*
 * Binds the discover screen layout, whose root must be a ConstraintLayout, to typed references for
 * a MagicIndicator tab strip and a ViewPager2. Both inflate overloads end in bind. bind resolves
 * the children by id in a fixed order and either returns the holder or throws naming the first id
 * it could not find.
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
import androidx.viewpager2.widget.ViewPager2;

import com.belmenix.summa.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class SummaLayoutFragmentDiscoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator regionIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  private SummaLayoutFragmentDiscoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator regionIndicator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.regionIndicator = regionIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutFragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutFragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, because asking the inflater to attach would return
    // parent instead of the layout root that bind needs. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.summa_layout_fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutFragmentDiscoverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.region_indicator;
      MagicIndicator regionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (regionIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new SummaLayoutFragmentDiscoverBinding((ConstraintLayout) rootView, regionIndicator,
          viewPager);
    }
    // Reached only through a break, with id left at the lookup that failed: if region_indicator is
    // found but view_pager is not, the message carries the full resource name of view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
