/*
 * Ties the seven child views of the chat frame list item to typed fields, so callers reach them
 * without their own id lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind finds each child in a fixed order and, at the first absent one, throws with that id's
 * resource name. getRoot then returns the tree's top view for attaching to a list or screen.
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

import com.belmenix.pictureservice.view.FCHeadImageView;
import com.belmenix.summa.R;

/**
 * Holds the views of summa_layout_list_item_chat_frame. Instances come only from bind,
 * which rejects any missing view, so every public field is non-null once constructed.
 */
public final class SummaLayoutListItemChatFrameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chatDateTime;

  @NonNull
  public final View chatDiscussFeedGroup;

  @NonNull
  public final FCHeadImageView chatFrameHead;

  @NonNull
  public final ImageView chatVipView;

  @NonNull
  public final View highlightArea;

  @NonNull
  public final RelativeLayout itemFrame;

  @NonNull
  public final TextView newMsgTag;

  /**
   * Reached only from bind after every lookup has returned non-null, so no argument is checked
   * again here.
   */
  private SummaLayoutListItemChatFrameBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chatDateTime, @NonNull View chatDiscussFeedGroup,
      @NonNull FCHeadImageView chatFrameHead, @NonNull ImageView chatVipView,
      @NonNull View highlightArea, @NonNull RelativeLayout itemFrame, @NonNull TextView newMsgTag) {
    this.rootView = rootView;
    this.chatDateTime = chatDateTime;
    this.chatDiscussFeedGroup = chatDiscussFeedGroup;
    this.chatFrameHead = chatFrameHead;
    this.chatVipView = chatVipView;
    this.highlightArea = highlightArea;
    this.itemFrame = itemFrame;
    this.newMsgTag = newMsgTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutListItemChatFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the returned
    // root is detached and has none.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutListItemChatFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the parent only shapes layout params and attaching happens
    // in the next step. A true attachToParent therefore needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.summa_layout_list_item_chat_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutListItemChatFrameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break leaves it on the view that was not found. For
    // example, with chat_date_time present and chat_discuss_feed_group absent, the second check
    // breaks and the message names chat_discuss_feed_group.
    missingId: {
      id = R.id.chat_date_time;
      TextView chatDateTime = ViewBindings.findChildViewById(rootView, id);
      if (chatDateTime == null) {
        break missingId;
      }

      id = R.id.chat_discuss_feed_group;
      View chatDiscussFeedGroup = ViewBindings.findChildViewById(rootView, id);
      if (chatDiscussFeedGroup == null) {
        break missingId;
      }

      id = R.id.chat_frame_head;
      // The result is cast to the declared type, so a child with this id that is not an
      // FCHeadImageView raises ClassCastException rather than the missing-view exception.
      FCHeadImageView chatFrameHead = ViewBindings.findChildViewById(rootView, id);
      if (chatFrameHead == null) {
        break missingId;
      }

      id = R.id.chat_vip_view;
      ImageView chatVipView = ViewBindings.findChildViewById(rootView, id);
      if (chatVipView == null) {
        break missingId;
      }

      id = R.id.highlight_area;
      View highlightArea = ViewBindings.findChildViewById(rootView, id);
      if (highlightArea == null) {
        break missingId;
      }

      id = R.id.item_frame;
      RelativeLayout itemFrame = ViewBindings.findChildViewById(rootView, id);
      if (itemFrame == null) {
        break missingId;
      }

      id = R.id.new_msg_tag;
      TextView newMsgTag = ViewBindings.findChildViewById(rootView, id);
      if (newMsgTag == null) {
        break missingId;
      }

      // The root is cast only after every lookup, so a root that is not a RelativeLayout passes
      // the id checks and then fails with ClassCastException.
      return new SummaLayoutListItemChatFrameBinding((RelativeLayout) rootView, chatDateTime,
          chatDiscussFeedGroup, chatFrameHead, chatVipView, highlightArea, itemFrame, newMsgTag);
    }
    // getResourceName gives a package:id/entry name, which the message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
