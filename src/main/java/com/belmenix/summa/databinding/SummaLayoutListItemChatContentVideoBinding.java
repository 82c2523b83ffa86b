/*
 * Wraps the video chat-item layout: a cover image, an error image and a ConstraintLayout container
 * under a RelativeLayout root. inflate hands the inflated view to bind, which looks up the three
 * children by id in order. bind builds the holder only when all are present and otherwise throws,
 * naming the first id not found.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmenix.pictureservice.view.FCImageView;
import com.belmenix.summa.R;

/**
 * Holds the views of summa_layout_list_item_chat_content_video. Instances come only from bind,
 * which rejects any missing view, so every public field is non-null once constructed.
 */
public final class SummaLayoutListItemChatContentVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FCImageView chatVideoCover;

  @NonNull
  public final ImageView chatVideoErrorImage;

  /**
   * Typed as the androidx ConstraintLayout, so the layout must use that class, or a subclass,
   * under this id.
   */
  @NonNull
  public final ConstraintLayout chatVideoLayout;

  private SummaLayoutListItemChatContentVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull FCImageView chatVideoCover, @NonNull ImageView chatVideoErrorImage,
      @NonNull ConstraintLayout chatVideoLayout) {
    this.rootView = rootView;
    this.chatVideoCover = chatVideoCover;
    this.chatVideoErrorImage = chatVideoErrorImage;
    this.chatVideoLayout = chatVideoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutListItemChatContentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent provides layout params only, and attachment is manual. With attachToParent true, a
   * null parent fails at addView.
   */
  @NonNull
  public static SummaLayoutListItemChatContentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.summa_layout_list_item_chat_content_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutListItemChatContentVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup records its id before searching, so the break leaves id on the missing view. If
    // the cover is missing, the error image and container are never searched and only
    // chat_video_cover is reported.
    missingId: {
      id = R.id.chat_video_cover;
      FCImageView chatVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (chatVideoCover == null) {
        break missingId;
      }

      id = R.id.chat_video_error_image;
      ImageView chatVideoErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (chatVideoErrorImage == null) {
        break missingId;
      }

      id = R.id.chat_video_layout;
      ConstraintLayout chatVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatVideoLayout == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // here.
      return new SummaLayoutListItemChatContentVideoBinding((RelativeLayout) rootView,
          chatVideoCover, chatVideoErrorImage, chatVideoLayout);
    }
    // getResourceName renders the failed id as package:type/entry, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
