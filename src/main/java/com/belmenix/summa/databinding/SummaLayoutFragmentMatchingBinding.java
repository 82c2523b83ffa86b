/*
 * Gives typed, final references into the view tree of one layout resource. Either inflate overload
 * inflates the resource and passes the new root to bind. bind finds ten required children by id
 * below that root, casts the root to ConstraintLayout, and hands everything to the private
 * constructor, which only stores it. Every field is set once, so an instance stays tied to the
 * tree it was bound from. If a child is absent, binding stops with a NullPointerException that
 * names its id.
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

public final class SummaLayoutFragmentMatchingBinding implements ViewBinding {
  /**
   * Backs getRoot(). It is set from the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView animationView1;

  @NonNull
  public final ImageView animationView2;

  @NonNull
  public final ImageView animationView3;

  @NonNull
  public final TextView girlsOnline;

  @NonNull
  public final TextView girlsOnlineNumber;

  @NonNull
  public final ImageView matchIcon;

  @NonNull
  public final ConstraintLayout matchUsersLayout;

  /**
   * This is not a child found by id. bind passes the cast root here as well, so this field and
   * getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView startMatchView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ConstraintLayout viewExperienceCard;

  private SummaLayoutFragmentMatchingBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView animationView1, @NonNull ImageView animationView2,
      @NonNull ImageView animationView3, @NonNull TextView girlsOnline,
      @NonNull TextView girlsOnlineNumber, @NonNull ImageView matchIcon,
      @NonNull ConstraintLayout matchUsersLayout, @NonNull ConstraintLayout rootView,
      @NonNull TextView startMatchView, @NonNull TextView textTitle,
      @NonNull ConstraintLayout viewExperienceCard) {
    this.rootView_ = rootView_;
    this.animationView1 = animationView1;
    this.animationView2 = animationView2;
    this.animationView3 = animationView3;
    this.girlsOnline = girlsOnline;
    this.girlsOnlineNumber = girlsOnlineNumber;
    this.matchIcon = matchIcon;
    this.matchUsersLayout = matchUsersLayout;
    this.rootView = rootView;
    this.startMatchView = startMatchView;
    this.textTitle = textTitle;
    this.viewExperienceCard = viewExperienceCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static SummaLayoutFragmentMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutFragmentMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the call returns the layout's own root, which
    // bind needs, rather than the parent. The parent, if given, only supplies layout parameters.
    // Attaching is done by addView afterwards, so passing attachToParent true with a null parent
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.summa_layout_fragment_matching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutFragmentMatchingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Each lookup's type comes from its variable. A view that has the id but is of another class
    // fails with ClassCastException, not with the missing-id message below.
    missingId: {
      id = R.id.animation_view_1;
      ImageView animationView1 = ViewBindings.findChildViewById(rootView, id);
      if (animationView1 == null) {
        break missingId;
      }

      id = R.id.animation_view_2;
      ImageView animationView2 = ViewBindings.findChildViewById(rootView, id);
      if (animationView2 == null) {
        break missingId;
      }

      id = R.id.animation_view_3;
      ImageView animationView3 = ViewBindings.findChildViewById(rootView, id);
      if (animationView3 == null) {
        break missingId;
      }

      id = R.id.girls_online;
      TextView girlsOnline = ViewBindings.findChildViewById(rootView, id);
      if (girlsOnline == null) {
        break missingId;
      }

      id = R.id.girls_online_number;
      TextView girlsOnlineNumber = ViewBindings.findChildViewById(rootView, id);
      if (girlsOnlineNumber == null) {
        break missingId;
      }

      id = R.id.match_icon;
      ImageView matchIcon = ViewBindings.findChildViewById(rootView, id);
      if (matchIcon == null) {
        break missingId;
      }

      id = R.id.match_users_layout;
      ConstraintLayout matchUsersLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchUsersLayout == null) {
        break missingId;
      }

      // This cast comes after seven lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here only if those seven children exist; otherwise the missing-id
      // message comes first.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.start_match_view;
      TextView startMatchView = ViewBindings.findChildViewById(rootView, id);
      if (startMatchView == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view_experience_card;
      ConstraintLayout viewExperienceCard = ViewBindings.findChildViewById(rootView, id);
      if (viewExperienceCard == null) {
        break missingId;
      }

      // The root goes in twice: first for getRoot(), and again through the local rootView_ into
      // the public rootView field. Several parameters share a type, so the argument order must
      // follow the constructor exactly; a swapped pair would still compile.
      return new SummaLayoutFragmentMatchingBinding((ConstraintLayout) rootView, animationView1,
          animationView2, animationView3, girlsOnline, girlsOnlineNumber, matchIcon,
          matchUsersLayout, rootView_, startMatchView, textTitle, viewExperienceCard);
    }
    // The name has the package:type/entry form, giving for example "Missing required view with ID:
    // com.belmenix.summa:id/match_icon".
    String missingId = rootView.getResources().getResourceName(id);
    // Control reaches here only by a break, so id still holds the id of the lookup that returned
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
