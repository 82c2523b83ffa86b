/*
 * Binds the oppize card list item to typed fields: a head image, a name, a gender-age view, a
 * signature, a like layout and like text, plus the root under two fields. inflate builds the tree
 * from its layout and passes it to bind. bind casts the root first, then looks up six children in
 * order, throwing with the resource name of the first one absent. Callers read the public fields
 * and attach getRoot to their container.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmenix.pictureservice.view.FCHeadImageView;
import com.belmenix.summa.R;
import com.belmenix.summa.base.view.GenderAgeView;

/**
 * Holds the views of summa_layout_list_item_chat_oppize_card. Instances come only from bind,
 * which rejects any missing view, so every public field is non-null once constructed.
 */
public final class SummaLayoutListItemChatOppizeCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind passes the one cast root into both constructor slots.
   */
  @NonNull
  public final ConstraintLayout chatOppizeRootView;

  @NonNull
  public final FCHeadImageView chatOppozeCardHead;

  @NonNull
  public final TextView chatOppozeCardName;

  @NonNull
  public final GenderAgeView chatOppozeCardSexAge;

  @NonNull
  public final TextView chatOppozeCardSignature;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final TextView likeText;

  private SummaLayoutListItemChatOppizeCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chatOppizeRootView, @NonNull FCHeadImageView chatOppozeCardHead,
      @NonNull TextView chatOppozeCardName, @NonNull GenderAgeView chatOppozeCardSexAge,
      @NonNull TextView chatOppozeCardSignature, @NonNull LinearLayout likeLayout,
      @NonNull TextView likeText) {
    this.rootView = rootView;
    this.chatOppizeRootView = chatOppizeRootView;
    this.chatOppozeCardHead = chatOppozeCardHead;
    this.chatOppozeCardName = chatOppozeCardName;
    this.chatOppozeCardSexAge = chatOppozeCardSexAge;
    this.chatOppozeCardSignature = chatOppozeCardSignature;
    this.likeLayout = likeLayout;
    this.likeText = likeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutListItemChatOppizeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached and carries no
    // container-made layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutListItemChatOppizeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only shapes layout params and the addView below
    // does any attaching. That is why a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.summa_layout_list_item_chat_oppize_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutListItemChatOppizeCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // This cast runs before any lookup and outside the id checks. A root that is not a
      // ConstraintLayout therefore throws ClassCastException before any missing child could be
      // reported.
      ConstraintLayout chatOppizeRootView = (ConstraintLayout) rootView;

      // findChildViewById searches only below the root and never matches the root itself, so the
      // root view is taken by the cast above rather than looked up by id.
      id = R.id.chat_oppoze_card_head;
      FCHeadImageView chatOppozeCardHead = ViewBindings.findChildViewById(rootView, id);
      if (chatOppozeCardHead == null) {
        break missingId;
      }

      id = R.id.chat_oppoze_card_name;
      TextView chatOppozeCardName = ViewBindings.findChildViewById(rootView, id);
      if (chatOppozeCardName == null) {
        break missingId;
      }

      id = R.id.chat_oppoze_card_sex_age;
      // A child with this id that is not a GenderAgeView fails with ClassCastException at this
      // assignment, not with the missing-view exception.
      GenderAgeView chatOppozeCardSexAge = ViewBindings.findChildViewById(rootView, id);
      if (chatOppozeCardSexAge == null) {
        break missingId;
      }

      id = R.id.chat_oppoze_card_signature;
      TextView chatOppozeCardSignature = ViewBindings.findChildViewById(rootView, id);
      if (chatOppozeCardSignature == null) {
        break missingId;
      }

      id = R.id.like_layout;
      LinearLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.like_text;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      // The second cast of rootView repeats the one above, so getRoot and chatOppizeRootView
      // return the same view.
      return new SummaLayoutListItemChatOppizeCardBinding((ConstraintLayout) rootView,
          chatOppizeRootView, chatOppozeCardHead, chatOppozeCardName, chatOppozeCardSexAge,
          chatOppozeCardSignature, likeLayout, likeText);
    }
    // Reached only through a break, so id names the failed lookup, for example like_text when the
    // other five were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
