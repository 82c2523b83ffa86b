/*
 * Gives typed access to the feed media preview panel: three TextViews, a LinearLayout, an
 * ImageView, a MagicIndicator, a ViewPager2 and a FrameLayout under a ConstraintLayout root.
 * inflate builds the tree from summa_layout_panel_preview_feed_medias and hands its root to bind.
 * bind searches for seven children by id, takes the root itself for previewMediasRoot, and then
 * searches for one more child before constructing. Any missing child stops binding with an
 * exception that names it.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.belmenix.summa.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the views of summa_layout_panel_preview_feed_medias. Instances come only from bind,
 * which rejects any missing view, so every public field is non-null once constructed.
 */
public final class SummaLayoutPanelPreviewFeedMediasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView feedCallMsg;

  @NonNull
  public final TextView feedSendGift;

  @NonNull
  public final TextView feedSendMsg;

  @NonNull
  public final LinearLayout previewMediasBtm;

  @NonNull
  public final ImageView previewMediasClose;

  @NonNull
  public final MagicIndicator previewMediasIndicator;

  @NonNull
  public final ViewPager2 previewMediasList;

  /**
   * Refers to the same object as rootView, so previewMediasRoot and getRoot() can be used
   * interchangeably, and a change made through one shows through the other.
   */
  @NonNull
  public final ConstraintLayout previewMediasRoot;

  @NonNull
  public final FrameLayout previewMediasTitle;

  private SummaLayoutPanelPreviewFeedMediasBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView feedCallMsg, @NonNull TextView feedSendGift, @NonNull TextView feedSendMsg,
      @NonNull LinearLayout previewMediasBtm, @NonNull ImageView previewMediasClose,
      @NonNull MagicIndicator previewMediasIndicator, @NonNull ViewPager2 previewMediasList,
      @NonNull ConstraintLayout previewMediasRoot, @NonNull FrameLayout previewMediasTitle) {
    this.rootView = rootView;
    this.feedCallMsg = feedCallMsg;
    this.feedSendGift = feedSendGift;
    this.feedSendMsg = feedSendMsg;
    this.previewMediasBtm = previewMediasBtm;
    this.previewMediasClose = previewMediasClose;
    this.previewMediasIndicator = previewMediasIndicator;
    this.previewMediasList = previewMediasList;
    this.previewMediasRoot = previewMediasRoot;
    this.previewMediasTitle = previewMediasTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutPanelPreviewFeedMediasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the root by itself. The root is added to parent afterwards only when
   * attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static SummaLayoutPanelPreviewFeedMediasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.summa_layout_panel_preview_feed_medias, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutPanelPreviewFeedMediasBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id of the search in progress, so breaking out reports exactly the first
    // missing view in the order below. For example, with the three feed TextViews present and
    // preview_medias_btm absent, the message names preview_medias_btm and nothing after it is
    // searched.
    missingId: {
      id = R.id.feed_call_msg;
      TextView feedCallMsg = ViewBindings.findChildViewById(rootView, id);
      if (feedCallMsg == null) {
        break missingId;
      }

      id = R.id.feed_send_gift;
      TextView feedSendGift = ViewBindings.findChildViewById(rootView, id);
      if (feedSendGift == null) {
        break missingId;
      }

      id = R.id.feed_send_msg;
      TextView feedSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (feedSendMsg == null) {
        break missingId;
      }

      id = R.id.preview_medias_btm;
      LinearLayout previewMediasBtm = ViewBindings.findChildViewById(rootView, id);
      if (previewMediasBtm == null) {
        break missingId;
      }

      id = R.id.preview_medias_close;
      ImageView previewMediasClose = ViewBindings.findChildViewById(rootView, id);
      if (previewMediasClose == null) {
        break missingId;
      }

      id = R.id.preview_medias_indicator;
      MagicIndicator previewMediasIndicator = ViewBindings.findChildViewById(rootView, id);
      if (previewMediasIndicator == null) {
        break missingId;
      }

      id = R.id.preview_medias_list;
      ViewPager2 previewMediasList = ViewBindings.findChildViewById(rootView, id);
      if (previewMediasList == null) {
        break missingId;
      }

      // The root is cast rather than searched because ViewBindings.findChildViewById looks only
      // among the root's descendants, not at the root itself. This step leaves id unchanged, and
      // the cast throws ClassCastException before preview_medias_title is looked up if the root is
      // not a ConstraintLayout.
      ConstraintLayout previewMediasRoot = (ConstraintLayout) rootView;

      id = R.id.preview_medias_title;
      FrameLayout previewMediasTitle = ViewBindings.findChildViewById(rootView, id);
      if (previewMediasTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several parameters share a
      // type, so swapping two of them would still compile but bind the wrong views.
      return new SummaLayoutPanelPreviewFeedMediasBinding((ConstraintLayout) rootView, feedCallMsg,
          feedSendGift, feedSendMsg, previewMediasBtm, previewMediasClose, previewMediasIndicator,
          previewMediasList, previewMediasRoot, previewMediasTitle);
    }
    // getResourceName converts the id of the failed search into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
