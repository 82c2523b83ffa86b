/*
 * Gives typed access to the user-info editing group in summa_layout_view_edit_user_info_group:
 * sixteen views under a root LinearLayout, including text rows, an arrow ImageView and an
 * FCImageView. Both inflate overloads build the tree from that layout and pass its root to bind.
 * bind looks up each child by id in a fixed order and constructs the binding only when every one
 * is found. Construction is all or nothing, so no partially filled binding is ever returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmenix.pictureservice.view.FCImageView;
import com.belmenix.summa.R;

/**
 * Holds the views of summa_layout_view_edit_user_info_group. Instances come only from bind,
 * which rejects any missing view, so every public field is non-null once constructed.
 */
public final class SummaLayoutViewEditUserInfoGroupBinding implements ViewBinding {
  /**
   * Returned by getRoot with a LinearLayout return type, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ageLayout;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final LinearLayout countryLayout;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final FCImageView countryView;

  @NonNull
  public final ImageView genderArrow;

  @NonNull
  public final LinearLayout genderLayout;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final TextView genderTitle;

  @NonNull
  public final LinearLayout nicknameLayout;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView signatureLayout;

  @NonNull
  public final TextView signatureText;

  @NonNull
  public final TextView ucodeCopy;

  @NonNull
  public final TextView ucodeText;

  @NonNull
  public final TextView voiceLayout;

  /**
   * Parameters arrive in the same order as the fields and as bind's final call. With seventeen
   * parameters, many of them TextView, a reordering on either side would still compile but wire
   * the wrong views, so the two lists must change together.
   */
  private SummaLayoutViewEditUserInfoGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ageLayout, @NonNull TextView ageText,
      @NonNull LinearLayout countryLayout, @NonNull TextView countryText,
      @NonNull FCImageView countryView, @NonNull ImageView genderArrow,
      @NonNull LinearLayout genderLayout, @NonNull TextView genderText,
      @NonNull TextView genderTitle, @NonNull LinearLayout nicknameLayout,
      @NonNull TextView nicknameText, @NonNull TextView signatureLayout,
      @NonNull TextView signatureText, @NonNull TextView ucodeCopy, @NonNull TextView ucodeText,
      @NonNull TextView voiceLayout) {
    this.rootView = rootView;
    this.ageLayout = ageLayout;
    this.ageText = ageText;
    this.countryLayout = countryLayout;
    this.countryText = countryText;
    this.countryView = countryView;
    this.genderArrow = genderArrow;
    this.genderLayout = genderLayout;
    this.genderText = genderText;
    this.genderTitle = genderTitle;
    this.nicknameLayout = nicknameLayout;
    this.nicknameText = nicknameText;
    this.signatureLayout = signatureLayout;
    this.signatureText = signatureText;
    this.ucodeCopy = ucodeCopy;
    this.ucodeText = ucodeText;
    this.voiceLayout = voiceLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container builds layout parameters for the root and the view
   * stays unattached.
   */
  @NonNull
  public static SummaLayoutViewEditUserInfoGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation is always done with attach set to false, and the root is added by hand afterwards.
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static SummaLayoutViewEditUserInfoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.summa_layout_view_edit_user_info_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches sixteen ids in turn and reports only the first one that is absent. The root is cast
   * only after every search succeeds, so a wrong root type surfaces only when all children exist.
   */
  @NonNull
  public static SummaLayoutViewEditUserInfoGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each search, so a break leaves it naming the failed one. For
    // example, with age_layout, age_text and country_layout present but country_text absent, the
    // message names country_text and the twelve searches after it never run.
    missingId: {
      id = R.id.age_layout;
      LinearLayout ageLayout = ViewBindings.findChildViewById(rootView, id);
      if (ageLayout == null) {
        break missingId;
      }

      id = R.id.age_text;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.country_layout;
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

      id = R.id.gender_arrow;
      ImageView genderArrow = ViewBindings.findChildViewById(rootView, id);
      if (genderArrow == null) {
        break missingId;
      }

      id = R.id.gender_layout;
      LinearLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.gender_text;
      TextView genderText = ViewBindings.findChildViewById(rootView, id);
      if (genderText == null) {
        break missingId;
      }

      id = R.id.gender_title;
      TextView genderTitle = ViewBindings.findChildViewById(rootView, id);
      if (genderTitle == null) {
        break missingId;
      }

      id = R.id.nickname_layout;
      LinearLayout nicknameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nicknameLayout == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.signature_layout;
      TextView signatureLayout = ViewBindings.findChildViewById(rootView, id);
      if (signatureLayout == null) {
        break missingId;
      }

      id = R.id.signature_text;
      TextView signatureText = ViewBindings.findChildViewById(rootView, id);
      if (signatureText == null) {
        break missingId;
      }

      id = R.id.ucode_copy;
      TextView ucodeCopy = ViewBindings.findChildViewById(rootView, id);
      if (ucodeCopy == null) {
        break missingId;
      }

      id = R.id.ucode_text;
      TextView ucodeText = ViewBindings.findChildViewById(rootView, id);
      if (ucodeText == null) {
        break missingId;
      }

      id = R.id.voice_layout;
      TextView voiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceLayout == null) {
        break missingId;
      }

      // Reached only after all sixteen searches return views. The cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new SummaLayoutViewEditUserInfoGroupBinding((LinearLayout) rootView, ageLayout,
          ageText, countryLayout, countryText, countryView, genderArrow, genderLayout, genderText,
          genderTitle, nicknameLayout, nicknameText, signatureLayout, signatureText, ucodeCopy,
          ucodeText, voiceLayout);
    }
    // getResourceName turns the id of the failed search into its resource name, and concat appends
    // that name to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
