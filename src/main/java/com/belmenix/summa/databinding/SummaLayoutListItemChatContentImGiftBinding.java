/*
 * Wraps the gift chat-item layout and exposes its four child views as typed final fields. Both
 * inflate overloads end in bind. bind looks up each view by id under the root and builds the
 * holder only when all of them are found; otherwise it throws, naming the first id it could not
 * find. The object holds no state beyond these references.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmenix.pictureservice.view.FCImageView;
import com.belmenix.summa.R;

/**
 * Holds the views of summa_layout_list_item_chat_content_im_gift. Instances come only from bind,
 * which rejects any missing view, so every public field is non-null once constructed.
 */
public final class SummaLayoutListItemChatContentImGiftBinding implements ViewBinding {
  /**
   * This is the same object bind received, narrowed to RelativeLayout so getRoot can return it
   * without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chatImErrorImage;

  @NonNull
  public final TextView chatImGiftCost;

  @NonNull
  public final FCImageView chatImGiftIcon;

  @NonNull
  public final LinearLayout chatImGiftLayout;

  private SummaLayoutListItemChatContentImGiftBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView chatImErrorImage, @NonNull TextView chatImGiftCost,
      @NonNull FCImageView chatImGiftIcon, @NonNull LinearLayout chatImGiftLayout) {
    this.rootView = rootView;
    this.chatImErrorImage = chatImErrorImage;
    this.chatImGiftCost = chatImGiftCost;
    this.chatImGiftIcon = chatImGiftIcon;
    this.chatImGiftLayout = chatImGiftLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutListItemChatContentImGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false lets the parent supply only layout params, and the view is
   * attached by hand afterwards. Passing attachToParent true therefore needs a non-null parent,
   * because addView is called on it directly.
   */
  @NonNull
  public static SummaLayoutListItemChatContentImGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.summa_layout_list_item_chat_content_im_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutListItemChatContentImGiftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id in id before searching, so a break leaves id on the view that was
    // not found. Checks run in field order and stop at the first miss: if both the cost and icon
    // views are absent, the message names only chat_im_gift_cost.
    missingId: {
      id = R.id.chat_im_error_image;
      ImageView chatImErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (chatImErrorImage == null) {
        break missingId;
      }

      id = R.id.chat_im_gift_cost;
      TextView chatImGiftCost = ViewBindings.findChildViewById(rootView, id);
      if (chatImGiftCost == null) {
        break missingId;
      }

      id = R.id.chat_im_gift_icon;
      FCImageView chatImGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatImGiftIcon == null) {
        break missingId;
      }

      id = R.id.chat_im_gift_layout;
      LinearLayout chatImGiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatImGiftLayout == null) {
        break missingId;
      }

      // The cast expects a RelativeLayout root; any other root type fails here with
      // ClassCastException instead of the missing-view error.
      return new SummaLayoutListItemChatContentImGiftBinding((RelativeLayout) rootView,
          chatImErrorImage, chatImGiftCost, chatImGiftIcon, chatImGiftLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message shows the readable resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
