/*
 * Binds the feed media item layout, a ConstraintLayout root, to typed fields for sixteen children
 * of mixed types. These include standard ImageView, TextView and ProgressBar widgets,
 * ConstraintLayout groups, a BigImageView, an ExoPlayer PlayerView, a ContentLoadingProgressBar
 * and several project views. Both inflate overloads end in bind, which walks the ids in a fixed
 * order. It either constructs the holder with every field set or throws naming the first absent
 * id. The private constructor only stores references, and nothing is read from or set on the views
 * here.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.piasy.biv.view.BigImageView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.belmenix.pictureservice.view.FCImageView;
import com.belmenix.summa.R;
import com.belmenix.summa.base.view.AppDrawableView;

public final class SummaLayoutFragmentFeedMediaItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain ProgressBar, distinct from mediaVideoProgress, which is a ContentLoadingProgressBar;
   * only the latter has show() and hide() with a built-in delay before appearing and a minimum
   * time shown.
   */
  @NonNull
  public final ProgressBar bottomProgress;

  /**
   * One of four AppDrawableView fields; they share a type, so only the id each was found by tells
   * them apart.
   */
  @NonNull
  public final AppDrawableView coverBlurMask;

  @NonNull
  public final FCImageView coverImg;

  @NonNull
  public final ConstraintLayout coverLay;

  @NonNull
  public final AppDrawableView coverMask;

  @NonNull
  public final BigImageView imgView;

  /**
   * ExoPlayer's PlayerView; it shows no playback until a player is attached to it, which this
   * class never does.
   */
  @NonNull
  public final PlayerView mediaPlayerView;

  @NonNull
  public final ContentLoadingProgressBar mediaVideoProgress;

  @NonNull
  public final TextView payNow;

  @NonNull
  public final ImageView unlockBtnImg;

  @NonNull
  public final AppDrawableView unlockBtnLay;

  @NonNull
  public final AppDrawableView unlockConfirmBtnLay;

  @NonNull
  public final TextView unlockNow;

  @NonNull
  public final TextView unlockViewCount;

  @NonNull
  public final ImageView videoFlag;

  @NonNull
  public final ConstraintLayout videoLay;

  private SummaLayoutFragmentFeedMediaItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar bottomProgress, @NonNull AppDrawableView coverBlurMask,
      @NonNull FCImageView coverImg, @NonNull ConstraintLayout coverLay,
      @NonNull AppDrawableView coverMask, @NonNull BigImageView imgView,
      @NonNull PlayerView mediaPlayerView, @NonNull ContentLoadingProgressBar mediaVideoProgress,
      @NonNull TextView payNow, @NonNull ImageView unlockBtnImg,
      @NonNull AppDrawableView unlockBtnLay, @NonNull AppDrawableView unlockConfirmBtnLay,
      @NonNull TextView unlockNow, @NonNull TextView unlockViewCount, @NonNull ImageView videoFlag,
      @NonNull ConstraintLayout videoLay) {
    this.rootView = rootView;
    this.bottomProgress = bottomProgress;
    this.coverBlurMask = coverBlurMask;
    this.coverImg = coverImg;
    this.coverLay = coverLay;
    this.coverMask = coverMask;
    this.imgView = imgView;
    this.mediaPlayerView = mediaPlayerView;
    this.mediaVideoProgress = mediaVideoProgress;
    this.payNow = payNow;
    this.unlockBtnImg = unlockBtnImg;
    this.unlockBtnLay = unlockBtnLay;
    this.unlockConfirmBtnLay = unlockConfirmBtnLay;
    this.unlockNow = unlockNow;
    this.unlockViewCount = unlockViewCount;
    this.videoFlag = videoFlag;
    this.videoLay = videoLay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutFragmentFeedMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is built detached and without parent-derived layout params, and the
    // caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutFragmentFeedMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns this layout's root, which bind needs.
    // Attachment is done afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.summa_layout_fragment_feed_media_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutFragmentFeedMediaItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Sixteen lookups run in sequence. id is set before each, so a break leaves it on the failing
    // view, and no later view is searched once one is absent.
    missingId: {
      id = R.id.bottom_progress;
      ProgressBar bottomProgress = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgress == null) {
        break missingId;
      }

      id = R.id.cover_blur_mask;
      AppDrawableView coverBlurMask = ViewBindings.findChildViewById(rootView, id);
      if (coverBlurMask == null) {
        break missingId;
      }

      id = R.id.cover_img;
      FCImageView coverImg = ViewBindings.findChildViewById(rootView, id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.cover_lay;
      ConstraintLayout coverLay = ViewBindings.findChildViewById(rootView, id);
      if (coverLay == null) {
        break missingId;
      }

      id = R.id.cover_mask;
      AppDrawableView coverMask = ViewBindings.findChildViewById(rootView, id);
      if (coverMask == null) {
        break missingId;
      }

      id = R.id.img_view;
      BigImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.media_player_view;
      PlayerView mediaPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayerView == null) {
        break missingId;
      }

      id = R.id.media_video_progress;
      // The generic lookup casts on assignment, so a view with this id that is a plain ProgressBar
      // rather than a ContentLoadingProgressBar throws ClassCastException here instead of reaching
      // the null check.
      ContentLoadingProgressBar mediaVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (mediaVideoProgress == null) {
        break missingId;
      }

      id = R.id.pay_now;
      TextView payNow = ViewBindings.findChildViewById(rootView, id);
      if (payNow == null) {
        break missingId;
      }

      id = R.id.unlock_btn_img;
      ImageView unlockBtnImg = ViewBindings.findChildViewById(rootView, id);
      if (unlockBtnImg == null) {
        break missingId;
      }

      id = R.id.unlock_btn_lay;
      AppDrawableView unlockBtnLay = ViewBindings.findChildViewById(rootView, id);
      if (unlockBtnLay == null) {
        break missingId;
      }

      id = R.id.unlock_confirm_btn_lay;
      AppDrawableView unlockConfirmBtnLay = ViewBindings.findChildViewById(rootView, id);
      if (unlockConfirmBtnLay == null) {
        break missingId;
      }

      id = R.id.unlock_now;
      TextView unlockNow = ViewBindings.findChildViewById(rootView, id);
      if (unlockNow == null) {
        break missingId;
      }

      id = R.id.unlock_view_count;
      TextView unlockViewCount = ViewBindings.findChildViewById(rootView, id);
      if (unlockViewCount == null) {
        break missingId;
      }

      id = R.id.video_flag;
      ImageView videoFlag = ViewBindings.findChildViewById(rootView, id);
      if (videoFlag == null) {
        break missingId;
      }

      id = R.id.video_lay;
      ConstraintLayout videoLay = ViewBindings.findChildViewById(rootView, id);
      if (videoLay == null) {
        break missingId;
      }

      // Every one of the sixteen lookups succeeded to get here; the root cast throws
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new SummaLayoutFragmentFeedMediaItemBinding((ConstraintLayout) rootView, bottomProgress,
          coverBlurMask, coverImg, coverLay, coverMask, imgView, mediaPlayerView, mediaVideoProgress,
          payNow, unlockBtnImg, unlockBtnLay, unlockConfirmBtnLay, unlockNow, unlockViewCount,
          videoFlag, videoLay);
    }
    // Example: if bottom_progress and cover_blur_mask are present but cover_img is missing, the
    // third step breaks with id at cover_img, and its full resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
