/*
 * Gives typed, final references into the view tree of one larger layout resource. inflate inflates
 * it and passes the root to bind. bind looks up forty children by id in a fixed order, casts the
 * root to ConstraintLayout, and passes all of them to the private constructor. The constructor
 * stores them in public final fields. The object keeps no other state, so each binding reflects
 * only the tree given to bind. Views under types from other project packages are looked up like
 * the platform ones, by their declared class.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmenix.base.ui.view.IosSwitchView;
import com.belmenix.pictureservice.view.FCHeadImageView;
import com.belmenix.summa.R;

public final class SummaLayoutFragmentProfileBinding implements ViewBinding {
  /**
   * Backs getRoot(). It holds the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView adsDesc;

  @NonNull
  public final ConstraintLayout adsLayout;

  @NonNull
  public final ImageView adsLogo;

  @NonNull
  public final ImageView adsMore;

  @NonNull
  public final TextView adsTitle;

  @NonNull
  public final TextView balanceCount;

  @NonNull
  public final ImageView balanceIcon;

  @NonNull
  public final ConstraintLayout balanceLayout;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final ConstraintLayout disturbLayout;

  @NonNull
  public final IosSwitchView disturbSwitch;

  @NonNull
  public final ImageView disturbView;

  @NonNull
  public final TextView earningsCount;

  @NonNull
  public final ConstraintLayout earningsLayout;

  @NonNull
  public final TextView earningsText;

  @NonNull
  public final ImageView editView;

  @NonNull
  public final ImageView feedbackArrow;

  @NonNull
  public final ConstraintLayout followersLayout;

  @NonNull
  public final TextView followersText;

  @NonNull
  public final ConstraintLayout followingLayout;

  @NonNull
  public final TextView followingText;

  @NonNull
  public final FCHeadImageView headView;

  @NonNull
  public final NestedScrollView menuLayout;

  @NonNull
  public final ConstraintLayout menuTopLayout;

  @NonNull
  public final TextView name;

  /**
   * bind fills this with the cast root itself, not a child, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout settingLayout;

  @NonNull
  public final ImageView settingView;

  @NonNull
  public final ImageView setttingArrow;

  @NonNull
  public final LinearLayout tipLay;

  /**
   * Declared as plain View, so bind accepts a child of any class under this id. The other lookups
   * require their declared class.
   */
  @NonNull
  public final View topLay;

  @NonNull
  public final TextView ucodeView;

  @NonNull
  public final TextView vipExpiredText;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final ConstraintLayout vipLayout;

  @NonNull
  public final TextView vipLogo;

  @NonNull
  public final ImageView vipView;

  @NonNull
  public final ConstraintLayout visitorsLayout;

  @NonNull
  public final TextView visitorsText;

  @NonNull
  public final ConstraintLayout whatsappLayout;

  @NonNull
  public final ImageView whatsappView;

  /**
   * Stores forty-one views: the root, then the children, with the root repeated in the rootView
   * slot. Many parameters share the types ConstraintLayout, TextView and ImageView, so a swapped
   * pair in the call from bind would compile and silently bind the wrong views.
   */
  private SummaLayoutFragmentProfileBinding(@NonNull ConstraintLayout rootView_,
      @NonNull TextView adsDesc, @NonNull ConstraintLayout adsLayout, @NonNull ImageView adsLogo,
      @NonNull ImageView adsMore, @NonNull TextView adsTitle, @NonNull TextView balanceCount,
      @NonNull ImageView balanceIcon, @NonNull ConstraintLayout balanceLayout,
      @NonNull TextView balanceText, @NonNull ConstraintLayout disturbLayout,
      @NonNull IosSwitchView disturbSwitch, @NonNull ImageView disturbView,
      @NonNull TextView earningsCount, @NonNull ConstraintLayout earningsLayout,
      @NonNull TextView earningsText, @NonNull ImageView editView, @NonNull ImageView feedbackArrow,
      @NonNull ConstraintLayout followersLayout, @NonNull TextView followersText,
      @NonNull ConstraintLayout followingLayout, @NonNull TextView followingText,
      @NonNull FCHeadImageView headView,
      @NonNull NestedScrollView menuLayout, @NonNull ConstraintLayout menuTopLayout,
      @NonNull TextView name, @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout settingLayout, @NonNull ImageView settingView,
      @NonNull ImageView setttingArrow, @NonNull LinearLayout tipLay, @NonNull View topLay,
      @NonNull TextView ucodeView, @NonNull TextView vipExpiredText, @NonNull ImageView vipIcon,
      @NonNull ConstraintLayout vipLayout, @NonNull TextView vipLogo, @NonNull ImageView vipView,
      @NonNull ConstraintLayout visitorsLayout, @NonNull TextView visitorsText,
      @NonNull ConstraintLayout whatsappLayout, @NonNull ImageView whatsappView) {
    // Nothing is checked here. The non-null promise of every field rests on the null checks in
    // bind.
    this.rootView_ = rootView_;
    this.adsDesc = adsDesc;
    this.adsLayout = adsLayout;
    this.adsLogo = adsLogo;
    this.adsMore = adsMore;
    this.adsTitle = adsTitle;
    this.balanceCount = balanceCount;
    this.balanceIcon = balanceIcon;
    this.balanceLayout = balanceLayout;
    this.balanceText = balanceText;
    this.disturbLayout = disturbLayout;
    this.disturbSwitch = disturbSwitch;
    this.disturbView = disturbView;
    this.earningsCount = earningsCount;
    this.earningsLayout = earningsLayout;
    this.earningsText = earningsText;
    this.editView = editView;
    this.feedbackArrow = feedbackArrow;
    this.followersLayout = followersLayout;
    this.followersText = followersText;
    this.followingLayout = followingLayout;
    this.followingText = followingText;
    this.headView = headView;
    this.menuLayout = menuLayout;
    this.menuTopLayout = menuTopLayout;
    this.name = name;
    this.rootView = rootView;
    this.settingLayout = settingLayout;
    this.settingView = settingView;
    this.setttingArrow = setttingArrow;
    this.tipLay = tipLay;
    this.topLay = topLay;
    this.ucodeView = ucodeView;
    this.vipExpiredText = vipExpiredText;
    this.vipIcon = vipIcon;
    this.vipLayout = vipLayout;
    this.vipLogo = vipLogo;
    this.vipView = vipView;
    this.visitorsLayout = visitorsLayout;
    this.visitorsText = visitorsText;
    this.whatsappLayout = whatsappLayout;
    this.whatsappView = whatsappView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, which is also the object in the public rootView field.
    return rootView_;
  }

  @NonNull
  public static SummaLayoutFragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach. The caller adds the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutFragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root and not the parent.
    // That root is what bind must receive. Attaching happens by addView afterwards, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.summa_layout_fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from a layout with these forty ids, not only one made by inflate.
   * The root must be a ConstraintLayout, and each child must be of the class its variable
   * declares, or a ClassCastException replaces the missing-id message.
   */
  @NonNull
  public static SummaLayoutFragmentProfileBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Forty children are looked up below the root in this fixed order. If several are
    // missing, the message names only the first.
    missingId: {
      // findChildViewById searches below the root at any depth, so a child nested inside another
      // container is still found. The root's own id is not matched.
      id = R.id.ads_desc;
      TextView adsDesc = ViewBindings.findChildViewById(rootView, id);
      if (adsDesc == null) {
        break missingId;
      }

      id = R.id.ads_layout;
      ConstraintLayout adsLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsLayout == null) {
        break missingId;
      }

      id = R.id.ads_logo;
      ImageView adsLogo = ViewBindings.findChildViewById(rootView, id);
      if (adsLogo == null) {
        break missingId;
      }

      id = R.id.ads_more;
      ImageView adsMore = ViewBindings.findChildViewById(rootView, id);
      if (adsMore == null) {
        break missingId;
      }

      id = R.id.ads_title;
      TextView adsTitle = ViewBindings.findChildViewById(rootView, id);
      if (adsTitle == null) {
        break missingId;
      }

      id = R.id.balance_count;
      TextView balanceCount = ViewBindings.findChildViewById(rootView, id);
      if (balanceCount == null) {
        break missingId;
      }

      id = R.id.balance_icon;
      ImageView balanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (balanceIcon == null) {
        break missingId;
      }

      id = R.id.balance_layout;
      ConstraintLayout balanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceLayout == null) {
        break missingId;
      }

      id = R.id.balance_text;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.disturb_layout;
      ConstraintLayout disturbLayout = ViewBindings.findChildViewById(rootView, id);
      if (disturbLayout == null) {
        break missingId;
      }

      id = R.id.disturb_switch;
      // The lookup is typed to the project's switch view class. A view with this id but of another
      // class fails with ClassCastException.
      IosSwitchView disturbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (disturbSwitch == null) {
        break missingId;
      }

      id = R.id.disturb_view;
      ImageView disturbView = ViewBindings.findChildViewById(rootView, id);
      if (disturbView == null) {
        break missingId;
      }

      id = R.id.earnings_count;
      TextView earningsCount = ViewBindings.findChildViewById(rootView, id);
      if (earningsCount == null) {
        break missingId;
      }

      id = R.id.earnings_layout;
      ConstraintLayout earningsLayout = ViewBindings.findChildViewById(rootView, id);
      if (earningsLayout == null) {
        break missingId;
      }

      id = R.id.earnings_text;
      TextView earningsText = ViewBindings.findChildViewById(rootView, id);
      if (earningsText == null) {
        break missingId;
      }

      id = R.id.edit_view;
      ImageView editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.feedback_arrow;
      ImageView feedbackArrow = ViewBindings.findChildViewById(rootView, id);
      if (feedbackArrow == null) {
        break missingId;
      }

      id = R.id.followers_layout;
      ConstraintLayout followersLayout = ViewBindings.findChildViewById(rootView, id);
      if (followersLayout == null) {
        break missingId;
      }

      id = R.id.followers_text;
      TextView followersText = ViewBindings.findChildViewById(rootView, id);
      if (followersText == null) {
        break missingId;
      }

      id = R.id.following_layout;
      ConstraintLayout followingLayout = ViewBindings.findChildViewById(rootView, id);
      if (followingLayout == null) {
        break missingId;
      }

      id = R.id.following_text;
      TextView followingText = ViewBindings.findChildViewById(rootView, id);
      if (followingText == null) {
        break missingId;
      }

      id = R.id.head_view;
      // The lookup is typed to the head image view class from the picture package, so the same
      // class rule applies here as for the other lookups.
      FCHeadImageView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.menu_layout;
      // This lookup must succeed before the root cast further on is reached. A missing menu_layout
      // therefore reports the missing-id message even when the root has the wrong type.
      NestedScrollView menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.menu_top_layout;
      ConstraintLayout menuTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuTopLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Runs only after the twenty-five lookups above succeed. Until then, a root of the wrong type
      // still ends in the missing-id message.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.setting_layout;
      ConstraintLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.setting_view;
      ImageView settingView = ViewBindings.findChildViewById(rootView, id);
      if (settingView == null) {
        break missingId;
      }

      // The id and the field keep the same spelling. A layout whose id is spelled differently
      // makes this lookup return null and binding stop here.
      id = R.id.settting_arrow;
      ImageView setttingArrow = ViewBindings.findChildViewById(rootView, id);
      if (setttingArrow == null) {
        break missingId;
      }

      id = R.id.tip_lay;
      LinearLayout tipLay = ViewBindings.findChildViewById(rootView, id);
      if (tipLay == null) {
        break missingId;
      }

      id = R.id.top_lay;
      // There is no class check beyond View, so only absence stops binding at this id.
      View topLay = ViewBindings.findChildViewById(rootView, id);
      if (topLay == null) {
        break missingId;
      }

      id = R.id.ucode_view;
      TextView ucodeView = ViewBindings.findChildViewById(rootView, id);
      if (ucodeView == null) {
        break missingId;
      }

      id = R.id.vip_expired_text;
      TextView vipExpiredText = ViewBindings.findChildViewById(rootView, id);
      if (vipExpiredText == null) {
        break missingId;
      }

      id = R.id.vip_icon;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.vip_layout;
      ConstraintLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      id = R.id.vip_logo;
      TextView vipLogo = ViewBindings.findChildViewById(rootView, id);
      if (vipLogo == null) {
        break missingId;
      }

      id = R.id.vip_view;
      ImageView vipView = ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      id = R.id.visitors_layout;
      ConstraintLayout visitorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (visitorsLayout == null) {
        break missingId;
      }

      id = R.id.visitors_text;
      TextView visitorsText = ViewBindings.findChildViewById(rootView, id);
      if (visitorsText == null) {
        break missingId;
      }

      id = R.id.whatsapp_layout;
      ConstraintLayout whatsappLayout = ViewBindings.findChildViewById(rootView, id);
      if (whatsappLayout == null) {
        break missingId;
      }

      id = R.id.whatsapp_view;
      ImageView whatsappView = ViewBindings.findChildViewById(rootView, id);
      if (whatsappView == null) {
        break missingId;
      }

      // The root is passed first for getRoot(), and the local rootView_ fills the public rootView
      // field. The other thirty-nine arguments follow the constructor's order, which matches the
      // lookup order above.
      return new SummaLayoutFragmentProfileBinding((ConstraintLayout) rootView, adsDesc, adsLayout,
          adsLogo, adsMore, adsTitle, balanceCount, balanceIcon, balanceLayout, balanceText,
          disturbLayout, disturbSwitch, disturbView, earningsCount, earningsLayout, earningsText,
          editView, feedbackArrow, followersLayout, followersText, followingLayout, followingText,
          headView, menuLayout,
          menuTopLayout, name, rootView_, settingLayout, settingView, setttingArrow, tipLay, topLay,
          ucodeView, vipExpiredText, vipIcon, vipLayout, vipLogo, vipView, visitorsLayout,
          visitorsText, whatsappLayout,
          whatsappView);
    }
    // For example "Missing required view with ID: com.belmenix.summa:id/whatsapp_view" when only
    // the last child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only disturb_switch is absent, the first ten lookups succeed and the
    // eleventh breaks out with id set to R.id.disturb_switch. The message then names that id, and
    // none of the later lookups run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
