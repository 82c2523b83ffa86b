/*
 * Binds the summa_layout_adapter_media_video layout: an FCImageView headView, an ImageView
 * muteView and a platform VideoView, all under a ConstraintLayout root. inflate builds the root
 * detached, optionally adds it to the parent, then calls bind. bind resolves the three ids in a
 * fixed order and constructs the binding only when all of them are found.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmenix.pictureservice.view.FCImageView;
import com.belmenix.summa.R;

public final class SummaLayoutAdapterMediaVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FCImageView headView;

  @NonNull
  public final ImageView muteView;

  @NonNull
  public final VideoView videoView;

  private SummaLayoutAdapterMediaVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FCImageView headView, @NonNull ImageView muteView, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.headView = headView;
    this.muteView = muteView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutAdapterMediaVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the returned root
    // starts without any.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutAdapterMediaVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.summa_layout_adapter_media_video, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutAdapterMediaVideoBinding bind(@NonNull View rootView) {
    // On the first missing view, jumps to the error below with that view's id.
    int id;
    // Lookups run head_view, mute_view, video_view; if both head_view and video_view were absent,
    // the error names head_view, because the first failure ends the block.
    missingId: {
      id = R.id.head_view;
      FCImageView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.mute_view;
      ImageView muteView = ViewBindings.findChildViewById(rootView, id);
      if (muteView == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new SummaLayoutAdapterMediaVideoBinding((ConstraintLayout) rootView, headView,
          muteView, videoView);
    }
    // For a missing mute view, id still holds R.id.mute_view from its assignment, so the thrown
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
