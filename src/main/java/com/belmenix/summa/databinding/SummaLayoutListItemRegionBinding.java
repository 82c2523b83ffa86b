/*
 * Binds the region list item's image view and two text views to typed fields. inflate builds the
 * tree and hands it to bind, which looks up region_head, region_name and region_number in that
 * order. It throws with the resource name of the first one absent.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmenix.pictureservice.view.FCImageView;
import com.belmenix.summa.R;

/**
 * Holds the views of summa_layout_list_item_region. Instances come only from bind,
 * which rejects any missing view, so every public field is non-null once constructed.
 */
public final class SummaLayoutListItemRegionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as FCImageView, so bind fails with ClassCastException if the view under region_head
   * is of another class.
   */
  @NonNull
  public final FCImageView regionHead;

  @NonNull
  public final TextView regionName;

  @NonNull
  public final TextView regionNumber;

  private SummaLayoutListItemRegionBinding(@NonNull LinearLayout rootView,
      @NonNull FCImageView regionHead, @NonNull TextView regionName,
      @NonNull TextView regionNumber) {
    this.rootView = rootView;
    this.regionHead = regionHead;
    this.regionName = regionName;
    this.regionNumber = regionNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutListItemRegionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached root with no container supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutListItemRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so a given parent only shapes layout params. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.summa_layout_list_item_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutListItemRegionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves id on the failed lookup. With region_head found and region_name missing, the
    // message names region_name, and region_number is never searched.
    missingId: {
      id = R.id.region_head;
      FCImageView regionHead = ViewBindings.findChildViewById(rootView, id);
      if (regionHead == null) {
        break missingId;
      }

      id = R.id.region_name;
      TextView regionName = ViewBindings.findChildViewById(rootView, id);
      if (regionName == null) {
        break missingId;
      }

      id = R.id.region_number;
      TextView regionNumber = ViewBindings.findChildViewById(rootView, id);
      if (regionNumber == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a LinearLayout throws ClassCastException
      // only after all three children are found.
      return new SummaLayoutListItemRegionBinding((LinearLayout) rootView, regionHead, regionName,
          regionNumber);
    }
    // getResourceName turns the int id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
