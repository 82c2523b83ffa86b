/*
 * Gives typed access to an emoji container layout whose root FrameLayout is the only bound view.
 * bind looks up no children: after a null check it casts the root and stores it twice, so
 * chatboxRoomEmojiGroup and getRoot return the same object.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belmenix.summa.R;

/**
 * Holds the views of summa_layout_view_emoji. Instances come only from bind,
 * which rejects any missing view, so every public field is non-null once constructed.
 */
public final class SummaLayoutViewEmojiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout chatboxRoomEmojiGroup;

  private SummaLayoutViewEmojiBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout chatboxRoomEmojiGroup) {
    this.rootView = rootView;
    this.chatboxRoomEmojiGroup = chatboxRoomEmojiGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutViewEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutViewEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.summa_layout_view_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Failure is limited to two cases: a null root, which throws NullPointerException with the text
   * rootView, and a root whose type is not FrameLayout.
   */
  @NonNull
  public static SummaLayoutViewEmojiBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast here and again in the constructor call, and both casts yield the same
    // reference.
    FrameLayout chatboxRoomEmojiGroup = (FrameLayout) rootView;

    return new SummaLayoutViewEmojiBinding((FrameLayout) rootView, chatboxRoomEmojiGroup);
  }
}
