/*
 * Holds typed references to the views of the summa_layout_fragment_fill_gender layout so callers
 * reach them without repeated lookups. Callers either call inflate, which creates the view tree
 * and passes its root to bind, or call bind directly on a tree they inflated themselves. bind
 * resolves eleven child ids in a fixed order and builds an instance only when every one is found;
 * otherwise it throws, naming the first missing id. Once built, the object does not change, and
 * getRoot hands back the same root that bind received.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmenix.summa.R;

/**
 * Instances come only from bind through the private constructor, so every view field is non-null
 * in any binding a caller holds.
 */
public final class SummaLayoutFragmentFillGenderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout birthdayLayout;

  @NonNull
  public final TextView birthdayText;

  @NonNull
  public final LinearLayout birthdayTips;

  @NonNull
  public final LinearLayout femaleGroup;

  @NonNull
  public final ConstraintLayout genderLayout;

  @NonNull
  public final LinearLayout genderTips;

  @NonNull
  public final LinearLayout maleGroup;

  @NonNull
  public final LinearLayout next;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private SummaLayoutFragmentFillGenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull ConstraintLayout birthdayLayout,
      @NonNull TextView birthdayText, @NonNull LinearLayout birthdayTips,
      @NonNull LinearLayout femaleGroup, @NonNull ConstraintLayout genderLayout,
      @NonNull LinearLayout genderTips, @NonNull LinearLayout maleGroup, @NonNull LinearLayout next,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.birthdayLayout = birthdayLayout;
    this.birthdayText = birthdayText;
    this.birthdayTips = birthdayTips;
    this.femaleGroup = femaleGroup;
    this.genderLayout = genderLayout;
    this.genderTips = genderTips;
    this.maleGroup = maleGroup;
    this.next = next;
    this.title = title;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same root object that bind received, so getRoot().findViewById reaches the same
   * views the fields hold.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has nothing to build LayoutParams from, so the root's
   * layout_ attributes are dropped until the root is added to a parent; use the three-argument
   * form when they matter.
   */
  @NonNull
  public static SummaLayoutFragmentFillGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutFragmentFillGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that root is always this layout's own top view and not
    // the parent, which is what bind needs; the parent only supplies LayoutParams here.
    View root = inflater.inflate(R.layout.summa_layout_fragment_fill_gender, parent, false);
    // Attaching is done by hand after inflation, so attachToParent true needs a non-null parent or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first null, so if both back and title are absent
   * the exception names back and title is never searched for.
   */
  @NonNull
  public static SummaLayoutFragmentFillGenderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.birthday_layout;
      ConstraintLayout birthdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthdayLayout == null) {
        break missingId;
      }

      id = R.id.birthday_text;
      TextView birthdayText = ViewBindings.findChildViewById(rootView, id);
      if (birthdayText == null) {
        break missingId;
      }

      id = R.id.birthday_tips;
      LinearLayout birthdayTips = ViewBindings.findChildViewById(rootView, id);
      if (birthdayTips == null) {
        break missingId;
      }

      id = R.id.female_group;
      LinearLayout femaleGroup = ViewBindings.findChildViewById(rootView, id);
      if (femaleGroup == null) {
        break missingId;
      }

      id = R.id.gender_layout;
      ConstraintLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.gender_tips;
      LinearLayout genderTips = ViewBindings.findChildViewById(rootView, id);
      if (genderTips == null) {
        break missingId;
      }

      id = R.id.male_group;
      LinearLayout maleGroup = ViewBindings.findChildViewById(rootView, id);
      if (maleGroup == null) {
        break missingId;
      }

      id = R.id.next;
      LinearLayout next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups pass, so a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-view
      // message.
      return new SummaLayoutFragmentFillGenderBinding((ConstraintLayout) rootView, back,
          birthdayLayout, birthdayText, birthdayTips, femaleGroup, genderLayout, genderTips,
          maleGroup, next, title, toolbar);
    }
    // Reached only through a break, with id still holding the id whose lookup returned null;
    // getResourceName turns it into a name of the form package:id/entry, for example one ending in
    // id/birthday_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
