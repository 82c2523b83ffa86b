/*
 * Gives typed access to the ten views of the summa_layout_fragment_fill_userinfo layout, among
 * them an EditText and a view of the FCHeadImageView type. inflate creates the tree and forwards
 * its root to bind, and bind can also wrap a tree inflated elsewhere. bind checks the ids one
 * after another and constructs the binding only when none is missing, so every field is set once
 * and is never null.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmenix.pictureservice.view.FCHeadImageView;
import com.belmenix.summa.R;

/**
 * Fields are public final and are filled once by the private constructor, which only bind calls,
 * after every lookup has succeeded.
 */
public final class SummaLayoutFragmentFillUserinfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FCHeadImageView head;

  @NonNull
  public final ImageView headCarmera;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final View inputDivLine;

  @NonNull
  public final EditText inputView;

  @NonNull
  public final LinearLayout next;

  @NonNull
  public final TextView skip;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private SummaLayoutFragmentFillUserinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull FCHeadImageView head, @NonNull ImageView headCarmera,
      @NonNull ConstraintLayout headLayout, @NonNull View inputDivLine,
      @NonNull EditText inputView, @NonNull LinearLayout next, @NonNull TextView skip,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.head = head;
    this.headCarmera = headCarmera;
    this.headLayout = headLayout;
    this.inputDivLine = inputDivLine;
    this.inputView = inputView;
    this.next = next;
    this.skip = skip;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so LayoutInflater cannot build LayoutParams for the root, and its layout_
   * width and height attributes are lost until it is placed in a parent.
   */
  @NonNull
  public static SummaLayoutFragmentFillUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutFragmentFillUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is this layout's root rather than
    // the parent; the parent is used only to create LayoutParams.
    View root = inflater.inflate(R.layout.summa_layout_fragment_fill_userinfo, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView, so a parent
    // is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each result is checked before the next lookup, and the first null leaves the block with id
   * still set to the failing lookup. For example, a tree that lacks skip fails at R.id.skip, and
   * title and toolbar are never looked up.
   */
  @NonNull
  public static SummaLayoutFragmentFillUserinfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.head;
      // The result is assigned to the declared type, so a view with id head that is not an
      // FCHeadImageView fails with ClassCastException instead of the missing-view error.
      FCHeadImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.head_carmera;
      ImageView headCarmera = ViewBindings.findChildViewById(rootView, id);
      if (headCarmera == null) {
        break missingId;
      }

      id = R.id.head_layout;
      ConstraintLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.input_div_line;
      View inputDivLine = ViewBindings.findChildViewById(rootView, id);
      if (inputDivLine == null) {
        break missingId;
      }

      id = R.id.input_view;
      EditText inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.next;
      LinearLayout next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast only here, after all ten lookups, so a root of another type throws
      // ClassCastException.
      return new SummaLayoutFragmentFillUserinfoBinding((ConstraintLayout) rootView, back, head,
          headCarmera, headLayout, inputDivLine, inputView, next, skip, title, toolbar);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
