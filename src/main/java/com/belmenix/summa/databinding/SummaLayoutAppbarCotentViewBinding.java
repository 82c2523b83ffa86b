/*
 * Binds the summa_layout_appbar_cotent_view layout, exposing an FCImageView, a plain View
 * videoCover, an ImageView videoView and the root itself under a second name. The inflate methods
 * create the detached root, attach it to the given parent on request and pass it to bind. bind
 * looks up three ids and throws a NullPointerException naming the first one missing.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmenix.pictureservice.view.FCImageView;
import com.belmenix.summa.R;

public final class SummaLayoutAppbarCotentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FCImageView imageView;

  /**
   * Same object as rootView: bind fills it with the cast root rather than a lookup, so it can
   * never be the missing view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View videoCover;

  @NonNull
  public final ImageView videoView;

  private SummaLayoutAppbarCotentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FCImageView imageView, @NonNull ConstraintLayout rootLayout,
      @NonNull View videoCover, @NonNull ImageView videoView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.videoCover = videoCover;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutAppbarCotentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutAppbarCotentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.summa_layout_appbar_cotent_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutAppbarCotentViewBinding bind(@NonNull View rootView) {
    // On the first missing view, jumps to the error below with that view's id.
    int id;
    missingId: {
      id = R.id.image_view;
      FCImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // This cast runs only after image_view is found, so a missing image_view is still reported
      // by the error path, while a root of another type fails here with a ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.video_cover;
      View videoCover = ViewBindings.findChildViewById(rootView, id);
      if (videoCover == null) {
        break missingId;
      }

      id = R.id.video_view;
      // The result is assigned to an ImageView, so the view with id video_view must be an
      // ImageView or the assignment throws a ClassCastException.
      ImageView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new SummaLayoutAppbarCotentViewBinding((ConstraintLayout) rootView, imageView,
          rootLayout, videoCover, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
