/*
 * Binds the dialogue list layout to typed view fields. inflate builds the tree from
 * R.layout.summa_layout_fragment_dialogue, optionally adds it to a parent, and hands it to bind.
 * bind looks up each required child by id and passes them to the private constructor. If any id is
 * absent, bind throws a NullPointerException naming the first missing one, so no partial binding
 * is returned. The root ConstraintLayout is held in two fields, the private rootView_ behind
 * getRoot and the public rootView, both set from the same cast object.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmenix.summa.R;
import com.belmenix.summa.ui.AdsBannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class SummaLayoutFragmentDialogueBinding implements ViewBinding {
  /**
   * Backs getRoot. bind passes the same object here and to the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final AdsBannerView bannerView;

  /**
   * Typed as plain View, so any view class under bottom_view is accepted.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final TextView connectionStatus;

  @NonNull
  public final RelativeLayout dialogSearchView;

  @NonNull
  public final FrameLayout dialogueEmptyView;

  @NonNull
  public final RecyclerView dialogueListRecycler;

  @NonNull
  public final ImageView dialogueNoticeClock;

  @NonNull
  public final ImageView dialogueNoticeClosed;

  @NonNull
  public final RelativeLayout dialogueNoticeLayout;

  @NonNull
  public final TextView dialogueNoticeTitle;

  @NonNull
  public final Toolbar dialogueToolbar;

  @NonNull
  public final TextView dialogueToolbarTitle;

  @NonNull
  public final ImageView dialogueToolbarVip;

  @NonNull
  public final LinearLayout dialogueTopLayout;

  @NonNull
  public final ImageView enableNotifyIcon;

  @NonNull
  public final ConstraintLayout enableNotifyLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Not found by id: it is the root view itself, identical to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView searchLeftView;

  /**
   * Only bind calls this. Arguments are stored unchanged with no null checks, since bind has
   * already rejected missing views.
   */
  private SummaLayoutFragmentDialogueBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView arrow, @NonNull AdsBannerView bannerView, @NonNull View bottomView,
      @NonNull TextView connectionStatus, @NonNull RelativeLayout dialogSearchView,
      @NonNull FrameLayout dialogueEmptyView, @NonNull RecyclerView dialogueListRecycler,
      @NonNull ImageView dialogueNoticeClock, @NonNull ImageView dialogueNoticeClosed,
      @NonNull RelativeLayout dialogueNoticeLayout, @NonNull TextView dialogueNoticeTitle,
      @NonNull Toolbar dialogueToolbar, @NonNull TextView dialogueToolbarTitle,
      @NonNull ImageView dialogueToolbarVip, @NonNull LinearLayout dialogueTopLayout,
      @NonNull ImageView enableNotifyIcon, @NonNull ConstraintLayout enableNotifyLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ConstraintLayout rootView,
      @NonNull ImageView searchLeftView) {
    this.rootView_ = rootView_;
    this.arrow = arrow;
    this.bannerView = bannerView;
    this.bottomView = bottomView;
    this.connectionStatus = connectionStatus;
    this.dialogSearchView = dialogSearchView;
    this.dialogueEmptyView = dialogueEmptyView;
    this.dialogueListRecycler = dialogueListRecycler;
    this.dialogueNoticeClock = dialogueNoticeClock;
    this.dialogueNoticeClosed = dialogueNoticeClosed;
    this.dialogueNoticeLayout = dialogueNoticeLayout;
    this.dialogueNoticeTitle = dialogueNoticeTitle;
    this.dialogueToolbar = dialogueToolbar;
    this.dialogueToolbarTitle = dialogueToolbarTitle;
    this.dialogueToolbarVip = dialogueToolbarVip;
    this.dialogueTopLayout = dialogueTopLayout;
    this.enableNotifyIcon = enableNotifyIcon;
    this.enableNotifyLayout = enableNotifyLayout;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.searchLeftView = searchLeftView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Shorthand for inflate(inflater, null, false). The caller gets an unattached root whose layout_
   * attributes had no parent to build LayoutParams from.
   */
  @NonNull
  public static SummaLayoutFragmentDialogueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutFragmentDialogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With attachToParent true, the view is added by addView
    // below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.summa_layout_fragment_dialogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing child throws while the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static SummaLayoutFragmentDialogueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups stop at the first null in this order: if both arrow and refreshLayout are missing,
    // the message names arrow.
    missingId: {
      id = R.id.arrow;
      // The generic result is cast to ImageView on assignment, so a view of another class under
      // this id throws ClassCastException instead of breaking out with its id.
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.banner_view;
      AdsBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.connection_status;
      TextView connectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (connectionStatus == null) {
        break missingId;
      }

      id = R.id.dialog_search_view;
      RelativeLayout dialogSearchView = ViewBindings.findChildViewById(rootView, id);
      if (dialogSearchView == null) {
        break missingId;
      }

      id = R.id.dialogue_empty_view;
      FrameLayout dialogueEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (dialogueEmptyView == null) {
        break missingId;
      }

      id = R.id.dialogue_list_recycler;
      RecyclerView dialogueListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dialogueListRecycler == null) {
        break missingId;
      }

      id = R.id.dialogue_notice_clock;
      ImageView dialogueNoticeClock = ViewBindings.findChildViewById(rootView, id);
      if (dialogueNoticeClock == null) {
        break missingId;
      }

      id = R.id.dialogue_notice_closed;
      ImageView dialogueNoticeClosed = ViewBindings.findChildViewById(rootView, id);
      if (dialogueNoticeClosed == null) {
        break missingId;
      }

      id = R.id.dialogue_notice_layout;
      RelativeLayout dialogueNoticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogueNoticeLayout == null) {
        break missingId;
      }

      id = R.id.dialogue_notice_title;
      TextView dialogueNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogueNoticeTitle == null) {
        break missingId;
      }

      id = R.id.dialogue_toolbar;
      Toolbar dialogueToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dialogueToolbar == null) {
        break missingId;
      }

      id = R.id.dialogue_toolbar_title;
      TextView dialogueToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogueToolbarTitle == null) {
        break missingId;
      }

      id = R.id.dialogue_toolbar_vip;
      ImageView dialogueToolbarVip = ViewBindings.findChildViewById(rootView, id);
      if (dialogueToolbarVip == null) {
        break missingId;
      }

      id = R.id.dialogue_top_layout;
      LinearLayout dialogueTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogueTopLayout == null) {
        break missingId;
      }

      id = R.id.enable_notify_icon;
      ImageView enableNotifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (enableNotifyIcon == null) {
        break missingId;
      }

      id = R.id.enable_notify_layout;
      ConstraintLayout enableNotifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (enableNotifyLayout == null) {
        break missingId;
      }

      // This resource id is named refreshLayout, not in the snake_case form of the other ids, so
      // the layout must declare exactly that name for the lookup to succeed.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast only after the lookups above, so a root that is not a ConstraintLayout
      // surfaces as ClassCastException only when every earlier id was found. An earlier missing id
      // is reported first.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.search_left_view;
      ImageView searchLeftView = ViewBindings.findChildViewById(rootView, id);
      if (searchLeftView == null) {
        break missingId;
      }

      // rootLayout fills both rootView_ and rootView, so the two fields always name one object.
      return new SummaLayoutFragmentDialogueBinding(rootLayout, arrow, bannerView,
          bottomView, connectionStatus, dialogSearchView, dialogueEmptyView, dialogueListRecycler,
          dialogueNoticeClock, dialogueNoticeClosed, dialogueNoticeLayout, dialogueNoticeTitle,
          dialogueToolbar, dialogueToolbarTitle, dialogueToolbarVip, dialogueTopLayout,
          enableNotifyIcon, enableNotifyLayout, refreshLayout, rootLayout, searchLeftView);
    }
    // Reached only by break, with id holding the failed lookup. getResourceName turns the integer
    // id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException although nothing was dereferenced. The message carries the
    // resource name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
