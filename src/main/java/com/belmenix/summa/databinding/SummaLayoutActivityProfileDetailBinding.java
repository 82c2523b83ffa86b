/*
 * Gives the profile-detail screen typed access to every child of its layout: header, country and
 * follow rows, gift and video areas, photo list, paging area and toolbar. The inflate methods
 * create the tree from the layout resource and pass its root to bind. bind may also be called on a
 * tree inflated elsewhere. It finds each child by id in a fixed order and aborts at the first one
 * missing; only a complete set reaches the private constructor, which stores the views in fields.
 * getRoot returns the ConstraintLayout at the top.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBindings;

import com.belmenix.pictureservice.view.FCImageView;
import com.belmenix.summa.R;
import com.belmenix.summa.base.view.OnlineStatusView;

/**
 * Holds the views of summa_layout_activity_profile_detail. Instances come only from bind,
 * which rejects any missing view, so every public field is non-null once constructed.
 */
public final class SummaLayoutActivityProfileDetailBinding implements ViewBinding {
  /**
   * The view given to bind rather than one found by id; bind casts it, so the layout's top element
   * must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout, distinct from the root; it is located by the bottom_layout id, not
   * by position.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView chatTo;

  @NonNull
  public final LinearLayout countryLay;

  @NonNull
  public final TextView countryText;

  /**
   * countryView and headView are typed as FCImageView, so the layout must declare that class or a
   * subclass at country_view and head_view; a plain ImageView there makes the typed assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final FCImageView countryView;

  @NonNull
  public final TextView followCount;

  @NonNull
  public final LinearLayout followLayout;

  @NonNull
  public final ImageView followView;

  @NonNull
  public final LinearLayout giftGroup;

  @NonNull
  public final LinearLayout giftLayout;

  @NonNull
  public final FCImageView headView;

  /**
   * Filled from the id spelled exactly hegiht_weight_view, so the layout element must carry that
   * spelling for bind to find it.
   */
  @NonNull
  public final TextView hegihtWeightView;

  /**
   * Typed as the project's OnlineStatusView, so the element at online_view must be that class or
   * extend it for the assignment in bind to succeed.
   */
  @NonNull
  public final OnlineStatusView onlineView;

  /**
   * photosGroup is bound as a RecyclerView; any adapter or layout manager it needs must be set by
   * the screen code, since bind only looks the view up.
   */
  @NonNull
  public final RecyclerView photosGroup;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView signatureView;

  /**
   * toolbar, toolbarBack and toolbarTitle are three separate lookups, so each id must exist under
   * the root on its own for bind to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ImageView toolbarEdit;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * typePager is a ViewPager2, a different class from the ViewPager in the preview-media binding,
   * so code written against one does not carry over to the other.
   */
  @NonNull
  public final ViewPager2 typePager;

  @NonNull
  public final TextView ucodeView;

  @NonNull
  public final LinearLayout videoLayout;

  /**
   * Parameters follow the same order as the lookups in bind; with eight TextView and five
   * LinearLayout parameters, swapping two of the same type would still compile yet leave fields
   * pointing at the wrong views.
   */
  private SummaLayoutActivityProfileDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull TextView chatTo,
      @NonNull LinearLayout countryLay, @NonNull TextView countryText,
      @NonNull FCImageView countryView, @NonNull TextView followCount,
      @NonNull LinearLayout followLayout, @NonNull ImageView followView,
      @NonNull LinearLayout giftGroup, @NonNull LinearLayout giftLayout,
      @NonNull FCImageView headView, @NonNull TextView hegihtWeightView,
      @NonNull OnlineStatusView onlineView, @NonNull RecyclerView photosGroup,
      @NonNull TextView price, @NonNull TextView signatureView, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarBack, @NonNull ImageView toolbarEdit,
      @NonNull TextView toolbarTitle, @NonNull ViewPager2 typePager, @NonNull TextView ucodeView,
      @NonNull LinearLayout videoLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.chatTo = chatTo;
    this.countryLay = countryLay;
    this.countryText = countryText;
    this.countryView = countryView;
    this.followCount = followCount;
    this.followLayout = followLayout;
    this.followView = followView;
    this.giftGroup = giftGroup;
    this.giftLayout = giftLayout;
    this.headView = headView;
    this.hegihtWeightView = hegihtWeightView;
    this.onlineView = onlineView;
    this.photosGroup = photosGroup;
    this.price = price;
    this.signatureView = signatureView;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarEdit = toolbarEdit;
    this.toolbarTitle = toolbarTitle;
    this.typePager = typePager;
    this.ucodeView = ucodeView;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutActivityProfileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutActivityProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout parameters here; the root is added to it just when
    // attachToParent is true, and then parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.summa_layout_activity_profile_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutActivityProfileDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id left at the id that failed, so the code
    // after it reports the first missing child in lookup order; with price and ucode_view both
    // absent, price is the one named.
    missingId: {
      id = R.id.bottom_layout;
      // findChildViewById is generic, so the declared type of each local decides the cast; a view
      // of the wrong class at an id throws ClassCastException here rather than breaking out of the
      // block.
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.chat_to;
      TextView chatTo = ViewBindings.findChildViewById(rootView, id);
      if (chatTo == null) {
        break missingId;
      }

      id = R.id.country_lay;
      LinearLayout countryLay = ViewBindings.findChildViewById(rootView, id);
      if (countryLay == null) {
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

      id = R.id.follow_count;
      TextView followCount = ViewBindings.findChildViewById(rootView, id);
      if (followCount == null) {
        break missingId;
      }

      id = R.id.follow_layout;
      LinearLayout followLayout = ViewBindings.findChildViewById(rootView, id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.follow_view;
      ImageView followView = ViewBindings.findChildViewById(rootView, id);
      if (followView == null) {
        break missingId;
      }

      id = R.id.gift_group;
      LinearLayout giftGroup = ViewBindings.findChildViewById(rootView, id);
      if (giftGroup == null) {
        break missingId;
      }

      id = R.id.gift_layout;
      LinearLayout giftLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout == null) {
        break missingId;
      }

      id = R.id.head_view;
      FCImageView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.hegiht_weight_view;
      TextView hegihtWeightView = ViewBindings.findChildViewById(rootView, id);
      if (hegihtWeightView == null) {
        break missingId;
      }

      id = R.id.online_view;
      OnlineStatusView onlineView = ViewBindings.findChildViewById(rootView, id);
      if (onlineView == null) {
        break missingId;
      }

      id = R.id.photos_group;
      RecyclerView photosGroup = ViewBindings.findChildViewById(rootView, id);
      if (photosGroup == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.signature_view;
      TextView signatureView = ViewBindings.findChildViewById(rootView, id);
      if (signatureView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_edit;
      ImageView toolbarEdit = ViewBindings.findChildViewById(rootView, id);
      if (toolbarEdit == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.type_pager;
      ViewPager2 typePager = ViewBindings.findChildViewById(rootView, id);
      if (typePager == null) {
        break missingId;
      }

      id = R.id.ucode_view;
      TextView ucodeView = ViewBindings.findChildViewById(rootView, id);
      if (ucodeView == null) {
        break missingId;
      }

      id = R.id.video_layout;
      LinearLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      // Arguments must line up with the constructor's order, and the root cast throws
      // ClassCastException if the given tree does not start with a ConstraintLayout.
      return new SummaLayoutActivityProfileDetailBinding((ConstraintLayout) rootView, bottomLayout,
          chatTo, countryLay, countryText, countryView, followCount, followLayout, followView,
          giftGroup, giftLayout, headView, hegihtWeightView, onlineView, photosGroup, price,
          signatureView, toolbar, toolbarBack, toolbarEdit, toolbarTitle, typePager, ucodeView, videoLayout);
    }
    // getResourceName produces a package:id/entry name, so the exception text shows which layout
    // id is absent instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
