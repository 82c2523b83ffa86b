/*
 * Gives the free-video-card dialog layout typed fields for its confirm text, title, description
 * and stamp image. inflate builds the tree from the layout resource and passes its root to bind;
 * bind also works on a tree inflated elsewhere and creates the object only when every child is
 * found.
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
 * Holds the children of summa_layout_dialog_free_video_card, each found once by id in bind. Every field
 * is non-null once an instance exists, so callers never check for null.
 */
public final class SummaLayoutDialogFreeVideoCardBinding implements ViewBinding {
  /**
   * The view handed to bind, not one found by id; bind's cast requires the layout's top element to
   * be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView experienceCardStamp;

  /**
   * Only bind calls this, after all four lookups succeed; ok, title and desc are all TextView, so
   * swapping those arguments would compile yet mislabel the views.
   */
  private SummaLayoutDialogFreeVideoCardBinding(@NonNull LinearLayout rootView, @NonNull TextView ok, @NonNull TextView title, @NonNull TextView desc, @NonNull ImageView experienceCardStamp) {
    this.rootView = rootView;
    this.ok = ok;
    this.title = title;
    this.desc = desc;
    this.experienceCardStamp = experienceCardStamp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutDialogFreeVideoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutDialogFreeVideoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout parameters; the root is added to it only when attachToParent
    // is true, and then a null parent makes addView throw.
    View root = inflater.inflate(R.layout.summa_layout_dialog_free_video_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutDialogFreeVideoCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // The order here is ok, title, desc, then the stamp, so with title and desc both absent the
    // message names title.
    missingId: {
      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.experience_card_stamp;
      ImageView experienceCardStamp = ViewBindings.findChildViewById(rootView, id);
      if (experienceCardStamp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new SummaLayoutDialogFreeVideoCardBinding((LinearLayout) rootView, ok, title, desc, experienceCardStamp);
    }
    // getResourceName returns a package:id/entry name, such as one ending in id/desc, so the
    // message shows the missing layout id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
