/*
 * Wraps the views of the summa_layout_list_item_feed_head layout in final fields so they can be
 * reached without id lookups. The inflate methods inflate that layout and hand its root to bind,
 * and the feed item binding calls bind directly for its nested head section. bind treats the root
 * itself as the ConstraintLayout feedHeadRoot, then looks up ten child views in a fixed order. If
 * any is absent it throws, naming the first missing id. Only when every lookup succeeds is an
 * instance built.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmenix.pictureservice.view.FCImageView;
import com.belmenix.summa.R;

public final class SummaLayoutListItemFeedHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind fills both from the root passed in, so
   * this field gives public access to the root.
   */
  @NonNull
  public final ConstraintLayout feedHeadRoot;

  @NonNull
  public final ImageView onlineView;

  /**
   * ownerCountryImg and ownerHead are typed as FCImageView, so the layout must use that class for
   * these ids or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final FCImageView ownerCountryImg;

  @NonNull
  public final TextView ownerCountryName;

  @NonNull
  public final FCImageView ownerHead;

  @NonNull
  public final TextView ownerNameAge;

  @NonNull
  public final ConstraintLayout phoneCallLay;

  @NonNull
  public final ImageView phoneCallLayImg;

  @NonNull
  public final TextView phoneCallMinUnint;

  @NonNull
  public final TextView phoneCallPrice;

  @NonNull
  public final ImageView phoneCallUnitView;

  private SummaLayoutListItemFeedHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout feedHeadRoot, @NonNull ImageView onlineView,
      @NonNull FCImageView ownerCountryImg, @NonNull TextView ownerCountryName,
      @NonNull FCImageView ownerHead, @NonNull TextView ownerNameAge,
      @NonNull ConstraintLayout phoneCallLay, @NonNull ImageView phoneCallLayImg,
      @NonNull TextView phoneCallMinUnint, @NonNull TextView phoneCallPrice,
      @NonNull ImageView phoneCallUnitView) {
    this.rootView = rootView;
    this.feedHeadRoot = feedHeadRoot;
    this.onlineView = onlineView;
    this.ownerCountryImg = ownerCountryImg;
    this.ownerCountryName = ownerCountryName;
    this.ownerHead = ownerHead;
    this.ownerNameAge = ownerNameAge;
    this.phoneCallLay = phoneCallLay;
    this.phoneCallLayImg = phoneCallLayImg;
    this.phoneCallMinUnint = phoneCallMinUnint;
    this.phoneCallPrice = phoneCallPrice;
    this.phoneCallUnitView = phoneCallUnitView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutListItemFeedHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams, so use the
    // three-argument form when the view will be placed in a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutListItemFeedHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's root rather than the parent,
    // while the parent is still used to build matching LayoutParams. An attachToParent of true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.summa_layout_list_item_feed_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutListItemFeedHeadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Setting id before each search is what leaves it holding the absent resource on a break, so
    // the shared code after the block can turn it into the exception message.
    missingId: {
      // Because the root doubles as feedHeadRoot it must be a ConstraintLayout; any other root
      // type throws ClassCastException before any child lookup runs.
      ConstraintLayout feedHeadRoot = (ConstraintLayout) rootView;

      id = R.id.online_view;
      // Lookups search the descendants of rootView, not rootView itself, and run in this order;
      // the first null ends the search.
      ImageView onlineView = ViewBindings.findChildViewById(rootView, id);
      if (onlineView == null) {
        break missingId;
      }

      id = R.id.owner_country_img;
      FCImageView ownerCountryImg = ViewBindings.findChildViewById(rootView, id);
      if (ownerCountryImg == null) {
        break missingId;
      }

      id = R.id.owner_country_name;
      TextView ownerCountryName = ViewBindings.findChildViewById(rootView, id);
      if (ownerCountryName == null) {
        break missingId;
      }

      id = R.id.owner_head;
      FCImageView ownerHead = ViewBindings.findChildViewById(rootView, id);
      if (ownerHead == null) {
        break missingId;
      }

      id = R.id.owner_name_age;
      TextView ownerNameAge = ViewBindings.findChildViewById(rootView, id);
      if (ownerNameAge == null) {
        break missingId;
      }

      id = R.id.phone_call_lay;
      ConstraintLayout phoneCallLay = ViewBindings.findChildViewById(rootView, id);
      if (phoneCallLay == null) {
        break missingId;
      }

      id = R.id.phone_call_lay_img;
      ImageView phoneCallLayImg = ViewBindings.findChildViewById(rootView, id);
      if (phoneCallLayImg == null) {
        break missingId;
      }

      id = R.id.phone_call_min_unint;
      TextView phoneCallMinUnint = ViewBindings.findChildViewById(rootView, id);
      if (phoneCallMinUnint == null) {
        break missingId;
      }

      id = R.id.phone_call_price;
      TextView phoneCallPrice = ViewBindings.findChildViewById(rootView, id);
      if (phoneCallPrice == null) {
        break missingId;
      }

      id = R.id.phone_call_unit_view;
      ImageView phoneCallUnitView = ViewBindings.findChildViewById(rootView, id);
      if (phoneCallUnitView == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views, which is what lets every field
      // be marked NonNull.
      return new SummaLayoutListItemFeedHeadBinding((ConstraintLayout) rootView, feedHeadRoot,
          onlineView, ownerCountryImg, ownerCountryName, ownerHead, ownerNameAge, phoneCallLay,
          phoneCallLayImg, phoneCallMinUnint, phoneCallPrice, phoneCallUnitView);
    }
    // For example, a layout lacking both owner_head and phone_call_price reports only owner_head,
    // the earlier of the two in the lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
