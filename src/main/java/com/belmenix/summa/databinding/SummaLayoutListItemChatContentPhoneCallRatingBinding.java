/*
 * Wraps the phone-call rating chat-item layout: a rating bar, four text views and a tag container
 * under a LinearLayout root. inflate passes the new view to bind, which resolves the six children
 * by id in a fixed sequence. bind returns a fully populated holder or throws a
 * NullPointerException naming the first absent id. Nothing is mutable after construction, so
 * callers read views straight from the public fields.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmenix.summa.R;

/**
 * Holds the views of summa_layout_list_item_chat_content_phone_call_rating. Instances come only from bind,
 * which rejects any missing view, so every public field is non-null once constructed.
 */
public final class SummaLayoutListItemChatContentPhoneCallRatingBinding implements ViewBinding {
  /**
   * The same view bind was given, typed LinearLayout so getRoot needs no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A framework RatingBar; bind finds it by id like the text views, with no special handling.
   */
  @NonNull
  public final RatingBar chatPhoneCallRatingBar;

  @NonNull
  public final TextView chatPhoneCallRatingBtn;

  @NonNull
  public final TextView chatPhoneCallRatingConsume;

  @NonNull
  public final TextView chatPhoneCallRatingDuration;

  @NonNull
  public final TextView chatPhoneCallRatingTitle;

  /**
   * Declared as LinearLayout, so whatever the layout places under chat_phone_call_tags must be a
   * LinearLayout or a subclass for callers' use of this type to hold.
   */
  @NonNull
  public final LinearLayout chatPhoneCallTags;

  private SummaLayoutListItemChatContentPhoneCallRatingBinding(@NonNull LinearLayout rootView,
      @NonNull RatingBar chatPhoneCallRatingBar, @NonNull TextView chatPhoneCallRatingBtn,
      @NonNull TextView chatPhoneCallRatingConsume, @NonNull TextView chatPhoneCallRatingDuration,
      @NonNull TextView chatPhoneCallRatingTitle, @NonNull LinearLayout chatPhoneCallTags) {
    this.rootView = rootView;
    this.chatPhoneCallRatingBar = chatPhoneCallRatingBar;
    this.chatPhoneCallRatingBtn = chatPhoneCallRatingBtn;
    this.chatPhoneCallRatingConsume = chatPhoneCallRatingConsume;
    this.chatPhoneCallRatingDuration = chatPhoneCallRatingDuration;
    this.chatPhoneCallRatingTitle = chatPhoneCallRatingTitle;
    this.chatPhoneCallTags = chatPhoneCallTags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutListItemChatContentPhoneCallRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only, with attachment done manually afterwards. Calling with
   * attachToParent true and a null parent fails at addView.
   */
  @NonNull
  public static SummaLayoutListItemChatContentPhoneCallRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.summa_layout_list_item_chat_content_phone_call_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutListItemChatContentPhoneCallRatingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // All six lookups share one exit. Each assigns id first, so the break carries the missing
    // view's id out of the block. Order decides what is reported: if the duration and title views
    // are both absent, the message names chat_phone_call_rating_duration because it is checked
    // first.
    missingId: {
      id = R.id.chat_phone_call_rating_bar;
      RatingBar chatPhoneCallRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (chatPhoneCallRatingBar == null) {
        break missingId;
      }

      id = R.id.chat_phone_call_rating_btn;
      TextView chatPhoneCallRatingBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatPhoneCallRatingBtn == null) {
        break missingId;
      }

      id = R.id.chat_phone_call_rating_consume;
      TextView chatPhoneCallRatingConsume = ViewBindings.findChildViewById(rootView, id);
      if (chatPhoneCallRatingConsume == null) {
        break missingId;
      }

      id = R.id.chat_phone_call_rating_duration;
      TextView chatPhoneCallRatingDuration = ViewBindings.findChildViewById(rootView, id);
      if (chatPhoneCallRatingDuration == null) {
        break missingId;
      }

      id = R.id.chat_phone_call_rating_title;
      TextView chatPhoneCallRatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatPhoneCallRatingTitle == null) {
        break missingId;
      }

      id = R.id.chat_phone_call_tags;
      LinearLayout chatPhoneCallTags = ViewBindings.findChildViewById(rootView, id);
      if (chatPhoneCallTags == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast requires the layout root to be a
      // LinearLayout, otherwise ClassCastException is thrown here.
      return new SummaLayoutListItemChatContentPhoneCallRatingBinding((LinearLayout) rootView,
          chatPhoneCallRatingBar, chatPhoneCallRatingBtn, chatPhoneCallRatingConsume,
          chatPhoneCallRatingDuration, chatPhoneCallRatingTitle, chatPhoneCallTags);
    }
    // Turns the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
