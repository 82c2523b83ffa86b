/*
 * Wraps the shared-link chat-item layout and exposes its text, image and click-area views, plus
 * the root under a second name. inflate hands the inflated view to bind. bind resolves five
 * children by id in a fixed order and aborts with a NullPointerException naming the first one
 * absent. The holder is immutable once built.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmenix.pictureservice.view.FCImageView;
import com.belmenix.summa.R;

/**
 * Holds the views of summa_layout_list_item_chat_content_link. Instances come only from bind,
 * which rejects any missing view, so every public field is non-null once constructed.
 */
public final class SummaLayoutListItemChatContentLinkBinding implements ViewBinding {
  /**
   * Kept as RelativeLayout so getRoot can return the concrete type without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chatShareLinkCenterImg;

  @NonNull
  public final TextView chatShareLinkDesc;

  @NonNull
  public final FCImageView chatShareLinkHead;

  /**
   * This is the same object as rootView, because bind fills it from the root rather than by a
   * lookup, so the two fields always hold the same view.
   */
  @NonNull
  public final RelativeLayout chatShareLinkRootLayout;

  @NonNull
  public final TextView chatShareLinkTitle;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View clickerArea;

  private SummaLayoutListItemChatContentLinkBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView chatShareLinkCenterImg, @NonNull TextView chatShareLinkDesc,
      @NonNull FCImageView chatShareLinkHead, @NonNull RelativeLayout chatShareLinkRootLayout,
      @NonNull TextView chatShareLinkTitle, @NonNull View clickerArea) {
    this.rootView = rootView;
    this.chatShareLinkCenterImg = chatShareLinkCenterImg;
    this.chatShareLinkDesc = chatShareLinkDesc;
    this.chatShareLinkHead = chatShareLinkHead;
    this.chatShareLinkRootLayout = chatShareLinkRootLayout;
    this.chatShareLinkTitle = chatShareLinkTitle;
    this.clickerArea = clickerArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutListItemChatContentLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout params and attachment happens manually.
   * attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static SummaLayoutListItemChatContentLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.summa_layout_list_item_chat_content_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutListItemChatContentLinkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before every lookup so that a break leaves it naming the view just missed.
    // Order matters: with both desc and title absent, only chat_share_link_desc is reported.
    missingId: {
      id = R.id.chat_share_link_center_img;
      ImageView chatShareLinkCenterImg = ViewBindings.findChildViewById(rootView, id);
      if (chatShareLinkCenterImg == null) {
        break missingId;
      }

      id = R.id.chat_share_link_desc;
      TextView chatShareLinkDesc = ViewBindings.findChildViewById(rootView, id);
      if (chatShareLinkDesc == null) {
        break missingId;
      }

      id = R.id.chat_share_link_head;
      FCImageView chatShareLinkHead = ViewBindings.findChildViewById(rootView, id);
      if (chatShareLinkHead == null) {
        break missingId;
      }

      // The root is reused here with no id check, so this field can never be the one reported
      // missing. The cast also requires a RelativeLayout root.
      RelativeLayout chatShareLinkRootLayout = (RelativeLayout) rootView;

      id = R.id.chat_share_link_title;
      TextView chatShareLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatShareLinkTitle == null) {
        break missingId;
      }

      id = R.id.clicker_area;
      View clickerArea = ViewBindings.findChildViewById(rootView, id);
      if (clickerArea == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as chatShareLinkRootLayout, which is
      // why both fields refer to one object.
      return new SummaLayoutListItemChatContentLinkBinding((RelativeLayout) rootView,
          chatShareLinkCenterImg, chatShareLinkDesc, chatShareLinkHead, chatShareLinkRootLayout,
          chatShareLinkTitle, clickerArea);
    }
    // Reached only through a break. id still holds the failed lookup's id, which getResourceName
    // renders as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
