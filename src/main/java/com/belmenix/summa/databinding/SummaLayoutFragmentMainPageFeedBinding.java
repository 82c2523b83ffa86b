/*
 * Exposes the views of the summa_layout_fragment_main_page_feed layout as fields, including the
 * layout's root a second time as feedMainPageRoot. inflate creates the tree and passes its root to
 * bind. bind looks up seven child ids in order and throws a NullPointerException naming the first
 * one missing. It takes feedMainPageRoot straight from the root instead of looking it up.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmenix.pictureservice.view.FCImageView;
import com.belmenix.summa.R;
import com.belmenix.summa.base.view.PullRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * rootView and feedMainPageRoot always hold the same object, because bind passes the one cast root
 * for both.
 */
public final class SummaLayoutFragmentMainPageFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FCImageView feedBulletImg;

  @NonNull
  public final ConstraintLayout feedBulletLay;

  @NonNull
  public final TextView feedBulletText;

  /**
   * The same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout feedMainPageRoot;

  @NonNull
  public final TextView feedTitle;

  @NonNull
  public final FrameLayout fragmentContainerFeedList;

  @NonNull
  public final PullRefreshHeader header;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private SummaLayoutFragmentMainPageFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FCImageView feedBulletImg, @NonNull ConstraintLayout feedBulletLay,
      @NonNull TextView feedBulletText, @NonNull ConstraintLayout feedMainPageRoot,
      @NonNull TextView feedTitle, @NonNull FrameLayout fragmentContainerFeedList,
      @NonNull PullRefreshHeader header, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.feedBulletImg = feedBulletImg;
    this.feedBulletLay = feedBulletLay;
    this.feedBulletText = feedBulletText;
    this.feedMainPageRoot = feedMainPageRoot;
    this.feedTitle = feedTitle;
    this.fragmentContainerFeedList = fragmentContainerFeedList;
    this.header = header;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutFragmentMainPageFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutFragmentMainPageFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is this layout's top view for bind; when attachToParent
    // is true, the view is added afterwards and parent must be non-null.
    View root = inflater.inflate(R.layout.summa_layout_fragment_main_page_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root's own id is not searched for, because ViewBindings.findChildViewById looks only below
   * the view it is given; the root is cast and used directly instead.
   */
  @NonNull
  public static SummaLayoutFragmentMainPageFeedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.feed_bullet_img;
      FCImageView feedBulletImg = ViewBindings.findChildViewById(rootView, id);
      if (feedBulletImg == null) {
        break missingId;
      }

      id = R.id.feed_bullet_lay;
      ConstraintLayout feedBulletLay = ViewBindings.findChildViewById(rootView, id);
      if (feedBulletLay == null) {
        break missingId;
      }

      id = R.id.feed_bullet_text;
      TextView feedBulletText = ViewBindings.findChildViewById(rootView, id);
      if (feedBulletText == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a ConstraintLayout raises
      // ClassCastException here even if feed_title or a later id is also missing. A missing
      // feed_bullet_img, feed_bullet_lay or feed_bullet_text is still reported first.
      ConstraintLayout feedMainPageRoot = (ConstraintLayout) rootView;

      id = R.id.feed_title;
      TextView feedTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedTitle == null) {
        break missingId;
      }

      id = R.id.fragment_container_feed_list;
      FrameLayout fragmentContainerFeedList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerFeedList == null) {
        break missingId;
      }

      id = R.id.header;
      PullRefreshHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The constructor receives the cast root twice, once as rootView and once as
      // feedMainPageRoot.
      return new SummaLayoutFragmentMainPageFeedBinding((ConstraintLayout) rootView, feedBulletImg,
          feedBulletLay, feedBulletText, feedMainPageRoot, feedTitle, fragmentContainerFeedList,
          header, refreshLayout);
    }
    // Reached only by a break, with id set to the lookup that returned null; its resource name, of
    // the form package:id/entry, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
