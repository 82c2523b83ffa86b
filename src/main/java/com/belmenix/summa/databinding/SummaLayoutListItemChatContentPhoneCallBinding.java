/*
 * Wraps the phone-call chat-item layout, whose root is a LinearLayout that also serves as one of
 * the exposed fields. inflate delegates to bind, which looks up the icon and text by id and throws
 * naming the first id not found. The layout field is taken from the root, so it never fails a
 * lookup.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmenix.summa.R;

/**
 * Holds the views of summa_layout_list_item_chat_content_phone_call. Instances come only from bind,
 * which rejects any missing view, so every public field is non-null once constructed.
 */
public final class SummaLayoutListItemChatContentPhoneCallBinding implements ViewBinding {
  /**
   * The root is typed LinearLayout here, so getRoot returns that type directly.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chatPhoneCallIcon;

  @NonNull
  public final LinearLayout chatPhoneCallLayout;

  @NonNull
  public final TextView chatPhoneCallText;

  private SummaLayoutListItemChatContentPhoneCallBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView chatPhoneCallIcon, @NonNull LinearLayout chatPhoneCallLayout,
      @NonNull TextView chatPhoneCallText) {
    this.rootView = rootView;
    this.chatPhoneCallIcon = chatPhoneCallIcon;
    this.chatPhoneCallLayout = chatPhoneCallLayout;
    this.chatPhoneCallText = chatPhoneCallText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutListItemChatContentPhoneCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater. A true attachToParent then calls
   * addView on it, so parent must be non-null in that case.
   */
  @NonNull
  public static SummaLayoutListItemChatContentPhoneCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.summa_layout_list_item_chat_content_phone_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutListItemChatContentPhoneCallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets any failed lookup jump straight to the shared error path with id
    // still set to that lookup's id. If the icon is missing, the text view is never searched.
    missingId: {
      id = R.id.chat_phone_call_icon;
      ImageView chatPhoneCallIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatPhoneCallIcon == null) {
        break missingId;
      }

      // The root doubles as this field without any id check; a root that is not a LinearLayout
      // fails here with ClassCastException.
      LinearLayout chatPhoneCallLayout = (LinearLayout) rootView;

      id = R.id.chat_phone_call_text;
      TextView chatPhoneCallText = ViewBindings.findChildViewById(rootView, id);
      if (chatPhoneCallText == null) {
        break missingId;
      }

      return new SummaLayoutListItemChatContentPhoneCallBinding((LinearLayout) rootView,
          chatPhoneCallIcon, chatPhoneCallLayout, chatPhoneCallText);
    }
    // getResourceName converts the failed id into its package:type/entry name so the exception
    // identifies the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
