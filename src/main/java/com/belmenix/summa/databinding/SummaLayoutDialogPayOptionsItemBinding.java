/*
 * Inflates or wraps summa_layout_dialog_pay_options_item, exposing its LinearLayout root, an
 * FCImageView and two TextViews. Unlike the child views, mainLay is not looked up by id: it is the
 * root itself, so mainLay and getRoot() return the same object. Both inflate overloads end in
 * bind.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmenix.pictureservice.view.FCImageView;
import com.belmenix.summa.R;

/**
 * Holds the views of summa_layout_dialog_pay_options_item. Instances come only from bind,
 * which rejects any missing view, so every public field is non-null once constructed.
 */
public final class SummaLayoutDialogPayOptionsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same reference as rootView, so changes made through it, such as padding, background or click
   * listeners, apply to the whole item.
   */
  @NonNull
  public final LinearLayout mainLay;

  @NonNull
  public final FCImageView optionLogoView;

  @NonNull
  public final TextView optionName;

  @NonNull
  public final TextView optionPriceView;

  private SummaLayoutDialogPayOptionsItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLay, @NonNull FCImageView optionLogoView,
      @NonNull TextView optionName, @NonNull TextView optionPriceView) {
    this.rootView = rootView;
    this.mainLay = mainLay;
    this.optionLogoView = optionLogoView;
    this.optionName = optionName;
    this.optionPriceView = optionPriceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutDialogPayOptionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutDialogPayOptionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the item's own root comes back for bind; a true attachToParent
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.summa_layout_dialog_pay_options_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutDialogPayOptionsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The cast runs before any child lookup, so a root that is not a LinearLayout throws
      // ClassCastException at once, ahead of any missing-view error; mainLay needs no null check
      // because it is the argument itself.
      LinearLayout mainLay = (LinearLayout) rootView;

      // Lookups go option_logo_view, option_name, option_price_view; id keeps the last one tried,
      // so a break reports the first absent view.
      id = R.id.option_logo_view;
      FCImageView optionLogoView = ViewBindings.findChildViewById(rootView, id);
      if (optionLogoView == null) {
        break missingId;
      }

      id = R.id.option_name;
      TextView optionName = ViewBindings.findChildViewById(rootView, id);
      if (optionName == null) {
        break missingId;
      }

      id = R.id.option_price_view;
      TextView optionPriceView = ViewBindings.findChildViewById(rootView, id);
      if (optionPriceView == null) {
        break missingId;
      }

      return new SummaLayoutDialogPayOptionsItemBinding((LinearLayout) rootView, mainLay,
          optionLogoView, optionName, optionPriceView);
    }
    // For example, a missing option_name yields a message ending in package:id/option_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
