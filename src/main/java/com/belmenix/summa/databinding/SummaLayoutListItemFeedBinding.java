/*
 * Holds typed references to the views of the summa_layout_list_item_feed layout so callers can
 * reach them without repeated id lookups. Both inflate methods inflate that layout and pass its
 * root to bind, which can also be called on a view that is already inflated. bind looks up each
 * required child by id in a fixed order and binds the nested head section through
 * SummaLayoutListItemFeedHeadBinding.bind. It builds the object only when every view is present,
 * and otherwise throws naming the first missing id. All references are final, so an instance
 * describes one view tree for its whole life.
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
import androidx.viewpager2.widget.ViewPager2;

import com.belmenix.summa.R;
import com.belmenix.summa.base.view.AppDrawableView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class SummaLayoutListItemFeedBinding implements ViewBinding {
  /**
   * The same view that bind received, exposed through getRoot rather than as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout feedBtm;

  /**
   * A nested binding, not a view: its own getRoot returns the feed_head view, and its fields reach
   * the views inside that section.
   */
  @NonNull
  public final SummaLayoutListItemFeedHeadBinding feedHead;

  @NonNull
  public final MagicIndicator feedMediasIndicator;

  @NonNull
  public final MagicIndicator feedMediasIndicatorProfile;

  @NonNull
  public final AppDrawableView feedMediasIndicatorProfileBg;

  @NonNull
  public final TextView feedSendGift;

  @NonNull
  public final TextView feedSendMsg;

  @NonNull
  public final TextView feedTitle;

  @NonNull
  public final ViewPager2 mediasViewPager;

  private SummaLayoutListItemFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout feedBtm, @NonNull SummaLayoutListItemFeedHeadBinding feedHead,
      @NonNull MagicIndicator feedMediasIndicator, @NonNull MagicIndicator feedMediasIndicatorProfile,
      @NonNull AppDrawableView feedMediasIndicatorProfileBg, @NonNull TextView feedSendGift,
      @NonNull TextView feedSendMsg, @NonNull TextView feedTitle,
      @NonNull ViewPager2 mediasViewPager) {
    this.rootView = rootView;
    this.feedBtm = feedBtm;
    this.feedHead = feedHead;
    this.feedMediasIndicator = feedMediasIndicator;
    this.feedMediasIndicatorProfile = feedMediasIndicatorProfile;
    this.feedMediasIndicatorProfileBg = feedMediasIndicatorProfileBg;
    this.feedSendGift = feedSendGift;
    this.feedSendMsg = feedSendMsg;
    this.feedTitle = feedTitle;
    this.mediasViewPager = mediasViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes have no container to build LayoutParams
   * from, so callers that will add the view to a known container usually want the three-argument
   * form.
   */
  @NonNull
  public static SummaLayoutListItemFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutListItemFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent produce matching LayoutParams while
    // inflate still returns this layout's own root for bind; with true it would return the parent
    // instead. When attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.summa_layout_list_item_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutListItemFeedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Assigning id before each search is what lets a break carry the right id; if the two
    // statements were swapped, a failure would report the previous view instead.
    missingId: {
      id = R.id.feed_btm;
      // findChildViewById searches the descendants of rootView, and the result is cast to the
      // declared type on assignment, so a view with the right id but another class fails with
      // ClassCastException instead of being reported as missing.
      ConstraintLayout feedBtm = ViewBindings.findChildViewById(rootView, id);
      if (feedBtm == null) {
        break missingId;
      }

      id = R.id.feed_head;
      View feedHead = ViewBindings.findChildViewById(rootView, id);
      if (feedHead == null) {
        break missingId;
      }
      // The nested bind checks the head section's own required views and throws its own exception
      // if one is absent, before the remaining lookups here run.
      SummaLayoutListItemFeedHeadBinding binding_feedHead = SummaLayoutListItemFeedHeadBinding.bind(feedHead);

      id = R.id.feed_medias_indicator;
      MagicIndicator feedMediasIndicator = ViewBindings.findChildViewById(rootView, id);
      if (feedMediasIndicator == null) {
        break missingId;
      }

      id = R.id.feed_medias_indicator_profile;
      MagicIndicator feedMediasIndicatorProfile = ViewBindings.findChildViewById(rootView, id);
      if (feedMediasIndicatorProfile == null) {
        break missingId;
      }

      id = R.id.feed_medias_indicator_profile_bg;
      AppDrawableView feedMediasIndicatorProfileBg = ViewBindings.findChildViewById(rootView, id);
      if (feedMediasIndicatorProfileBg == null) {
        break missingId;
      }

      id = R.id.feed_send_gift;
      TextView feedSendGift = ViewBindings.findChildViewById(rootView, id);
      if (feedSendGift == null) {
        break missingId;
      }

      id = R.id.feed_send_msg;
      TextView feedSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (feedSendMsg == null) {
        break missingId;
      }

      id = R.id.feed_title;
      TextView feedTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedTitle == null) {
        break missingId;
      }

      id = R.id.medias_view_pager;
      ViewPager2 mediasViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mediasViewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a root of another type throws
      // ClassCastException here, after all the lookups have passed.
      return new SummaLayoutListItemFeedBinding((ConstraintLayout) rootView, feedBtm,
          binding_feedHead, feedMediasIndicator, feedMediasIndicatorProfile,
          feedMediasIndicatorProfileBg, feedSendGift, feedSendMsg, feedTitle, mediasViewPager);
    }
    // getResourceName yields the full package:type/entry name. For example, if both feed_head and
    // feed_title are absent, only feed_head is reported, because the checks stop at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
