/*
 * Binds the summa_layout_list_item_award row, which has a ConstraintLayout root and seven required
 * children: two layout containers, two ImageViews and three TextViews. inflate builds the row and
 * hands it to bind. bind looks up each child by id, stops at the first one that is absent, and
 * otherwise constructs the binding through the private constructor. The public fields then give
 * callers direct access to those children without further lookups.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmenix.summa.R;

public final class SummaLayoutListItemAwardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout awardDescLay;

  @NonNull
  public final TextView awardGiveExtra;

  @NonNull
  public final ImageView awardImage;

  @NonNull
  public final TextView awardName;

  @NonNull
  public final TextView awardPrice;

  /**
   * A ConstraintLayout found below the root, so it is a different view from the root, because
   * findChildViewById never returns the view it searches from.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageView unitView;

  private SummaLayoutListItemAwardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout awardDescLay, @NonNull TextView awardGiveExtra,
      @NonNull ImageView awardImage, @NonNull TextView awardName, @NonNull TextView awardPrice,
      @NonNull ConstraintLayout mainLayout, @NonNull ImageView unitView) {
    this.rootView = rootView;
    this.awardDescLay = awardDescLay;
    this.awardGiveExtra = awardGiveExtra;
    this.awardImage = awardImage;
    this.awardName = awardName;
    this.awardPrice = awardPrice;
    this.mainLayout = mainLayout;
    this.unitView = unitView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutListItemAwardBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent, so layout_ attributes on the layout's root are not turned
    // into layout params until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutListItemAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root must be a ConstraintLayout, because bind casts it to one when building the binding.
    View root = inflater.inflate(R.layout.summa_layout_list_item_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutListItemAwardBinding bind(@NonNull View rootView) {
    // Break out on the first missing child so its id can be reported.
    int id;
    // Checks follow the constructor's argument order, and the label lets one exit path handle all
    // seven failure cases.
    missingId: {
      id = R.id.award_desc_lay;
      LinearLayout awardDescLay = ViewBindings.findChildViewById(rootView, id);
      if (awardDescLay == null) {
        break missingId;
      }

      id = R.id.award_give_extra;
      TextView awardGiveExtra = ViewBindings.findChildViewById(rootView, id);
      if (awardGiveExtra == null) {
        break missingId;
      }

      id = R.id.award_image;
      ImageView awardImage = ViewBindings.findChildViewById(rootView, id);
      if (awardImage == null) {
        break missingId;
      }

      id = R.id.award_name;
      TextView awardName = ViewBindings.findChildViewById(rootView, id);
      if (awardName == null) {
        break missingId;
      }

      id = R.id.award_price;
      TextView awardPrice = ViewBindings.findChildViewById(rootView, id);
      if (awardPrice == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.unit_view;
      ImageView unitView = ViewBindings.findChildViewById(rootView, id);
      if (unitView == null) {
        break missingId;
      }

      return new SummaLayoutListItemAwardBinding((ConstraintLayout) rootView, awardDescLay,
          awardGiveExtra, awardImage, awardName, awardPrice, mainLayout, unitView);
    }
    // For example, if only unit_view is missing, all six earlier lookups succeed, id is left at
    // R.id.unit_view, and the message ends in the entry name unit_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
