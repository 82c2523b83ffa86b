/*
 * Holds typed references to the views of the summa_layout_activity_video_preview layout: an
 * ImageView named closed, an ExoPlayer PlayerView and a ContentLoadingProgressBar. Callers either
 * inflate the layout through one of the two inflate methods, which both end in bind, or hand an
 * already inflated root to bind directly. bind looks up each child by id and throws if any is
 * absent, so a returned binding never holds a null view.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.belmenix.summa.R;

public final class SummaLayoutActivityVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closed;

  @NonNull
  public final PlayerView mediaPlayerView;

  @NonNull
  public final ContentLoadingProgressBar mediaVideoProgress;

  private SummaLayoutActivityVideoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closed, @NonNull PlayerView mediaPlayerView,
      @NonNull ContentLoadingProgressBar mediaVideoProgress) {
    this.rootView = rootView;
    this.closed = closed;
    this.mediaPlayerView = mediaPlayerView;
    this.mediaVideoProgress = mediaVideoProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the inflater use parent to build the root's layout params, while
    // attaching is done by hand just below.
    View root = inflater.inflate(R.layout.summa_layout_activity_video_preview, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws a NullPointerException, which
      // is why the one-argument inflate passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutActivityVideoPreviewBinding bind(@NonNull View rootView) {
    // On the first missing view, jumps to the error below with that view's id.
    int id;
    missingId: {
      id = R.id.closed;
      ImageView closed = ViewBindings.findChildViewById(rootView, id);
      if (closed == null) {
        break missingId;
      }

      id = R.id.media_player_view;
      PlayerView mediaPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayerView == null) {
        break missingId;
      }

      id = R.id.media_video_progress;
      ContentLoadingProgressBar mediaVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (mediaVideoProgress == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException, after all three lookups have succeeded.
      return new SummaLayoutActivityVideoPreviewBinding((ConstraintLayout) rootView, closed,
          mediaPlayerView, mediaVideoProgress);
    }
    // getResourceName returns the full package:type/entry name, so a missing player view ends the
    // message with id/media_player_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
