/*
 * Gives typed access to the views of the summa_layout_list_item_get_vip_dialog layout. inflate
 * inflates that layout and passes its root to bind, which looks up four required children in order
 * and also exposes the root as rootLayout. Unlike the membership dialog binding, bind has no
 * top_background lookup, so a layout without that id still binds.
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

public final class SummaLayoutListItemGetVipDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView head;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView mbDesc;

  @NonNull
  public final TextView mbTitle;

  /**
   * Holds the same ConstraintLayout as rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private SummaLayoutListItemGetVipDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView head, @NonNull LinearLayout layout, @NonNull TextView mbDesc,
      @NonNull TextView mbTitle, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.head = head;
    this.layout = layout;
    this.mbDesc = mbDesc;
    this.mbTitle = mbTitle;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutListItemGetVipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes yield no LayoutParams until a container
    // assigns them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutListItemGetVipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root. Attaching, when requested,
    // is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.summa_layout_list_item_get_vip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutListItemGetVipDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each id is stored before its search, so on a break id names the view that failed and not the
    // one checked before it.
    missingId: {
      id = R.id.head;
      ImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.mb_desc;
      TextView mbDesc = ViewBindings.findChildViewById(rootView, id);
      if (mbDesc == null) {
        break missingId;
      }

      id = R.id.mb_title;
      TextView mbTitle = ViewBindings.findChildViewById(rootView, id);
      if (mbTitle == null) {
        break missingId;
      }

      // This cast runs after all four lookups succeed, so a root that is not a ConstraintLayout
      // surfaces as a ClassCastException, not as a missing view.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new SummaLayoutListItemGetVipDialogBinding((ConstraintLayout) rootView, head, layout,
          mbDesc, mbTitle, rootLayout);
    }
    // id still holds the value set just before the failing lookup, for example R.id.mb_desc when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
