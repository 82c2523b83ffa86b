/*
 * Inflates or wraps summa_layout_dialog_rate and exposes its LinearLayout root with five views:
 * three TextViews, an ImageView and a RatingBar, found by the title, desc, closed, to_buy and
 * rating_bar ids. Both inflate overloads end in bind.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmenix.summa.R;

/**
 * Holds the children of summa_layout_dialog_rate, each found once by id in bind. Every field
 * is non-null once an instance exists, so callers never check for null.
 */
public final class SummaLayoutDialogRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView closed;

  @NonNull
  public final TextView toBuy;

  /**
   * Bound from rating_bar, the last id checked, so its absence is reported only when the other
   * four views are present.
   */
  @NonNull
  public final RatingBar ratingBar;

  private SummaLayoutDialogRateBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView desc, @NonNull ImageView closed, @NonNull TextView toBuy, @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.title = title;
    this.desc = desc;
    this.closed = closed;
    this.toBuy = toBuy;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutDialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutDialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is this layout's root for bind to cast;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.summa_layout_dialog_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutDialogRateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // The checks run title, desc, closed, to_buy, rating_bar; with both desc and rating_bar
    // absent, the message names desc.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.closed;
      ImageView closed = ViewBindings.findChildViewById(rootView, id);
      if (closed == null) {
        break missingId;
      }

      id = R.id.to_buy;
      TextView toBuy = ViewBindings.findChildViewById(rootView, id);
      if (toBuy == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all the child checks, so a root of another type throws
      // ClassCastException only once every id has been found.
      return new SummaLayoutDialogRateBinding((LinearLayout) rootView, title, desc, closed, toBuy, ratingBar);
    }
    // getResourceName gives a readable name such as package:id/to_buy for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
