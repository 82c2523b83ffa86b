/*
 * Turns a view tree of summa_layout_list_item_relation_visitor into one object holding its
 * ConstraintLayout root and eleven child views found by id. Both inflate overloads build the tree
 * and then call bind. bind looks up each child in a fixed order and either returns the holder or
 * throws with the name of the first id it could not find. Callers then read the public fields
 * directly.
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

/**
 * Holds the views of summa_layout_list_item_relation_visitor. Instances come only from bind,
 * which rejects any missing view, so every public field is non-null once constructed.
 */
public final class SummaLayoutListItemRelationVisitorBinding implements ViewBinding {
  /**
   * The layout's top-level view, reachable only through getRoot; every public child view below
   * sits somewhere under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One field per id that bind requires; being final, each is set once in the constructor and
   * keeps that view for the holder's lifetime.
   */
  @NonNull
  public final LinearLayout countryLayout;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final FCImageView countryView;

  @NonNull
  public final FCImageView headView;

  @NonNull
  public final LinearLayout infoLay;

  @NonNull
  public final TextView minUnint;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final LinearLayout oncallLay;

  @NonNull
  public final ImageView onlineView;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView unitView;

  /**
   * Only stores its arguments and does no lookup or checking itself. Order matters: countryText,
   * minUnint, nickname and price are all TextViews, so swapping two of them in a call would still
   * compile.
   */
  private SummaLayoutListItemRelationVisitorBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout countryLayout, @NonNull TextView countryText,
      @NonNull FCImageView countryView, @NonNull FCImageView headView,
      @NonNull LinearLayout infoLay, @NonNull TextView minUnint, @NonNull TextView nickname,
      @NonNull LinearLayout oncallLay, @NonNull ImageView onlineView, @NonNull TextView price,
      @NonNull ImageView unitView) {
    this.rootView = rootView;
    this.countryLayout = countryLayout;
    this.countryText = countryText;
    this.countryView = countryView;
    this.headView = headView;
    this.infoLay = infoLay;
    this.minUnint = minUnint;
    this.nickname = nickname;
    this.oncallLay = oncallLay;
    this.onlineView = onlineView;
    this.price = price;
    this.unitView = unitView;
  }

  /**
   * Returns the view bind received, narrowed to ConstraintLayout; this is the view to attach to a
   * parent, since all fields lie beneath it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has nothing to build LayoutParams from, so the root's layout_
   * attributes take no effect until some parent adds it.
   */
  @NonNull
  public static SummaLayoutListItemRelationVisitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static SummaLayoutListItemRelationVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach fixed at false lets the inflater make LayoutParams suited to that
    // parent, while returning the new root itself rather than the parent; attaching is left to the
    // step below.
    View root = inflater.inflate(R.layout.summa_layout_list_item_relation_visitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere, as long as it was built from this layout; both inflate
   * overloads end here.
   */
  @NonNull
  public static SummaLayoutListItemRelationVisitorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before searching, so the first null result breaks out with id still
    // holding the missing view's id. The return inside the block is reached only when all eleven
    // lookups succeed.
    missingId: {
      id = R.id.country_layout;
      // findChildViewById searches the views under rootView and returns null when none has the id.
      // The result is assigned without a type check, so a view of another class under this id
      // fails with ClassCastException.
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

      id = R.id.head_view;
      FCImageView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.info_lay;
      LinearLayout infoLay = ViewBindings.findChildViewById(rootView, id);
      if (infoLay == null) {
        break missingId;
      }

      id = R.id.min_unint;
      TextView minUnint = ViewBindings.findChildViewById(rootView, id);
      if (minUnint == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.oncall_lay;
      LinearLayout oncallLay = ViewBindings.findChildViewById(rootView, id);
      if (oncallLay == null) {
        break missingId;
      }

      id = R.id.online_view;
      ImageView onlineView = ViewBindings.findChildViewById(rootView, id);
      if (onlineView == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.unit_view;
      ImageView unitView = ViewBindings.findChildViewById(rootView, id);
      if (unitView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it needs no id check; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new SummaLayoutListItemRelationVisitorBinding((ConstraintLayout) rootView,
          countryLayout, countryText, countryView, headView, infoLay, minUnint, nickname, oncallLay,
          onlineView, price, unitView);
    }
    // Reached only through a break. getResourceName turns the stored id into a full name of the
    // form package:id/entry, so a missing price view yields a message ending in id/price.
    String missingId = rootView.getResources().getResourceName(id);
    // The lookup order decides what is reported: if both country_text and price are missing, only
    // country_text appears, because its check comes first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
