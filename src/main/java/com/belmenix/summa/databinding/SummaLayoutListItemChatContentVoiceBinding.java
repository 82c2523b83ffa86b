/*
 * Wraps the voice chat-item layout: an error image, an icon, a RelativeLayout container, a
 * duration text and a tips view under a RelativeLayout root. inflate feeds the new view to bind,
 * which resolves the five children by id in a fixed order. bind returns a holder only when every
 * lookup succeeds; otherwise it throws a NullPointerException with the first missing id's name.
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

import com.belmenix.summa.R;

/**
 * Holds the views of summa_layout_list_item_chat_content_voice. Instances come only from bind,
 * which rejects any missing view, so every public field is non-null once constructed.
 */
public final class SummaLayoutListItemChatContentVoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chatVoiceErrorImage;

  @NonNull
  public final ImageView chatVoiceIcon;

  /**
   * A child found by id and typed RelativeLayout, separate from rootView, which comes from the
   * bind argument.
   */
  @NonNull
  public final RelativeLayout chatVoiceLayout;

  @NonNull
  public final TextView chatVoiceTimeLength;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View chatVoiceTips;

  private SummaLayoutListItemChatContentVoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView chatVoiceErrorImage, @NonNull ImageView chatVoiceIcon,
      @NonNull RelativeLayout chatVoiceLayout, @NonNull TextView chatVoiceTimeLength,
      @NonNull View chatVoiceTips) {
    this.rootView = rootView;
    this.chatVoiceErrorImage = chatVoiceErrorImage;
    this.chatVoiceIcon = chatVoiceIcon;
    this.chatVoiceLayout = chatVoiceLayout;
    this.chatVoiceTimeLength = chatVoiceTimeLength;
    this.chatVoiceTips = chatVoiceTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutListItemChatContentVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lends layout params during inflation, and attachment is done afterwards.
   * Passing attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static SummaLayoutListItemChatContentVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.summa_layout_list_item_chat_content_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutListItemChatContentVoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The five lookups share one exit through the label. Because id is updated before each search,
    // a break carries the failed id out. With the icon and the tips view both absent, only
    // chat_voice_icon is reported, since it is checked earlier.
    missingId: {
      id = R.id.chat_voice_error_image;
      ImageView chatVoiceErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (chatVoiceErrorImage == null) {
        break missingId;
      }

      id = R.id.chat_voice_icon;
      ImageView chatVoiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatVoiceIcon == null) {
        break missingId;
      }

      id = R.id.chat_voice_layout;
      RelativeLayout chatVoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatVoiceLayout == null) {
        break missingId;
      }

      id = R.id.chat_voice_time_length;
      TextView chatVoiceTimeLength = ViewBindings.findChildViewById(rootView, id);
      if (chatVoiceTimeLength == null) {
        break missingId;
      }

      id = R.id.chat_voice_tips;
      View chatVoiceTips = ViewBindings.findChildViewById(rootView, id);
      if (chatVoiceTips == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the layout root to be a
      // RelativeLayout.
      return new SummaLayoutListItemChatContentVoiceBinding((RelativeLayout) rootView,
          chatVoiceErrorImage, chatVoiceIcon, chatVoiceLayout, chatVoiceTimeLength, chatVoiceTips);
    }
    // The numeric id is turned into its package:type/entry name so the exception message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
