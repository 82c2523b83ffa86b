/*
 * Inflates or wraps summa_layout_dialog_notify_be_opened and exposes its LinearLayout root with
 * three TextViews found under it by the title, ok_btn and cancel_btn ids. Both inflate overloads
 * funnel into bind, which can also be used on a view inflated elsewhere.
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

import com.belmenix.summa.R;

/**
 * Holds the children of summa_layout_dialog_notify_be_opened, each found once by id in bind. Every field
 * is non-null once an instance exists, so callers never check for null.
 */
public final class SummaLayoutDialogNotifyBeOpenedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView okBtn;

  @NonNull
  public final TextView cancelBtn;

  private SummaLayoutDialogNotifyBeOpenedBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView okBtn, @NonNull TextView cancelBtn) {
    this.rootView = rootView;
    this.title = title;
    this.okBtn = okBtn;
    this.cancelBtn = cancelBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutDialogNotifyBeOpenedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view gets no container layout params and stays detached until the caller
    // adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutDialogNotifyBeOpenedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is this layout's root, which bind
    // casts to LinearLayout; attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.summa_layout_dialog_notify_be_opened, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutDialogNotifyBeOpenedBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed; the LinearLayout cast comes last, so a root of
      // another type fails with ClassCastException rather than with the missing-view exception.
      return new SummaLayoutDialogNotifyBeOpenedBinding((LinearLayout) rootView, title, okBtn, cancelBtn);
    }
    // The resource name replaces the numeric id in the message, for example package:id/ok_btn when
    // title was found but the ok_btn view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
