/*
 * Turns an inflated summa_layout_view_lottery_float into typed fields. inflate loads the layout
 * without attaching it, adds it to the parent only on request, and passes the root to bind. bind
 * looks up seven children by id in a fixed order and stops at the first one that is absent,
 * throwing with that id's resource name. The root itself is cast to FrameLayout and stored twice,
 * as the root and as operationalAcFloat, so a root of any other type fails with a
 * ClassCastException.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmenix.summa.R;
import com.belmenix.summa.ui.lottery.FrameAnimationImageView;

/**
 * Holds the views of summa_layout_view_lottery_float. Instances come only from bind,
 * which rejects any missing view, so every public field is non-null once constructed.
 */
public final class SummaLayoutViewLotteryFloatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout firstChargeFloat;

  @NonNull
  public final TextView firstChargeFloatCountDown;

  @NonNull
  public final ImageView firstChargeImg;

  @NonNull
  public final FrameLayout lotteryFloat;

  @NonNull
  public final FrameAnimationImageView lotteryFloatBg;

  @NonNull
  public final TextView lotteryFloatCountDown;

  @NonNull
  public final TextView lotteryFloatSlogonText;

  /**
   * Not a looked-up child: bind assigns the cast root view here, so this is the same object
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout operationalAcFloat;

  private SummaLayoutViewLotteryFloatBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout firstChargeFloat, @NonNull TextView firstChargeFloatCountDown,
      @NonNull ImageView firstChargeImg, @NonNull FrameLayout lotteryFloat,
      @NonNull FrameAnimationImageView lotteryFloatBg, @NonNull TextView lotteryFloatCountDown,
      @NonNull TextView lotteryFloatSlogonText, @NonNull FrameLayout operationalAcFloat) {
    this.rootView = rootView;
    this.firstChargeFloat = firstChargeFloat;
    this.firstChargeFloatCountDown = firstChargeFloatCountDown;
    this.firstChargeImg = firstChargeImg;
    this.lotteryFloat = lotteryFloat;
    this.lotteryFloatBg = lotteryFloatBg;
    this.lotteryFloatCountDown = lotteryFloatCountDown;
    this.lotteryFloatSlogonText = lotteryFloatSlogonText;
    this.operationalAcFloat = operationalAcFloat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The FrameLayout that bind received, which is the top of the inflated layout.
    return rootView;
  }

  @NonNull
  public static SummaLayoutViewLotteryFloatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutViewLotteryFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params and the call
    // returns the inflated root rather than the parent; the addView below does the attaching.
    View root = inflater.inflate(R.layout.summa_layout_view_lottery_float, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutViewLotteryFloatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block sends any failed lookup to the single throw below, with id still holding
    // the last id searched. For example, if first_charge_img is absent, id is
    // R.id.first_charge_img and the message names it.
    missingId: {
      id = R.id.first_charge_float;
      // Returns null when no view under the root has this id, and that null ends the lookup.
      FrameLayout firstChargeFloat = ViewBindings.findChildViewById(rootView, id);
      if (firstChargeFloat == null) {
        break missingId;
      }

      id = R.id.first_charge_float_count_down;
      TextView firstChargeFloatCountDown = ViewBindings.findChildViewById(rootView, id);
      if (firstChargeFloatCountDown == null) {
        break missingId;
      }

      id = R.id.first_charge_img;
      ImageView firstChargeImg = ViewBindings.findChildViewById(rootView, id);
      if (firstChargeImg == null) {
        break missingId;
      }

      id = R.id.lottery_float;
      FrameLayout lotteryFloat = ViewBindings.findChildViewById(rootView, id);
      if (lotteryFloat == null) {
        break missingId;
      }

      id = R.id.lottery_float_bg;
      FrameAnimationImageView lotteryFloatBg = ViewBindings.findChildViewById(rootView, id);
      if (lotteryFloatBg == null) {
        break missingId;
      }

      id = R.id.lottery_float_count_down;
      TextView lotteryFloatCountDown = ViewBindings.findChildViewById(rootView, id);
      if (lotteryFloatCountDown == null) {
        break missingId;
      }

      id = R.id.lottery_float_slogon_text;
      TextView lotteryFloatSlogonText = ViewBindings.findChildViewById(rootView, id);
      if (lotteryFloatSlogonText == null) {
        break missingId;
      }

      // The root itself, so it cannot be missing and needs no id check.
      FrameLayout operationalAcFloat = (FrameLayout) rootView;

      return new SummaLayoutViewLotteryFloatBinding((FrameLayout) rootView, firstChargeFloat,
          firstChargeFloatCountDown, firstChargeImg, lotteryFloat, lotteryFloatBg,
          lotteryFloatCountDown, lotteryFloatSlogonText, operationalAcFloat);
    }
    // Turns the int id into its package:type/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
