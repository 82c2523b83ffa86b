/*
 * Turns the preview-media layout into one object whose fields point straight at its child views.
 * Either inflate call builds the view tree from the layout resource and hands its root to bind.
 * bind can also be called on a tree built elsewhere. It resolves each child by id, and only after
 * every lookup succeeds does it call the private constructor. getRoot then returns the top
 * FrameLayout, for use as screen content or for attaching.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.belmenix.summa.R;

/**
 * Holds the views of summa_layout_activity_preview_media. Instances come only from bind,
 * which rejects any missing view, so every public field is non-null once constructed.
 */
public final class SummaLayoutActivityPreviewMediaBinding implements ViewBinding {
  /**
   * The top of the tree itself, passed into bind rather than found by id; getRoot is the only way
   * out for it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backEvent;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ViewPager viewpager;

  private SummaLayoutActivityPreviewMediaBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backEvent, @NonNull FrameLayout titleLayout, @NonNull TextView titleView,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.backEvent = backEvent;
    this.titleLayout = titleLayout;
    this.titleView = titleView;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutActivityPreviewMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutActivityPreviewMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout_ attributes become layout parameters suited to that
    // parent, while attaching is left to the next step; with attachToParent true and parent null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.summa_layout_activity_preview_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutActivityPreviewMediaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id that failed,
    // so the lines after the block can name the missing view.
    missingId: {
      id = R.id.back_event;
      ImageView backEvent = ViewBindings.findChildViewById(rootView, id);
      if (backEvent == null) {
        break missingId;
      }

      id = R.id.title_layout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout, for example
      // when bind is handed the root of some other layout.
      return new SummaLayoutActivityPreviewMediaBinding((FrameLayout) rootView, backEvent,
          titleLayout, titleView, viewpager);
    }
    // getResourceName turns the integer into a readable name of the form package:id/entry, such as
    // one ending in id/viewpager, so the exception points at the exact layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
