/*
 * Binds the summa_layout_list_item_anchor row and exposes thirteen looked-up children plus the
 * root itself. inflate produces the row and passes it to bind. bind searches for each child id in
 * turn, casts the root to ConstraintLayout, and builds the binding only when every lookup
 * succeeds. The root appears twice: as the private rootView_ returned by getRoot and as the public
 * rootView field, and both hold the same object.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmenix.pictureservice.view.FCHeadImageView;
import com.belmenix.pictureservice.view.FCImageView;
import com.belmenix.summa.R;

public final class SummaLayoutListItemAnchorBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this backing field apart from the public rootView field below;
   * getRoot returns this one.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView anchorVipIcon;

  @NonNull
  public final LinearLayout countryLay;

  @NonNull
  public final FCHeadImageView countryView;

  @NonNull
  public final ConstraintLayout functionVipBg;

  @NonNull
  public final CardView headCard;

  @NonNull
  public final FCImageView headView;

  @NonNull
  public final TextView minUnint;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ConstraintLayout oncallLay;

  @NonNull
  public final ImageView oncallView;

  @NonNull
  public final TextView onlineView;

  @NonNull
  public final TextView price;

  /**
   * Not looked up by id: bind fills it with the cast root, so it is the same instance that
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView unitView;

  /**
   * Takes fifteen views in field order; when called from bind, the first and fourteenth arguments
   * are the same root view.
   */
  private SummaLayoutListItemAnchorBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView anchorVipIcon, @NonNull LinearLayout countryLay,
      @NonNull FCHeadImageView countryView, @NonNull ConstraintLayout functionVipBg,
      @NonNull CardView headCard, @NonNull FCImageView headView, @NonNull TextView minUnint,
      @NonNull TextView nickname, @NonNull ConstraintLayout oncallLay,
      @NonNull ImageView oncallView, @NonNull TextView onlineView, @NonNull TextView price,
      @NonNull ConstraintLayout rootView, @NonNull ImageView unitView) {
    this.rootView_ = rootView_;
    this.anchorVipIcon = anchorVipIcon;
    this.countryLay = countryLay;
    this.countryView = countryView;
    this.functionVipBg = functionVipBg;
    this.headCard = headCard;
    this.headView = headView;
    this.minUnint = minUnint;
    this.nickname = nickname;
    this.oncallLay = oncallLay;
    this.oncallView = oncallView;
    this.onlineView = onlineView;
    this.price = price;
    this.rootView = rootView;
    this.unitView = unitView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static SummaLayoutListItemAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutListItemAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root must be a ConstraintLayout, or the cast in bind throws ClassCastException.
    View root = inflater.inflate(R.layout.summa_layout_list_item_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutListItemAnchorBinding bind(@NonNull View rootView) {
    // Break out on the first missing child so its id can be reported.
    int id;
    // Each lookup goes through ViewBindings.findChildViewById, which searches the views below
    // rootView and not rootView itself, so the rootView field can only be filled by casting the
    // root.
    missingId: {
      id = R.id.anchor_vip_icon;
      ImageView anchorVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (anchorVipIcon == null) {
        break missingId;
      }

      id = R.id.country_lay;
      LinearLayout countryLay = ViewBindings.findChildViewById(rootView, id);
      if (countryLay == null) {
        break missingId;
      }

      id = R.id.country_view;
      FCHeadImageView countryView = ViewBindings.findChildViewById(rootView, id);
      if (countryView == null) {
        break missingId;
      }

      id = R.id.function_vip_bg;
      ConstraintLayout functionVipBg = ViewBindings.findChildViewById(rootView, id);
      if (functionVipBg == null) {
        break missingId;
      }

      id = R.id.head_card;
      CardView headCard = ViewBindings.findChildViewById(rootView, id);
      if (headCard == null) {
        break missingId;
      }

      id = R.id.head_view;
      FCImageView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.min_unint;
      TextView minUnint = ViewBindings.findChildViewById(rootView, id);
      if (minUnint == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.oncall_lay;
      ConstraintLayout oncallLay = ViewBindings.findChildViewById(rootView, id);
      if (oncallLay == null) {
        break missingId;
      }

      id = R.id.oncall_view;
      ImageView oncallView = ViewBindings.findChildViewById(rootView, id);
      if (oncallView == null) {
        break missingId;
      }

      id = R.id.online_view;
      TextView onlineView = ViewBindings.findChildViewById(rootView, id);
      if (onlineView == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The cast sits between the price and unit_view lookups. A root that is not a
      // ConstraintLayout therefore throws ClassCastException here before unit_view is checked, and
      // a missing unit_view is reported only when the cast succeeds.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.unit_view;
      ImageView unitView = ViewBindings.findChildViewById(rootView, id);
      if (unitView == null) {
        break missingId;
      }

      // rootView_ is passed twice, once for the private root and once for the public rootView
      // field, so both refer to the same view.
      return new SummaLayoutListItemAnchorBinding(rootView_, anchorVipIcon,
          countryLay, countryView, functionVipBg, headCard, headView, minUnint, nickname, oncallLay,
          oncallView, onlineView, price, rootView_, unitView);
    }
    // At this point id holds whichever lookup failed first; for example, with head_card present
    // but head_view absent, the message names head_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
