/*
 * Binds one row of the summa_layout_list_item_account_trans layout: a RelativeLayout root that
 * holds an FCHeadImageView named giftIcon and four TextViews. inflate creates the row, detached or
 * attached to a parent, and passes it to bind. bind checks each required child in turn and only
 * then constructs the binding. Callers read the public fields to fill in the row, and getRoot
 * returns the RelativeLayout to place in a list or container.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmenix.pictureservice.view.FCHeadImageView;
import com.belmenix.summa.R;

public final class SummaLayoutListItemAccountTransBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FCHeadImageView giftIcon;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView transTime;

  @NonNull
  public final TextView videoTime;

  /**
   * Private so that every instance comes from bind, which has already confirmed that none of the
   * child arguments is null.
   */
  private SummaLayoutListItemAccountTransBinding(@NonNull RelativeLayout rootView,
      @NonNull FCHeadImageView giftIcon, @NonNull TextView price, @NonNull TextView title,
      @NonNull TextView transTime, @NonNull TextView videoTime) {
    this.rootView = rootView;
    this.giftIcon = giftIcon;
    this.price = price;
    this.title = title;
    this.transTime = transTime;
    this.videoTime = videoTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutListItemAccountTransBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutListItemAccountTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root must be a RelativeLayout, because bind casts it to one before building the
    // binding.
    View root = inflater.inflate(R.layout.summa_layout_list_item_account_trans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutListItemAccountTransBinding bind(@NonNull View rootView) {
    // Break out on the first missing child so its id can be reported.
    int id;
    // Lookups run in a fixed order, and only the first absent child is reported. For example, if
    // price and title are both missing, id holds R.id.price at the break and the message ends with
    // price's resource name.
    missingId: {
      id = R.id.gift_icon;
      FCHeadImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trans_time;
      TextView transTime = ViewBindings.findChildViewById(rootView, id);
      if (transTime == null) {
        break missingId;
      }

      id = R.id.video_time;
      TextView videoTime = ViewBindings.findChildViewById(rootView, id);
      if (videoTime == null) {
        break missingId;
      }

      return new SummaLayoutListItemAccountTransBinding((RelativeLayout) rootView, giftIcon, price,
          title, transTime, videoTime);
    }
    // getResourceName turns the int id into a readable name in package:type/entry form; it throws
    // Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
