/*
 * Wraps the views of the summa_layout_activity_main layout in one object, so callers read typed
 * fields instead of looking up ids themselves. Either inflate overload inflates the layout and
 * passes its root to bind, or a caller binds a root it inflated itself. bind resolves every
 * required child before the private constructor stores them. As a result, every field of an
 * instance is non-null and lies inside the tree that getRoot returns.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.belmenix.summa.R;
import com.belmenix.summa.ui.lottery.LotteryFloatView;

public final class SummaLayoutActivityMainBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the view it receives to this type, so the layout's
   * top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RelativeLayout feedBar;

  @NonNull
  public final RelativeLayout homeBar;

  @NonNull
  public final ImageView homeBarIcon;

  @NonNull
  public final LotteryFloatView lotteryLay;

  @NonNull
  public final ViewPager2 mainViewPager;

  @NonNull
  public final ImageView matchBarIcon;

  @NonNull
  public final RelativeLayout msgBar;

  @NonNull
  public final ImageView msgBarIcon;

  @NonNull
  public final Space msgSpacer;

  @NonNull
  public final TextView msgTips;

  @NonNull
  public final RelativeLayout profileBar;

  @NonNull
  public final ImageView profileBarIcon;

  @NonNull
  public final TextView profileTips;

  private SummaLayoutActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBar, @NonNull ConstraintLayout container,
      @NonNull RelativeLayout feedBar, @NonNull RelativeLayout homeBar,
      @NonNull ImageView homeBarIcon, @NonNull LotteryFloatView lotteryLay,
      @NonNull ViewPager2 mainViewPager, @NonNull ImageView matchBarIcon,
      @NonNull RelativeLayout msgBar, @NonNull ImageView msgBarIcon, @NonNull Space msgSpacer,
      @NonNull TextView msgTips, @NonNull RelativeLayout profileBar,
      @NonNull ImageView profileBarIcon, @NonNull TextView profileTips) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.container = container;
    this.feedBar = feedBar;
    this.homeBar = homeBar;
    this.homeBarIcon = homeBarIcon;
    this.lotteryLay = lotteryLay;
    this.mainViewPager = mainViewPager;
    this.matchBarIcon = matchBarIcon;
    this.msgBar = msgBar;
    this.msgBarIcon = msgBarIcon;
    this.msgSpacer = msgSpacer;
    this.msgTips = msgTips;
    this.profileBar = profileBar;
    this.profileBarIcon = profileBarIcon;
    this.profileTips = profileTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params built from it, but attach is always
    // false. Inflating with attach true would return the parent rather than the inflated root, and
    // bind needs the root itself.
    View root = inflater.inflate(R.layout.summa_layout_activity_main, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup and breaks out of this labeled block on a null
    // result, so afterwards id names the first missing view. The lookups run in alphabetical order
    // of id name, so a layout lacking both msg_tips and profile_tips reports only msg_tips.
    missingId: {
      id = R.id.bottom_bar;
      // The result type comes from the variable, so a view with this id but of another class
      // throws ClassCastException here instead of reaching the null check.
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // The container is the root itself, cast rather than looked up, so it can never be the
      // missing view the error path reports.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.feed_bar;
      RelativeLayout feedBar = ViewBindings.findChildViewById(rootView, id);
      if (feedBar == null) {
        break missingId;
      }

      id = R.id.home_bar;
      RelativeLayout homeBar = ViewBindings.findChildViewById(rootView, id);
      if (homeBar == null) {
        break missingId;
      }

      id = R.id.home_bar_icon;
      ImageView homeBarIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeBarIcon == null) {
        break missingId;
      }

      id = R.id.lottery_lay;
      LotteryFloatView lotteryLay = ViewBindings.findChildViewById(rootView, id);
      if (lotteryLay == null) {
        break missingId;
      }

      id = R.id.main_view_pager;
      ViewPager2 mainViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mainViewPager == null) {
        break missingId;
      }

      id = R.id.match_bar_icon;
      ImageView matchBarIcon = ViewBindings.findChildViewById(rootView, id);
      if (matchBarIcon == null) {
        break missingId;
      }

      id = R.id.msg_bar;
      RelativeLayout msgBar = ViewBindings.findChildViewById(rootView, id);
      if (msgBar == null) {
        break missingId;
      }

      id = R.id.msg_bar_icon;
      ImageView msgBarIcon = ViewBindings.findChildViewById(rootView, id);
      if (msgBarIcon == null) {
        break missingId;
      }

      id = R.id.msg_spacer;
      Space msgSpacer = ViewBindings.findChildViewById(rootView, id);
      if (msgSpacer == null) {
        break missingId;
      }

      id = R.id.msg_tips;
      TextView msgTips = ViewBindings.findChildViewById(rootView, id);
      if (msgTips == null) {
        break missingId;
      }

      id = R.id.profile_bar;
      RelativeLayout profileBar = ViewBindings.findChildViewById(rootView, id);
      if (profileBar == null) {
        break missingId;
      }

      id = R.id.profile_bar_icon;
      ImageView profileBarIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileBarIcon == null) {
        break missingId;
      }

      id = R.id.profile_tips;
      TextView profileTips = ViewBindings.findChildViewById(rootView, id);
      if (profileTips == null) {
        break missingId;
      }

      return new SummaLayoutActivityMainBinding((ConstraintLayout) rootView, bottomBar, container,
          feedBar, homeBar, homeBarIcon, lotteryLay, mainViewPager, matchBarIcon, msgBar,
          msgBarIcon, msgSpacer, msgTips, profileBar, profileBarIcon, profileTips);
    }
    // Turns the numeric id into its full resource name. A layout without home_bar therefore fails
    // with the message prefix followed by the resource name of R.id.home_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
