/*
 * Inflates or wraps summa_layout_dialog_vip_confirm_view, exposing its ConstraintLayout root and
 * four TextViews bound by the desc, later, title and to_buy ids. Both inflate overloads end in
 * bind, which also accepts a view inflated elsewhere.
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

import com.belmenix.summa.R;

/**
 * Holds the views of summa_layout_dialog_vip_confirm_view. Instances come only from bind,
 * which rejects any missing view, so every public field is non-null once constructed.
 */
public final class SummaLayoutDialogVipConfirmViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView later;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView toBuy;

  private SummaLayoutDialogVipConfirmViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView desc, @NonNull TextView later, @NonNull TextView title,
      @NonNull TextView toBuy) {
    this.rootView = rootView;
    this.desc = desc;
    this.later = later;
    this.title = title;
    this.toBuy = toBuy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutDialogVipConfirmViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the view without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutDialogVipConfirmViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root for bind's
    // cast; attaching is done by addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.summa_layout_dialog_vip_confirm_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutDialogVipConfirmViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run desc, later, title, to_buy, each storing its id first, so a break leaves id
    // naming the first view not found.
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.later;
      TextView later = ViewBindings.findChildViewById(rootView, id);
      if (later == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.to_buy;
      TextView toBuy = ViewBindings.findChildViewById(rootView, id);
      if (toBuy == null) {
        break missingId;
      }

      // Reached only if all four views exist; the ConstraintLayout cast can still throw
      // ClassCastException when the root has another type.
      return new SummaLayoutDialogVipConfirmViewBinding((ConstraintLayout) rootView, desc, later,
          title, toBuy);
    }
    // For example, if later is missing while desc is present, the message ends in
    // package:id/later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
