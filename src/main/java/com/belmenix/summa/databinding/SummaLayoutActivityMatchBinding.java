/*
 * Gives typed access to the views of the summa_layout_activity_match layout. Each inflate overload
 * inflates that layout and passes the root to bind, and bind can also run on a root inflated
 * elsewhere. bind looks up all twenty child views by id and stops at the first one it cannot find.
 * The constructor only records what bind found, so a built instance holds a non-null reference for
 * each view plus the root returned by getRoot.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmenix.pictureservice.view.FCHeadImageView;
import com.belmenix.summa.R;

public final class SummaLayoutActivityMatchBinding implements ViewBinding {
  /**
   * The one view not found by id. bind casts its argument to ConstraintLayout only in the final
   * constructor call, so a root of another type passes every lookup and then fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView animationView1;

  @NonNull
  public final ImageView animationView2;

  @NonNull
  public final ImageView animationView3;

  @NonNull
  public final ImageView animationViewBg;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FrameLayout connectingInfo;

  @NonNull
  public final TextView girlsOnline;

  @NonNull
  public final TextView girlsOnlineNumber;

  @NonNull
  public final FCHeadImageView headEnd;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView matchIcon;

  @NonNull
  public final ConstraintLayout matchLayout;

  @NonNull
  public final TextView matchState;

  @NonNull
  public final TextView matchUserNickname;

  @NonNull
  public final ConstraintLayout matchUsersLayout;

  @NonNull
  public final TextView matchWaitingText;

  /**
   * Found by its own phone_root id like the other children, not taken from the root, so it can be
   * missing and reported like any other view.
   */
  @NonNull
  public final ConstraintLayout phoneRoot;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final Button topUp;

  @NonNull
  public final TextView topUpAccelerate;

  private SummaLayoutActivityMatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView animationView1, @NonNull ImageView animationView2,
      @NonNull ImageView animationView3, @NonNull ImageView animationViewBg,
      @NonNull ImageView close, @NonNull FrameLayout connectingInfo,
      @NonNull TextView girlsOnline, @NonNull TextView girlsOnlineNumber,
      @NonNull FCHeadImageView headEnd, @NonNull ImageView imageView2, @NonNull ImageView matchIcon,
      @NonNull ConstraintLayout matchLayout, @NonNull TextView matchState,
      @NonNull TextView matchUserNickname, @NonNull ConstraintLayout matchUsersLayout,
      @NonNull TextView matchWaitingText, @NonNull ConstraintLayout phoneRoot,
      @NonNull TextView textTitle, @NonNull Button topUp, @NonNull TextView topUpAccelerate) {
    this.rootView = rootView;
    this.animationView1 = animationView1;
    this.animationView2 = animationView2;
    this.animationView3 = animationView3;
    this.animationViewBg = animationViewBg;
    this.close = close;
    this.connectingInfo = connectingInfo;
    this.girlsOnline = girlsOnline;
    this.girlsOnlineNumber = girlsOnlineNumber;
    this.headEnd = headEnd;
    this.imageView2 = imageView2;
    this.matchIcon = matchIcon;
    this.matchLayout = matchLayout;
    this.matchState = matchState;
    this.matchUserNickname = matchUserNickname;
    this.matchUsersLayout = matchUsersLayout;
    this.matchWaitingText = matchWaitingText;
    this.phoneRoot = phoneRoot;
    this.textTitle = textTitle;
    this.topUp = topUp;
    this.topUpAccelerate = topUpAccelerate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutActivityMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutActivityMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflater returns the inflated root and not the parent; the
    // parent is still used to build the root's layout params, and attaching is done below if
    // requested.
    View root = inflater.inflate(R.layout.summa_layout_activity_match, parent, false);
    // With attachToParent true the nullable parent must be given, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutActivityMatchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, and a null result leaves this block at once. The code after
    // the block therefore sees the id of the first failed lookup, never a later one. The lookups
    // follow the alphabetical order of the id names, so if both close and top_up are absent, close
    // is the one reported.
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

      id = R.id.animation_view_bg;
      ImageView animationViewBg = ViewBindings.findChildViewById(rootView, id);
      if (animationViewBg == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.connecting_info;
      FrameLayout connectingInfo = ViewBindings.findChildViewById(rootView, id);
      if (connectingInfo == null) {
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

      id = R.id.head_end;
      // The type asked for is FCHeadImageView, taken from the variable. A head_end view of any
      // other class throws ClassCastException at this assignment instead of a missing-view error.
      FCHeadImageView headEnd = ViewBindings.findChildViewById(rootView, id);
      if (headEnd == null) {
        break missingId;
      }

      // The id keeps the camel-case name imageView2 from the layout, unlike the underscored ids
      // around it. The field uses that name unchanged.
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.match_icon;
      ImageView matchIcon = ViewBindings.findChildViewById(rootView, id);
      if (matchIcon == null) {
        break missingId;
      }

      id = R.id.match_layout;
      ConstraintLayout matchLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchLayout == null) {
        break missingId;
      }

      id = R.id.match_state;
      TextView matchState = ViewBindings.findChildViewById(rootView, id);
      if (matchState == null) {
        break missingId;
      }

      id = R.id.match_user_nickname;
      TextView matchUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (matchUserNickname == null) {
        break missingId;
      }

      id = R.id.match_users_layout;
      ConstraintLayout matchUsersLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchUsersLayout == null) {
        break missingId;
      }

      id = R.id.match_waiting_text;
      TextView matchWaitingText = ViewBindings.findChildViewById(rootView, id);
      if (matchWaitingText == null) {
        break missingId;
      }

      id = R.id.phone_root;
      ConstraintLayout phoneRoot = ViewBindings.findChildViewById(rootView, id);
      if (phoneRoot == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.top_up;
      Button topUp = ViewBindings.findChildViewById(rootView, id);
      if (topUp == null) {
        break missingId;
      }

      id = R.id.top_up_accelerate;
      TextView topUpAccelerate = ViewBindings.findChildViewById(rootView, id);
      if (topUpAccelerate == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned a view; the constructor then receives them
      // in the same order as its parameter list.
      return new SummaLayoutActivityMatchBinding((ConstraintLayout) rootView, animationView1,
          animationView2, animationView3, animationViewBg, close, connectingInfo, girlsOnline,
          girlsOnlineNumber, headEnd, imageView2, matchIcon, matchLayout, matchState,
          matchUserNickname, matchUsersLayout, matchWaitingText, phoneRoot, textTitle, topUp,
          topUpAccelerate);
    }
    // Converts the failing numeric id to its resource name for the message. A layout without
    // top_up_accelerate, for example, fails with the message prefix followed by the resource name
    // of R.id.top_up_accelerate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
