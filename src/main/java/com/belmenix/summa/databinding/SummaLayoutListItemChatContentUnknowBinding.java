/*
 * Wraps a layout whose root is itself a TextView and which has no children to resolve. bind only
 * rejects null and casts, so it never throws the missing-view error the other holders use.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belmenix.summa.R;

/**
 * The layout exposes no child ids, so this binding holds only the root.
 */
public final class SummaLayoutListItemChatContentUnknowBinding implements ViewBinding {
  /**
   * The only field; getRoot returns it typed as TextView.
   */
  @NonNull
  private final TextView rootView;

  private SummaLayoutListItemChatContentUnknowBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutListItemChatContentUnknowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutListItemChatContentUnknowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.summa_layout_list_item_chat_content_unknow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutListItemChatContentUnknowBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so a null argument is caught here with a plain
    // "rootView" message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails this cast with ClassCastException.
    return new SummaLayoutListItemChatContentUnknowBinding((TextView) rootView);
  }
}
