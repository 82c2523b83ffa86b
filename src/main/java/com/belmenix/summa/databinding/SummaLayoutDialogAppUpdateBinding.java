/*
 * Binds the summa_layout_dialog_app_update layout: a FrameLayout root with a RelativeLayout
 * titleBar, an ImageView cancelBtn and four text views, appMarket, desc, downLoad and title.
 * inflate creates the root detached from the parent, attaches it only when attachToParent is true,
 * then calls bind. bind looks up six ids in field order and either returns a binding whose fields
 * are all non-null or throws naming the first missing id.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmenix.summa.R;

public final class SummaLayoutDialogAppUpdateBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a FrameLayout so callers
   * need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView appMarket;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView downLoad;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleBar;

  private SummaLayoutDialogAppUpdateBinding(@NonNull FrameLayout rootView,
      @NonNull TextView appMarket, @NonNull ImageView cancelBtn, @NonNull TextView desc,
      @NonNull TextView downLoad, @NonNull TextView title, @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.appMarket = appMarket;
    this.cancelBtn = cancelBtn;
    this.desc = desc;
    this.downLoad = downLoad;
    this.title = title;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutDialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent is only valid together with attachToParent false; with true, the
    // two-argument form would throw at addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutDialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.summa_layout_dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutDialogAppUpdateBinding bind(@NonNull View rootView) {
    // On the first missing view, jumps to the error below with that view's id.
    int id;
    // Each step sets id before its lookup, so when one fails id still names that view; for
    // example, a layout that has the first three views but lacks down_load throws with a message
    // ending in id/down_load.
    missingId: {
      id = R.id.app_market;
      TextView appMarket = ViewBindings.findChildViewById(rootView, id);
      if (appMarket == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.down_load;
      TextView downLoad = ViewBindings.findChildViewById(rootView, id);
      if (downLoad == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Constructed only after all six lookups succeed; the root cast throws a ClassCastException
      // if the layout root is not a FrameLayout.
      return new SummaLayoutDialogAppUpdateBinding((FrameLayout) rootView, appMarket, cancelBtn,
          desc, downLoad, title, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
