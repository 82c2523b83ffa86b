/*
 * Binds the summa_layout_list_item_blocked_user row: a RelativeLayout root with eight required
 * children, among them two FCHeadImageViews, two LinearLayouts, an ImageView and three TextViews.
 * Callers either inflate the row or bind an existing one. bind checks the children in the order of
 * the constructor's parameters and builds the binding only when all of them are present. The
 * resulting references stay fixed for the binding's life, since every field is final.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmenix.pictureservice.view.FCHeadImageView;
import com.belmenix.summa.R;

public final class SummaLayoutListItemBlockedUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FCHeadImageView imgCountry;

  @NonNull
  public final ImageView imgGender;

  @NonNull
  public final LinearLayout layoutGender;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView textAge;

  @NonNull
  public final TextView textCountry;

  /**
   * Typed as LinearLayout, so the unblock id must mark a LinearLayout; another type fails the
   * assignment in bind with a ClassCastException.
   */
  @NonNull
  public final LinearLayout unblock;

  @NonNull
  public final FCHeadImageView userHead;

  private SummaLayoutListItemBlockedUserBinding(@NonNull RelativeLayout rootView,
      @NonNull FCHeadImageView imgCountry, @NonNull ImageView imgGender,
      @NonNull LinearLayout layoutGender, @NonNull TextView name, @NonNull TextView textAge,
      @NonNull TextView textCountry, @NonNull LinearLayout unblock,
      @NonNull FCHeadImageView userHead) {
    this.rootView = rootView;
    this.imgCountry = imgCountry;
    this.imgGender = imgGender;
    this.layoutGender = layoutGender;
    this.name = name;
    this.textAge = textAge;
    this.textCountry = textCountry;
    this.unblock = unblock;
    this.userHead = userHead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutListItemBlockedUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutListItemBlockedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the return value the row itself. If it were true,
    // LayoutInflater would return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.summa_layout_list_item_blocked_user, parent, false);
    // attachToParent true with a null parent throws a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutListItemBlockedUserBinding bind(@NonNull View rootView) {
    // Break out on the first missing child so its id can be reported.
    int id;
    // The label turns each null check into a jump to the shared error code below. For instance, a
    // missing text_age leaves id at R.id.text_age, and the views already found, img_country
    // through name, are discarded.
    missingId: {
      id = R.id.img_country;
      FCHeadImageView imgCountry = ViewBindings.findChildViewById(rootView, id);
      if (imgCountry == null) {
        break missingId;
      }

      id = R.id.img_gender;
      ImageView imgGender = ViewBindings.findChildViewById(rootView, id);
      if (imgGender == null) {
        break missingId;
      }

      id = R.id.layout_gender;
      LinearLayout layoutGender = ViewBindings.findChildViewById(rootView, id);
      if (layoutGender == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.text_age;
      TextView textAge = ViewBindings.findChildViewById(rootView, id);
      if (textAge == null) {
        break missingId;
      }

      id = R.id.text_country;
      TextView textCountry = ViewBindings.findChildViewById(rootView, id);
      if (textCountry == null) {
        break missingId;
      }

      id = R.id.unblock;
      LinearLayout unblock = ViewBindings.findChildViewById(rootView, id);
      if (unblock == null) {
        break missingId;
      }

      id = R.id.user_head;
      FCHeadImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all eight children are found, so a missing
      // child is reported first even when the root has the wrong type.
      return new SummaLayoutListItemBlockedUserBinding((RelativeLayout) rootView, imgCountry,
          imgGender, layoutGender, name, textAge, textCountry, unblock, userHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
