/*
 * Gives typed access to a popup layout whose root LinearLayout is itself the only bound view. bind
 * performs no child lookups, so it cannot fail because a view is missing. It only checks for null
 * and casts the root, and both fields end up referring to that one object.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belmenix.summa.R;

/**
 * Holds the views of summa_layout_view_common_popup. Instances come only from bind,
 * which rejects any missing view, so every public field is non-null once constructed.
 */
public final class SummaLayoutViewCommonPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout popupLinear;

  private SummaLayoutViewCommonPopupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout popupLinear) {
    this.rootView = rootView;
    this.popupLinear = popupLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutViewCommonPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutViewCommonPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.summa_layout_view_common_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the lookup-based bindings, this one needs no labelled block. Its only failures are a
   * null root and a root that is not a LinearLayout.
   */
  @NonNull
  public static SummaLayoutViewCommonPopupBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // popupLinear is the root itself, so it is the same object that getRoot returns. A root of any
    // other type throws ClassCastException here.
    LinearLayout popupLinear = (LinearLayout) rootView;

    return new SummaLayoutViewCommonPopupBinding((LinearLayout) rootView, popupLinear);
  }
}
