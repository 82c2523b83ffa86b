/*
 * Binds the discover feature layout, rooted at a FrameLayout, to typed fields for eleven children.
 * They are a MagicIndicator, an AppBarLayout, a RelativeLayout, two TextViews and a
 * ConstraintLayout under can_vip ids, a PullRefreshHeader, a LinearLayout, a SmartRefreshLayout, a
 * ViewPager2 and a classic ViewPager. Inflation always goes through bind, which resolves each id
 * in turn. It builds the holder only when all eleven are found and otherwise throws with the name
 * of the first gap.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.belmenix.summa.R;
import com.belmenix.summa.base.view.PullRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class SummaLayoutFragmentDiscoverFeatureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MagicIndicator anchorRegionList;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final TextView canVipBtn;

  @NonNull
  public final ConstraintLayout canVipLay;

  @NonNull
  public final TextView canVipText;

  @NonNull
  public final PullRefreshHeader header;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * A ViewPager2, unlike viewPager below, which is the older androidx.viewpager ViewPager; the two
   * take different adapter types, so swapping one for the other also means changing its adapter.
   */
  @NonNull
  public final ViewPager2 regionAnchorViewPager;

  @NonNull
  public final ViewPager viewPager;

  private SummaLayoutFragmentDiscoverFeatureBinding(@NonNull FrameLayout rootView,
      @NonNull MagicIndicator anchorRegionList, @NonNull AppBarLayout appBarLayout,
      @NonNull RelativeLayout bannerLayout, @NonNull TextView canVipBtn,
      @NonNull ConstraintLayout canVipLay, @NonNull TextView canVipText,
      @NonNull PullRefreshHeader header, @NonNull LinearLayout indicatorContainer,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ViewPager2 regionAnchorViewPager,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.anchorRegionList = anchorRegionList;
    this.appBarLayout = appBarLayout;
    this.bannerLayout = bannerLayout;
    this.canVipBtn = canVipBtn;
    this.canVipLay = canVipLay;
    this.canVipText = canVipText;
    this.header = header;
    this.indicatorContainer = indicatorContainer;
    this.refreshLayout = refreshLayout;
    this.regionAnchorViewPager = regionAnchorViewPager;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutFragmentDiscoverFeatureBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutFragmentDiscoverFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is the FrameLayout root that bind
    // casts. Attachment, when requested, is done afterwards with addView and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.summa_layout_fragment_discover_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutFragmentDiscoverFeatureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step records the id before the lookup, so a break leaves id pointing at the view that
    // was absent; later ids are not checked once one fails.
    missingId: {
      id = R.id.anchor_region_list;
      MagicIndicator anchorRegionList = ViewBindings.findChildViewById(rootView, id);
      if (anchorRegionList == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      RelativeLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.can_vip_btn;
      TextView canVipBtn = ViewBindings.findChildViewById(rootView, id);
      if (canVipBtn == null) {
        break missingId;
      }

      id = R.id.can_vip_lay;
      ConstraintLayout canVipLay = ViewBindings.findChildViewById(rootView, id);
      if (canVipLay == null) {
        break missingId;
      }

      id = R.id.can_vip_text;
      TextView canVipText = ViewBindings.findChildViewById(rootView, id);
      if (canVipText == null) {
        break missingId;
      }

      id = R.id.header;
      // PullRefreshHeader is a project view type; a view with this id of any other class fails the
      // cast on assignment with ClassCastException rather than producing the missing-view error.
      PullRefreshHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.indicator_container;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.region_anchor_view_pager;
      ViewPager2 regionAnchorViewPager = ViewBindings.findChildViewById(rootView, id);
      if (regionAnchorViewPager == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root cast requires the layout's top
      // view to be a FrameLayout.
      return new SummaLayoutFragmentDiscoverFeatureBinding((FrameLayout) rootView, anchorRegionList,
          appBarLayout, bannerLayout, canVipBtn, canVipLay, canVipText, header, indicatorContainer,
          refreshLayout, regionAnchorViewPager, viewPager);
    }
    // Example: with app_bar_layout absent, anchor_region_list succeeds, the second step breaks,
    // and the message ends with the full resource name of app_bar_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
