/*
 * Binds the chat room layout to typed view references. inflate builds the tree from
 * R.layout.summa_layout_fragment_chat_room, optionally adds it to a parent, and hands the root to
 * bind. bind looks up each required child by id and passes them all to the private constructor. If
 * any id is absent, bind throws a NullPointerException naming the first missing one, so a partial
 * binding is never returned. The resulting object only holds final references and does not change
 * any view itself.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.auv.fun.emojilibs.EmojiconEditText;
import com.kaisengao.likeview.like.KsgLikeView;
import com.belmenix.pictureservice.view.FCHeadImageView;
import com.belmenix.pictureservice.view.FCImageView;
import com.belmenix.summa.R;
import com.belmenix.summa.ui.chat.AdjustSizeRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Exposes each required child of the chat room layout as a final public field, filled once by bind
 * and never reassigned after construction.
 */
public final class SummaLayoutFragmentChatRoomBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to AdjustSizeRelativeLayout before any child
   * lookup, so a root of another class throws ClassCastException even when every child is present.
   */
  @NonNull
  private final AdjustSizeRelativeLayout rootView;

  /**
   * Not looked up by id: bind passes the same cast root for this field and for rootView, so the
   * two always refer to one object.
   */
  @NonNull
  public final AdjustSizeRelativeLayout adjustSizeLayout;

  @NonNull
  public final LinearLayout chatCallLayout;

  @NonNull
  public final ImageView chatEmojiView;

  @NonNull
  public final KsgLikeView chatFloatHeart;

  @NonNull
  public final FrameLayout chatNoMsg;

  @NonNull
  public final FCHeadImageView chatNoMsgHead;

  @NonNull
  public final TextView chatNoMsgText;

  @NonNull
  public final ConstraintLayout chatTextLay;

  @NonNull
  public final ImageView chatToolGallery;

  @NonNull
  public final ImageView chatToolGift;

  @NonNull
  public final LinearLayout chatToolLay;

  @NonNull
  public final EmojiconEditText editInput;

  /**
   * Typed as plain View, so bind accepts a view of any class under editing_cover.
   */
  @NonNull
  public final View editingCover;

  @NonNull
  public final ConstraintLayout funcLayout;

  @NonNull
  public final LinearLayout funcLayoutMoreLayout;

  @NonNull
  public final FCHeadImageView mentionHead;

  @NonNull
  public final LinearLayout mentionLayout;

  @NonNull
  public final FCImageView mentionRoleImage;

  @NonNull
  public final TextView mentionRoleName;

  @NonNull
  public final TextView mentionText;

  @NonNull
  public final TextView newMsgNum;

  @NonNull
  public final CardView newMsgNumCard;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView sendMsg;

  @NonNull
  public final TextView tcpConnecting;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Called only from bind, which has already rejected every null. The constructor stores each
   * argument unchanged and does no checks of its own.
   */
  private SummaLayoutFragmentChatRoomBinding(@NonNull AdjustSizeRelativeLayout rootView,
      @NonNull AdjustSizeRelativeLayout adjustSizeLayout, @NonNull LinearLayout chatCallLayout,
      @NonNull ImageView chatEmojiView, @NonNull KsgLikeView chatFloatHeart,
      @NonNull FrameLayout chatNoMsg, @NonNull FCHeadImageView chatNoMsgHead,
      @NonNull TextView chatNoMsgText, @NonNull ConstraintLayout chatTextLay,
      @NonNull ImageView chatToolGallery, @NonNull ImageView chatToolGift,
      @NonNull LinearLayout chatToolLay, @NonNull EmojiconEditText editInput,
      @NonNull View editingCover, @NonNull ConstraintLayout funcLayout,
      @NonNull LinearLayout funcLayoutMoreLayout, @NonNull FCHeadImageView mentionHead,
      @NonNull LinearLayout mentionLayout, @NonNull FCImageView mentionRoleImage,
      @NonNull TextView mentionRoleName, @NonNull TextView mentionText, @NonNull TextView newMsgNum,
      @NonNull CardView newMsgNumCard, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView sendMsg,
      @NonNull TextView tcpConnecting, @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.adjustSizeLayout = adjustSizeLayout;
    this.chatCallLayout = chatCallLayout;
    this.chatEmojiView = chatEmojiView;
    this.chatFloatHeart = chatFloatHeart;
    this.chatNoMsg = chatNoMsg;
    this.chatNoMsgHead = chatNoMsgHead;
    this.chatNoMsgText = chatNoMsgText;
    this.chatTextLay = chatTextLay;
    this.chatToolGallery = chatToolGallery;
    this.chatToolGift = chatToolGift;
    this.chatToolLay = chatToolLay;
    this.editInput = editInput;
    this.editingCover = editingCover;
    this.funcLayout = funcLayout;
    this.funcLayoutMoreLayout = funcLayoutMoreLayout;
    this.mentionHead = mentionHead;
    this.mentionLayout = mentionLayout;
    this.mentionRoleImage = mentionRoleImage;
    this.mentionRoleName = mentionRoleName;
    this.mentionText = mentionText;
    this.newMsgNum = newMsgNum;
    this.newMsgNumCard = newMsgNumCard;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.sendMsg = sendMsg;
    this.tcpConnecting = tcpConnecting;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public AdjustSizeRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's layout_ attributes have no
   * container to build LayoutParams from, and the caller must add the root itself.
   */
  @NonNull
  public static SummaLayoutFragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutFragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so parent only supplies
    // LayoutParams here and the explicit addView below does the attaching. attachToParent true
    // with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.summa_layout_fragment_chat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required child is missing, the root has already been
    // added to parent when bind throws.
    return bind(root);
  }

  /**
   * Requires rootView to be the root of this layout. Returns a binding only when all listed ids
   * are found beneath it, otherwise throws.
   */
  @NonNull
  public static SummaLayoutFragmentChatRoomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in this fixed order and stop at the first null, so only one missing id is ever
    // reported: if edit_input and send_msg are both absent, the message names edit_input.
    missingId: {
      AdjustSizeRelativeLayout adjustSizeLayout = (AdjustSizeRelativeLayout) rootView;

      id = R.id.chat_call_layout;
      // findChildViewById searches the descendants of rootView rather than rootView itself. Its
      // generic result is cast to the declared type on assignment, so a view of the wrong class
      // under this id throws ClassCastException rather than being reported as missing.
      LinearLayout chatCallLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatCallLayout == null) {
        break missingId;
      }

      id = R.id.chat_emoji_view;
      ImageView chatEmojiView = ViewBindings.findChildViewById(rootView, id);
      if (chatEmojiView == null) {
        break missingId;
      }

      id = R.id.chat_float_heart;
      KsgLikeView chatFloatHeart = ViewBindings.findChildViewById(rootView, id);
      if (chatFloatHeart == null) {
        break missingId;
      }

      id = R.id.chat_no_msg;
      FrameLayout chatNoMsg = ViewBindings.findChildViewById(rootView, id);
      if (chatNoMsg == null) {
        break missingId;
      }

      id = R.id.chat_no_msg_head;
      FCHeadImageView chatNoMsgHead = ViewBindings.findChildViewById(rootView, id);
      if (chatNoMsgHead == null) {
        break missingId;
      }

      id = R.id.chat_no_msg_text;
      TextView chatNoMsgText = ViewBindings.findChildViewById(rootView, id);
      if (chatNoMsgText == null) {
        break missingId;
      }

      id = R.id.chat_text_lay;
      ConstraintLayout chatTextLay = ViewBindings.findChildViewById(rootView, id);
      if (chatTextLay == null) {
        break missingId;
      }

      id = R.id.chat_tool_gallery;
      ImageView chatToolGallery = ViewBindings.findChildViewById(rootView, id);
      if (chatToolGallery == null) {
        break missingId;
      }

      id = R.id.chat_tool_gift;
      ImageView chatToolGift = ViewBindings.findChildViewById(rootView, id);
      if (chatToolGift == null) {
        break missingId;
      }

      id = R.id.chat_tool_lay;
      LinearLayout chatToolLay = ViewBindings.findChildViewById(rootView, id);
      if (chatToolLay == null) {
        break missingId;
      }

      id = R.id.edit_input;
      EmojiconEditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.editing_cover;
      View editingCover = ViewBindings.findChildViewById(rootView, id);
      if (editingCover == null) {
        break missingId;
      }

      id = R.id.func_layout;
      ConstraintLayout funcLayout = ViewBindings.findChildViewById(rootView, id);
      if (funcLayout == null) {
        break missingId;
      }

      id = R.id.func_layout_more_layout;
      LinearLayout funcLayoutMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (funcLayoutMoreLayout == null) {
        break missingId;
      }

      id = R.id.mention_head;
      FCHeadImageView mentionHead = ViewBindings.findChildViewById(rootView, id);
      if (mentionHead == null) {
        break missingId;
      }

      id = R.id.mention_layout;
      LinearLayout mentionLayout = ViewBindings.findChildViewById(rootView, id);
      if (mentionLayout == null) {
        break missingId;
      }

      id = R.id.mention_role_image;
      FCImageView mentionRoleImage = ViewBindings.findChildViewById(rootView, id);
      if (mentionRoleImage == null) {
        break missingId;
      }

      id = R.id.mention_role_name;
      TextView mentionRoleName = ViewBindings.findChildViewById(rootView, id);
      if (mentionRoleName == null) {
        break missingId;
      }

      id = R.id.mention_text;
      TextView mentionText = ViewBindings.findChildViewById(rootView, id);
      if (mentionText == null) {
        break missingId;
      }

      id = R.id.new_msg_num;
      TextView newMsgNum = ViewBindings.findChildViewById(rootView, id);
      if (newMsgNum == null) {
        break missingId;
      }

      id = R.id.new_msg_num_card;
      CardView newMsgNumCard = ViewBindings.findChildViewById(rootView, id);
      if (newMsgNumCard == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.send_msg;
      ImageView sendMsg = ViewBindings.findChildViewById(rootView, id);
      if (sendMsg == null) {
        break missingId;
      }

      id = R.id.tcp_connecting;
      TextView tcpConnecting = ViewBindings.findChildViewById(rootView, id);
      if (tcpConnecting == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // rootView is cast again here to match the constructor's parameter type. It is the same
      // object as adjustSizeLayout from the start of the block.
      return new SummaLayoutFragmentChatRoomBinding((AdjustSizeRelativeLayout) rootView,
          adjustSizeLayout, chatCallLayout, chatEmojiView, chatFloatHeart, chatNoMsg,
          chatNoMsgHead, chatNoMsgText, chatTextLay, chatToolGallery, chatToolGift, chatToolLay,
          editInput, editingCover, funcLayout, funcLayoutMoreLayout, mentionHead, mentionLayout,
          mentionRoleImage, mentionRoleName, mentionText, newMsgNum, newMsgNumCard, recyclerView,
          refreshLayout, sendMsg, tcpConnecting, topLayout);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName turns the
    // integer id into its package:type/entry name, for example one ending in id/send_msg, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signalled as NullPointerException even though nothing was dereferenced, so callers see the
    // missing view's resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
