/*
 * Wraps a view tree of summa_layout_list_item_user_media, whose FrameLayout root is exposed both
 * by getRoot and by the public field rootView. bind finds foot_view, image_view and title by id
 * and takes the root by cast. It therefore fails only if one of those three is missing or the root
 * is not a FrameLayout.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmenix.pictureservice.view.FCImageView;
import com.belmenix.summa.R;

/**
 * Holds the views of summa_layout_list_item_user_media. Instances come only from bind,
 * which rejects any missing view, so every public field is non-null once constructed.
 */
public final class SummaLayoutListItemUserMediaBinding implements ViewBinding {
  /**
   * Backs getRoot. The trailing underscore keeps it apart from the public rootView field, and bind
   * puts the same FrameLayout in both.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final ImageView footView;

  @NonNull
  public final FCImageView imageView;

  /**
   * Not found by id: bind fills it with the root view itself, so rootView and getRoot() refer to
   * one object.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * Only stores its arguments; the first and fourth are the same FrameLayout when called from
   * bind.
   */
  private SummaLayoutListItemUserMediaBinding(@NonNull FrameLayout rootView_,
      @NonNull ImageView footView, @NonNull FCImageView imageView, @NonNull FrameLayout rootView,
      @NonNull TextView title) {
    this.rootView_ = rootView_;
    this.footView = footView;
    this.imageView = imageView;
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static SummaLayoutListItemUserMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static SummaLayoutListItemUserMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so the new root is returned; parent, if given, only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.summa_layout_list_item_user_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutListItemUserMediaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each search, so a break leaves it on the view that came back null.
    missingId: {
      id = R.id.foot_view;
      ImageView footView = ViewBindings.findChildViewById(rootView, id);
      if (footView == null) {
        break missingId;
      }

      id = R.id.image_view;
      FCImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // No lookup and no null check here; a root that is not a FrameLayout throws
      // ClassCastException. This local goes to the constructor's rootView parameter, while the
      // first argument fills the private rootView_ field. Both are the same object.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SummaLayoutListItemUserMediaBinding((FrameLayout) rootView, footView, imageView,
          rootView_, title);
    }
    // Only foot_view, image_view or title can be reported here; getResourceName turns the id into
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
