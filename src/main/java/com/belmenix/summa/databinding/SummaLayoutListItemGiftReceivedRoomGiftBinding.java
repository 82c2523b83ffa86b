/*
 * Wraps the views of the summa_layout_list_item_gift_received_room_gift layout, whose root is a
 * RelativeLayout. inflate builds the layout and passes its root to bind. bind looks up four
 * required children in a fixed order and either returns an instance holding them all or throws
 * naming the first missing id.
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

public final class SummaLayoutListItemGiftReceivedRoomGiftBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns that type and bind requires the layout root to be
   * one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView giftCount;

  @NonNull
  public final FCHeadImageView giftIcon;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView rank;

  private SummaLayoutListItemGiftReceivedRoomGiftBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView giftCount, @NonNull FCHeadImageView giftIcon, @NonNull TextView giftName,
      @NonNull TextView rank) {
    this.rootView = rootView;
    this.giftCount = giftCount;
    this.giftIcon = giftIcon;
    this.giftName = giftName;
    this.rank = rank;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutListItemGiftReceivedRoomGiftBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutListItemGiftReceivedRoomGiftBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching sets matching LayoutParams and keeps the layout's
    // root as the returned view. An attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.summa_layout_list_item_gift_received_room_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutListItemGiftReceivedRoomGiftBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Because id is stored before each search, a break leaves it pointing at the view that was not
    // found.
    missingId: {
      id = R.id.gift_count;
      TextView giftCount = ViewBindings.findChildViewById(rootView, id);
      if (giftCount == null) {
        break missingId;
      }

      id = R.id.gift_icon;
      // Assigned as FCHeadImageView, so a view with this id but another class throws
      // ClassCastException here.
      FCHeadImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.gift_name;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      // The cast runs after all four lookups pass; a root of another type throws
      // ClassCastException.
      return new SummaLayoutListItemGiftReceivedRoomGiftBinding((RelativeLayout) rootView, giftCount,
          giftIcon, giftName, rank);
    }
    // For example, with gift_icon and rank both absent, the exception names gift_icon, the earlier
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
