/*
 * Turns the settings layout into an object whose fields reach the back icon, the text rows and the
 * version text directly. Both inflate methods build the tree from the layout resource and forward
 * its root to bind. bind can also be called on a tree inflated elsewhere. It finds every child by
 * id in a fixed order and stops at the first miss, so the private constructor only ever receives a
 * full set. getRoot returns the top LinearLayout.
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

import com.belmenix.summa.R;

/**
 * Holds the views of summa_layout_activity_setting. Instances come only from bind,
 * which rejects any missing view, so every public field is non-null once constructed.
 */
public final class SummaLayoutActivitySettingBinding implements ViewBinding {
  /**
   * The view handed to bind rather than one looked up; bind casts it, so the layout's top element
   * must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite the names, all five fields ending in Layout are bound as TextView, so the layout must
   * declare TextView or a subclass at those ids; a container element there makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final TextView blackListLayout;

  @NonNull
  public final TextView disableAccountLayout;

  @NonNull
  public final TextView logOutLayout;

  @NonNull
  public final TextView privacyLayout;

  @NonNull
  public final ImageView settingBack;

  @NonNull
  public final TextView termsLayout;

  /**
   * The value text for the version row, found by version_value; bind only locates it, and any text
   * it shows is set by the screen code.
   */
  @NonNull
  public final TextView versionValue;

  /**
   * Only bind calls this, and only after all seven lookups succeed; six parameters are TextView,
   * so reordering arguments of that type would compile yet mislabel rows.
   */
  private SummaLayoutActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView blackListLayout, @NonNull TextView disableAccountLayout,
      @NonNull TextView logOutLayout, @NonNull TextView privacyLayout,
      @NonNull ImageView settingBack, @NonNull TextView termsLayout,
      @NonNull TextView versionValue) {
    this.rootView = rootView;
    this.blackListLayout = blackListLayout;
    this.disableAccountLayout = disableAccountLayout;
    this.logOutLayout = logOutLayout;
    this.privacyLayout = privacyLayout;
    this.settingBack = settingBack;
    this.termsLayout = termsLayout;
    this.versionValue = versionValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout parameters; the root is added to it when attachToParent
    // is true, and a null parent in that case makes addView throw.
    View root = inflater.inflate(R.layout.summa_layout_activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutActivitySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in this fixed order, and the first failed one breaks out of the block with id
    // still set, so with privacy_layout and terms_layout both absent, privacy_layout is reported.
    missingId: {
      id = R.id.black_list_layout;
      TextView blackListLayout = ViewBindings.findChildViewById(rootView, id);
      if (blackListLayout == null) {
        break missingId;
      }

      id = R.id.disable_account_layout;
      TextView disableAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (disableAccountLayout == null) {
        break missingId;
      }

      id = R.id.log_out_layout;
      TextView logOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (logOutLayout == null) {
        break missingId;
      }

      id = R.id.privacy_layout;
      TextView privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.setting_back;
      ImageView settingBack = ViewBindings.findChildViewById(rootView, id);
      if (settingBack == null) {
        break missingId;
      }

      id = R.id.terms_layout;
      TextView termsLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsLayout == null) {
        break missingId;
      }

      id = R.id.version_value;
      TextView versionValue = ViewBindings.findChildViewById(rootView, id);
      if (versionValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given tree's root is not a LinearLayout.
      return new SummaLayoutActivitySettingBinding((LinearLayout) rootView, blackListLayout,
          disableAccountLayout, logOutLayout, privacyLayout, settingBack, termsLayout,
          versionValue);
    }
    // getResourceName gives a package:id/entry name, so the message names the missing layout id
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
