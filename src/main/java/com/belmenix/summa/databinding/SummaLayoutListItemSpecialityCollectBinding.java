/*
 * Turns a view tree of summa_layout_list_item_speciality_collect into one object holding its
 * ConstraintLayout root and ten child views. Among them are a plain View, a GenderAgeView and two
 * FCImageViews. The inflate overloads build the tree and pass it to bind, which finds each child
 * by id. bind either returns the holder or throws naming the first id that was missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmenix.pictureservice.view.FCImageView;
import com.belmenix.summa.R;
import com.belmenix.summa.base.view.GenderAgeView;

/**
 * Holds the views of summa_layout_list_item_speciality_collect. Instances come only from bind,
 * which rejects any missing view, so every public field is non-null once constructed.
 */
public final class SummaLayoutListItemSpecialityCollectBinding implements ViewBinding {
  /**
   * Top-level view of the layout, reachable only through getRoot; all public fields below are
   * views somewhere beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout countryLayout;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final FCImageView countryView;

  /**
   * Typed only as View, so any class the layout uses under cover_bg is accepted, but callers get
   * no subclass methods from this field.
   */
  @NonNull
  public final View coverBg;

  /**
   * The view under gender_layout must be a GenderAgeView or a subclass of it, or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final GenderAgeView genderLayout;

  @NonNull
  public final FCImageView headView;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout oncallView;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView statusView;

  /**
   * Only stores its arguments; bind must pass them in this order. countryText, name and price
   * share the TextView type, so a swap between them would still compile.
   */
  private SummaLayoutListItemSpecialityCollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout countryLayout, @NonNull TextView countryText,
      @NonNull FCImageView countryView, @NonNull View coverBg, @NonNull GenderAgeView genderLayout,
      @NonNull FCImageView headView, @NonNull TextView name, @NonNull LinearLayout oncallView,
      @NonNull TextView price, @NonNull ImageView statusView) {
    this.rootView = rootView;
    this.countryLayout = countryLayout;
    this.countryText = countryText;
    this.countryView = countryView;
    this.coverBg = coverBg;
    this.genderLayout = genderLayout;
    this.headView = headView;
    this.name = name;
    this.oncallView = oncallView;
    this.price = price;
    this.statusView = statusView;
  }

  /**
   * Returns the root narrowed to ConstraintLayout, the view a caller attaches or hands on.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no LayoutParams until some
   * parent adds it.
   */
  @NonNull
  public static SummaLayoutListItemSpecialityCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static SummaLayoutListItemSpecialityCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build fitting LayoutParams. Attach stays false
    // here so the call returns the new root; attaching is done manually below.
    View root = inflater.inflate(R.layout.summa_layout_list_item_speciality_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Last step of both inflate overloads; it can also wrap a tree of this layout inflated
   * elsewhere.
   */
  @NonNull
  public static SummaLayoutListItemSpecialityCollectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before every search so that a break leaves it naming the first view that came back
    // null. The constructor call inside the block runs only when all ten lookups succeed.
    missingId: {
      id = R.id.country_layout;
      // findChildViewById looks among the views under rootView and returns null when none has the
      // id; a view of the wrong class under the id fails on assignment with ClassCastException.
      LinearLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.country_text;
      TextView countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.country_view;
      FCImageView countryView = ViewBindings.findChildViewById(rootView, id);
      if (countryView == null) {
        break missingId;
      }

      id = R.id.cover_bg;
      // With View as the target type, this lookup can fail only by the id being absent, never by a
      // cast.
      View coverBg = ViewBindings.findChildViewById(rootView, id);
      if (coverBg == null) {
        break missingId;
      }

      id = R.id.gender_layout;
      GenderAgeView genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.head_view;
      FCImageView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.oncall_view;
      LinearLayout oncallView = ViewBindings.findChildViewById(rootView, id);
      if (oncallView == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.status_view;
      ImageView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // The root itself is cast, not searched for by id; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new SummaLayoutListItemSpecialityCollectBinding((ConstraintLayout) rootView,
          countryLayout, countryText, countryView, coverBg, genderLayout, headView, name,
          oncallView, price, statusView);
    }
    // Reached only through a break. getResourceName gives the package:id/entry form of the stored
    // id, so a missing status_view produces a message ending in id/status_view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported; if cover_bg and name are both absent,
    // the message names cover_bg.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
