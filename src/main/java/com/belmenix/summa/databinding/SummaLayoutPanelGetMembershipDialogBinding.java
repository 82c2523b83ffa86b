/*
 * Gives typed access to the membership dialog panel: an ImageView, a LinearLayout, a TextView, a
 * ViewPager and a RecyclerView under a ConstraintLayout root. inflate builds the tree from
 * summa_layout_panel_get_membership_dialog, and bind looks up the five children in declaration
 * order. It constructs the binding only when every one of them exists. The binding keeps no state
 * beyond these final references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.belmenix.summa.R;

/**
 * Holds the views of summa_layout_panel_get_membership_dialog. Instances come only from bind,
 * which rejects any missing view, so every public field is non-null once constructed.
 */
public final class SummaLayoutPanelGetMembershipDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final RecyclerView vipLayout;

  private SummaLayoutPanelGetMembershipDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancel, @NonNull LinearLayout indicatorContainer, @NonNull TextView title,
      @NonNull ViewPager viewPager, @NonNull RecyclerView vipLayout) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.indicatorContainer = indicatorContainer;
    this.title = title;
    this.viewPager = viewPager;
    this.vipLayout = vipLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent, so no container builds layout parameters for the
   * root and the view stays detached.
   */
  @NonNull
  public static SummaLayoutPanelGetMembershipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutPanelGetMembershipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters from
    // parent without adding the root. addView then attaches the root only when asked, and parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.summa_layout_panel_get_membership_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutPanelGetMembershipDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The five searches run in a set order and stop at the first miss, so only one missing view is
    // ever reported. With cancel present and indicator_container absent, id still holds
    // indicator_container when the block is left, and title, view_pager and vip_layout are never
    // searched.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.indicator_container;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vip_layout;
      RecyclerView vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      return new SummaLayoutPanelGetMembershipDialogBinding((ConstraintLayout) rootView, cancel,
          indicatorContainer, title, viewPager, vipLayout);
    }
    // Turns the numeric id left by the failed search into its resource name, so the exception text
    // names the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
