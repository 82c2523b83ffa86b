/*
 * Wraps a view tree of summa_layout_list_item_user_comments, whose ConstraintLayout root holds an
 * FCHeadImageView, a TextView and a LinearLayout found by id. Callers either inflate the layout
 * here or hand an existing tree to bind. bind finds the three children and throws naming the first
 * one missing.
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

import com.belmenix.pictureservice.view.FCHeadImageView;
import com.belmenix.summa.R;

/**
 * Holds the views of summa_layout_list_item_user_comments. Instances come only from bind,
 * which rejects any missing view, so every public field is non-null once constructed.
 */
public final class SummaLayoutListItemUserCommentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FCHeadImageView headView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout tagsGroup;

  /**
   * Only stores its arguments; bind checks them and passes them in this order.
   */
  private SummaLayoutListItemUserCommentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FCHeadImageView headView, @NonNull TextView nameText,
      @NonNull LinearLayout tagsGroup) {
    this.rootView = rootView;
    this.headView = headView;
    this.nameText = nameText;
    this.tagsGroup = tagsGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout_ attributes yield no LayoutParams until it is added
   * somewhere.
   */
  @NonNull
  public static SummaLayoutListItemUserCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static SummaLayoutListItemUserCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so the new root, not the parent, is returned, while the parent
    // still shapes its LayoutParams.
    View root = inflater.inflate(R.layout.summa_layout_list_item_user_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutListItemUserCommentsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Storing id before each search means a break leaves id set to the view that was not found.
    missingId: {
      id = R.id.head_view;
      // Returns null when no view under rootView has this id; a view of a class other than
      // FCHeadImageView fails on assignment with ClassCastException.
      FCHeadImageView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tags_group;
      LinearLayout tagsGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagsGroup == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new SummaLayoutListItemUserCommentsBinding((ConstraintLayout) rootView, headView,
          nameText, tagsGroup);
    }
    // Reached only through a break; for a missing tags_group the message ends in id/tags_group,
    // from the package:id/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
