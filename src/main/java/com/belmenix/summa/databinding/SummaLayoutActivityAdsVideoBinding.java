/*
 * Connects the ads video layout to code. inflate builds the view tree and hands it to bind, which
 * finds the title text, the back button and the main container by id and wraps them with the root.
 * Screens keep the binding and reach the views through its fields.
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

import com.belmenix.summa.R;

/**
 * Holds the views of summa_layout_activity_ads_video. Instances come only from bind,
 * which rejects any missing view, so every public field is non-null once constructed.
 */
public final class SummaLayoutActivityAdsVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adsTitle;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout mainLay;

  /**
   * Private so that only bind can build an instance, and only after all three lookups succeed.
   */
  private SummaLayoutActivityAdsVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adsTitle, @NonNull ImageView back, @NonNull ConstraintLayout mainLay) {
    this.rootView = rootView;
    this.adsTitle = adsTitle;
    this.back = back;
    this.mainLay = mainLay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutActivityAdsVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutActivityAdsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters that match it. Attaching is
    // left to the explicit addView, so bind always receives the new root.
    View root = inflater.inflate(R.layout.summa_layout_activity_ads_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutActivityAdsVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that was
    // not found. For example, if ads_title exists but back does not, the error names back.
    missingId: {
      id = R.id.ads_title;
      TextView adsTitle = ViewBindings.findChildViewById(rootView, id);
      if (adsTitle == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.main_lay;
      ConstraintLayout mainLay = ViewBindings.findChildViewById(rootView, id);
      if (mainLay == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another type fails with a
      // ClassCastException.
      return new SummaLayoutActivityAdsVideoBinding((ConstraintLayout) rootView, adsTitle, back,
          mainLay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
