/*
 * Binds the nine child views of the dialogue message list item to typed fields: image views, text
 * views and plain overlay views. inflate creates the tree from its layout and hands it to bind.
 * bind looks the children up in a fixed order and stops at the first missing one, throwing with
 * that id's resource name. Callers then read the fields instead of searching the tree again.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmenix.pictureservice.view.FCHeadImageView;
import com.belmenix.summa.R;

/**
 * Holds the views of summa_layout_list_item_dialogue_message. Instances come only from bind,
 * which rejects any missing view, so every public field is non-null once constructed.
 */
public final class SummaLayoutListItemDialogueMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a view of any class with the background_mask id passes the lookup with
   * no type check.
   */
  @NonNull
  public final View backgroundMask;

  @NonNull
  public final FCHeadImageView head;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView onlineView;

  @NonNull
  public final View systemNotifyDivider;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView time;

  @NonNull
  public final View touchCover;

  @NonNull
  public final TextView unreadNumber;

  private SummaLayoutListItemDialogueMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundMask, @NonNull FCHeadImageView head, @NonNull TextView name,
      @NonNull ImageView onlineView, @NonNull View systemNotifyDivider, @NonNull TextView text,
      @NonNull TextView time, @NonNull View touchCover, @NonNull TextView unreadNumber) {
    this.rootView = rootView;
    this.backgroundMask = backgroundMask;
    this.head = head;
    this.name = name;
    this.onlineView = onlineView;
    this.systemNotifyDivider = systemNotifyDivider;
    this.text = text;
    this.time = time;
    this.touchCover = touchCover;
    this.unreadNumber = unreadNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutListItemDialogueMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root comes back detached, with no layout params built from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutListItemDialogueMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; a given parent only shapes layout params. A
    // true attachToParent requires that parent to be non-null for addView below.
    View root = inflater.inflate(R.layout.summa_layout_list_item_dialogue_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutListItemDialogueMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is assigned before its lookup, so a break leaves id on the failed view. With eight
    // children found and unread_number absent, the message names unread_number.
    missingId: {
      id = R.id.background_mask;
      View backgroundMask = ViewBindings.findChildViewById(rootView, id);
      if (backgroundMask == null) {
        break missingId;
      }

      id = R.id.head;
      // The declared type adds a cast on the result, so a view of another class under this id ends
      // in ClassCastException instead of the missing-view exception.
      FCHeadImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      // R.id.name is also used by other layouts' bindings. The lookup searches only under this
      // root, so same-named views elsewhere never match.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.online_view;
      ImageView onlineView = ViewBindings.findChildViewById(rootView, id);
      if (onlineView == null) {
        break missingId;
      }

      id = R.id.system_notify_divider;
      View systemNotifyDivider = ViewBindings.findChildViewById(rootView, id);
      if (systemNotifyDivider == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.touch_cover;
      View touchCover = ViewBindings.findChildViewById(rootView, id);
      if (touchCover == null) {
        break missingId;
      }

      id = R.id.unread_number;
      TextView unreadNumber = ViewBindings.findChildViewById(rootView, id);
      if (unreadNumber == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root of another type fails with
      // ClassCastException only once every child has been found.
      return new SummaLayoutListItemDialogueMessageBinding((ConstraintLayout) rootView,
          backgroundMask, head, name, onlineView, systemNotifyDivider, text, time, touchCover,
          unreadNumber);
    }
    // The package:id/entry name from getResourceName ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
