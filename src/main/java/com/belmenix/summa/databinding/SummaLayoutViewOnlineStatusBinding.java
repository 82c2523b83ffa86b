/*
 * Turns an inflated summa_layout_view_online_status into typed fields, with the root exposed
 * twice: through getRoot and through the public rootView field. inflate loads the layout without
 * attaching it, adds it to the parent only when asked, and hands it to bind. bind looks up three
 * children by id and throws, naming the first one it cannot find.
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
 * Holds the children of summa_layout_view_online_status, each found once by id in bind. Every field
 * is non-null once an instance exists, so callers never check for null.
 */
public final class SummaLayoutViewOnlineStatusBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this private field apart from the public rootView; bind passes
   * the same cast object to both.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final LinearLayout onlineGroup;

  @NonNull
  public final ImageView onlineIcon;

  @NonNull
  public final TextView onlineText;

  /**
   * Same object as getRoot(): the layout's root carries the id root_view.
   */
  @NonNull
  public final LinearLayout rootView;

  private SummaLayoutViewOnlineStatusBinding(@NonNull LinearLayout rootView_, @NonNull LinearLayout onlineGroup, @NonNull ImageView onlineIcon, @NonNull TextView onlineText, @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.onlineGroup = onlineGroup;
    this.onlineIcon = onlineIcon;
    this.onlineText = onlineText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static SummaLayoutViewOnlineStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutViewOnlineStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the returned view as the inflated root; the parent is used only for layout
    // params.
    View root = inflater.inflate(R.layout.summa_layout_view_online_status, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutViewOnlineStatusBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Any failed lookup breaks to the throw below, with id left at the lookup that failed. For
    // example, a missing online_icon yields a message naming online_icon.
    missingId: {
      id = R.id.online_group;
      LinearLayout onlineGroup = ViewBindings.findChildViewById(rootView, id);
      if (onlineGroup == null) {
        break missingId;
      }

      id = R.id.online_icon;
      ImageView onlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (onlineIcon == null) {
        break missingId;
      }

      id = R.id.online_text;
      TextView onlineText = ViewBindings.findChildViewById(rootView, id);
      if (onlineText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout twice, so a root of another type throws a
      // ClassCastException before any instance exists.
      return new SummaLayoutViewOnlineStatusBinding((LinearLayout) rootView, onlineGroup, onlineIcon, onlineText, (LinearLayout) rootView);
    }
    // getResourceName gives the package:type/name form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
