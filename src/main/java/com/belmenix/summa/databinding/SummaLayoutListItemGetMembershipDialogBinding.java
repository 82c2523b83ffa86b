/*
 * Gives typed access to the views of the summa_layout_list_item_get_membership_dialog layout. The
 * inflate methods inflate that layout and pass its root to bind. bind finds five required child
 * views in a fixed order, takes the root itself as rootLayout, and builds the instance only if
 * nothing is missing; otherwise it throws naming the first absent id.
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

public final class SummaLayoutListItemGetMembershipDialogBinding implements ViewBinding {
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
   * Same object as rootView, filled from the root passed to bind.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView topBackground;

  private SummaLayoutListItemGetMembershipDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView head, @NonNull LinearLayout layout, @NonNull TextView mbDesc,
      @NonNull TextView mbTitle, @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView topBackground) {
    this.rootView = rootView;
    this.head = head;
    this.layout = layout;
    this.mbDesc = mbDesc;
    this.mbTitle = mbTitle;
    this.rootLayout = rootLayout;
    this.topBackground = topBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutListItemGetMembershipDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes yield no LayoutParams until a container
    // assigns them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutListItemGetMembershipDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching yields proper LayoutParams and still returns
    // this layout's own root for bind. An attachToParent of true requires a non-null parent.
    View root = inflater.inflate(R.layout.summa_layout_list_item_get_membership_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutListItemGetMembershipDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Setting id before each lookup is what makes a break leave id naming the view that was not
    // found, ready for the message after the block.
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

      // Placed between lookups, this cast runs only if head, layout, mb_desc and mb_title were all
      // found; a root that is not a ConstraintLayout then throws ClassCastException rather than
      // the missing-view exception.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.top_background;
      ImageView topBackground = ViewBindings.findChildViewById(rootView, id);
      if (topBackground == null) {
        break missingId;
      }

      return new SummaLayoutListItemGetMembershipDialogBinding((ConstraintLayout) rootView, head,
          layout, mbDesc, mbTitle, rootLayout, topBackground);
    }
    // If both mb_title and top_background are absent, only mb_title is named, since the checks
    // stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
