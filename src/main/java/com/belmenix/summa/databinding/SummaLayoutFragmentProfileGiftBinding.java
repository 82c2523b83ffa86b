/*
 * Gives typed references to the root of one layout resource and two of its children: a FrameLayout
 * and a RecyclerView. inflate inflates the resource and hands the root to bind. bind finds both
 * children by id, then casts the root to ConstraintLayout and stores all three through the private
 * constructor.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmenix.summa.R;

public final class SummaLayoutFragmentProfileGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final RecyclerView giftRecyclerview;

  /**
   * The two children have different types, so they cannot be swapped in a call that compiles.
   */
  private SummaLayoutFragmentProfileGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout emptyContainer, @NonNull RecyclerView giftRecyclerview) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.giftRecyclerview = giftRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutFragmentProfileGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutFragmentProfileGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout's own root. The separate addView
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.summa_layout_fragment_profile_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutFragmentProfileGiftBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // The order fixes which id is reported. If both children are absent, the message names
    // empty_container, because its lookup runs first.
    missingId: {
      id = R.id.empty_container;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.gift_recyclerview;
      RecyclerView giftRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (giftRecyclerview == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed. A root of another type is reported as
      // a ClassCastException only when both children exist.
      return new SummaLayoutFragmentProfileGiftBinding((ConstraintLayout) rootView, emptyContainer,
          giftRecyclerview);
    }
    // id holds the id of the lookup that broke out, for example R.id.gift_recyclerview when only
    // the RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
