/*
 * Binds the photo wall item's root and four children to typed fields: a cover view, an image view,
 * and lock and video image views. inflate builds the tree and calls bind. bind looks children up
 * in order, casts the root between the third and fourth lookups, and throws with the resource name
 * of the first absent child.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmenix.pictureservice.view.FCImageView;
import com.belmenix.summa.R;

/**
 * Holds the views of summa_layout_list_item_photowall. Instances come only from bind,
 * which rejects any missing view, so every public field is non-null once constructed.
 */
public final class SummaLayoutListItemPhotowallBinding implements ViewBinding {
  /**
   * Backs getRoot and holds the same FrameLayout as the public rootView field.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final View coverBg;

  @NonNull
  public final FCImageView headView;

  @NonNull
  public final ImageView lockView;

  /**
   * Public handle on the root itself; bind fills both this and rootView_ from the one root view.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView videoView;

  private SummaLayoutListItemPhotowallBinding(@NonNull FrameLayout rootView_, @NonNull View coverBg,
      @NonNull FCImageView headView, @NonNull ImageView lockView, @NonNull FrameLayout rootView,
      @NonNull ImageView videoView) {
    this.rootView_ = rootView_;
    this.coverBg = coverBg;
    this.headView = headView;
    this.lockView = lockView;
    this.rootView = rootView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static SummaLayoutListItemPhotowallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached root, with no container supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutListItemPhotowallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so any parent only shapes layout params. A true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.summa_layout_list_item_photowall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutListItemPhotowallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.cover_bg;
      View coverBg = ViewBindings.findChildViewById(rootView, id);
      if (coverBg == null) {
        break missingId;
      }

      id = R.id.head_view;
      FCImageView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.lock_view;
      ImageView lockView = ViewBindings.findChildViewById(rootView, id);
      if (lockView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException. This happens only
      // after cover_bg, head_view and lock_view were found, so a missing one of those is reported
      // first.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.video_view;
      ImageView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The names cross over: the cast parameter fills the private rootView_ field, and the local
      // rootView_ fills the public rootView field. Both are the same view.
      return new SummaLayoutListItemPhotowallBinding((FrameLayout) rootView, coverBg, headView,
          lockView, rootView_, videoView);
    }
    // id holds the failed lookup here, for example video_view when only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
