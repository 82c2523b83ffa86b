/*
 * Inflates or wraps summa_layout_list_item_charge_linearlayout, whose root bind casts to
 * ConstraintLayout, and exposes six children: five TextViews and the discountLay LinearLayout. The
 * field set and lookup order are the same as in the charge_bestvalue binding, and only the
 * inflated layout differs. Both inflate overloads end in bind.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmenix.summa.R;

/**
 * Holds the views of summa_layout_list_item_charge_linearlayout. Instances come only from bind,
 * which rejects any missing view, so every public field is non-null once constructed.
 */
public final class SummaLayoutListItemChargeLinearlayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chargeName;

  @NonNull
  public final TextView chargeTips;

  @NonNull
  public final TextView discountDesc;

  /**
   * The only LinearLayout among the children; it is looked up separately from discountText and
   * discountDesc, and bind does not check which container they sit in.
   */
  @NonNull
  public final LinearLayout discountLay;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView priceText;

  private SummaLayoutListItemChargeLinearlayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chargeName, @NonNull TextView chargeTips, @NonNull TextView discountDesc,
      @NonNull LinearLayout discountLay, @NonNull TextView discountText,
      @NonNull TextView priceText) {
    this.rootView = rootView;
    this.chargeName = chargeName;
    this.chargeTips = chargeTips;
    this.discountDesc = discountDesc;
    this.discountLay = discountLay;
    this.discountText = discountText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutListItemChargeLinearlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Skips any parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutListItemChargeLinearlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the layout root itself is returned for bind;
    // attaching then goes through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.summa_layout_list_item_charge_linearlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutListItemChargeLinearlayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The six ids are tried in field order from charge_name to price_text; the first null breaks
    // out with id still set to that view's id.
    missingId: {
      id = R.id.charge_name;
      TextView chargeName = ViewBindings.findChildViewById(rootView, id);
      if (chargeName == null) {
        break missingId;
      }

      id = R.id.charge_tips;
      TextView chargeTips = ViewBindings.findChildViewById(rootView, id);
      if (chargeTips == null) {
        break missingId;
      }

      id = R.id.discount_desc;
      TextView discountDesc = ViewBindings.findChildViewById(rootView, id);
      if (discountDesc == null) {
        break missingId;
      }

      id = R.id.discount_lay;
      LinearLayout discountLay = ViewBindings.findChildViewById(rootView, id);
      if (discountLay == null) {
        break missingId;
      }

      id = R.id.discount_text;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // All six views exist here; a root that is not a ConstraintLayout throws ClassCastException
      // at this cast.
      return new SummaLayoutListItemChargeLinearlayoutBinding((ConstraintLayout) rootView,
          chargeName, chargeTips, discountDesc, discountLay, discountText, priceText);
    }
    // For example, a missing price_text with the other five present produces a message ending in
    // package:id/price_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
