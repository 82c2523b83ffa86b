/*
 * Gives typed access to the media-capture screen. inflate builds the view tree and passes its root
 * to bind. bind then resolves twenty-two child views under that root, one after another in field
 * order. The resolved views include nested layouts, a video view, the app's own surface and
 * progress views, and two entries typed only as View. Once bind returns, every field and getRoot
 * point into the same view tree, and nothing is looked up again. Adding or removing a child means
 * changing the field, the constructor parameter and assignment, the lookup, and the constructor
 * call together.
 */
package com.belmenix.summa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmenix.summa.R;
import com.belmenix.summa.ui.media.view.CameraRecordGLSurfaceView;
import com.belmenix.summa.ui.media.view.RecordProgressView;

/**
 * Holds the views of summa_layout_activity_media_capture. Instances come only from bind,
 * which rejects any missing view, so every public field is non-null once constructed.
 */
public final class SummaLayoutActivityMediaCaptureBinding implements ViewBinding {
  /**
   * The root ConstraintLayout returned by getRoot. All twenty-two child fields were found beneath
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every field is final and set once in the constructor, so a binding always refers to the views
   * it was built with.
   */
  @NonNull
  public final ImageView audio;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView btnDesc;

  @NonNull
  public final ImageView cameraFlash;

  @NonNull
  public final ImageView cameraSwitch;

  @NonNull
  public final ImageView closePage;

  @NonNull
  public final TextView confirm;

  /**
   * Typed with the app's own view class. The view under my_g_l_surface_view must be this class or
   * a subclass, or the cast in bind fails.
   */
  @NonNull
  public final CameraRecordGLSurfaceView myGLSurfaceView;

  @NonNull
  public final TextView recordCountDown;

  /**
   * Also an app-specific class, so the same type match is required for record_progress.
   */
  @NonNull
  public final RecordProgressView recordProgress;

  @NonNull
  public final FrameLayout resultBelow;

  @NonNull
  public final ImageView resultImg;

  /**
   * resultTop, toolLay and toolLayBelow are ConstraintLayouts found beneath the root. None of them
   * is the root itself.
   */
  @NonNull
  public final ConstraintLayout resultTop;

  @NonNull
  public final VideoView resultVideo;

  @NonNull
  public final TextView retake;

  @NonNull
  public final TextView save;

  /**
   * startBtn and startBtnCircle are typed as plain View, so any widget class under those ids is
   * accepted.
   */
  @NonNull
  public final View startBtn;

  @NonNull
  public final View startBtnCircle;

  @NonNull
  public final ConstraintLayout toolLay;

  @NonNull
  public final ConstraintLayout toolLayBelow;

  @NonNull
  public final FrameLayout topLay;

  @NonNull
  public final ImageView videoPlayBtn;

  /**
   * Private, so only bind builds instances. The parameter order mirrors bind's lookup order.
   * Several neighbouring parameters share a type, such as the ImageViews, so a swap would compile
   * but wire the wrong views.
   */
  private SummaLayoutActivityMediaCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audio, @NonNull ImageView back, @NonNull TextView btnDesc,
      @NonNull ImageView cameraFlash, @NonNull ImageView cameraSwitch, @NonNull ImageView closePage,
      @NonNull TextView confirm, @NonNull CameraRecordGLSurfaceView myGLSurfaceView,
      @NonNull TextView recordCountDown, @NonNull RecordProgressView recordProgress,
      @NonNull FrameLayout resultBelow, @NonNull ImageView resultImg,
      @NonNull ConstraintLayout resultTop, @NonNull VideoView resultVideo, @NonNull TextView retake,
      @NonNull TextView save, @NonNull View startBtn, @NonNull View startBtnCircle,
      @NonNull ConstraintLayout toolLay, @NonNull ConstraintLayout toolLayBelow,
      @NonNull FrameLayout topLay, @NonNull ImageView videoPlayBtn) {
    this.rootView = rootView;
    this.audio = audio;
    this.back = back;
    this.btnDesc = btnDesc;
    this.cameraFlash = cameraFlash;
    this.cameraSwitch = cameraSwitch;
    this.closePage = closePage;
    this.confirm = confirm;
    this.myGLSurfaceView = myGLSurfaceView;
    this.recordCountDown = recordCountDown;
    this.recordProgress = recordProgress;
    this.resultBelow = resultBelow;
    this.resultImg = resultImg;
    this.resultTop = resultTop;
    this.resultVideo = resultVideo;
    this.retake = retake;
    this.save = save;
    this.startBtn = startBtn;
    this.startBtnCircle = startBtnCircle;
    this.toolLay = toolLay;
    this.toolLayBelow = toolLayBelow;
    this.topLay = topLay;
    this.videoPlayBtn = videoPlayBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaLayoutActivityMediaCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaLayoutActivityMediaCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. A parent only lends layout parameters, and attaching is done
    // explicitly below, so bind receives the layout root. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.summa_layout_activity_media_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaLayoutActivityMediaCaptureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups stop at the first absent view. For example, if record_progress is missing, the nine
    // earlier lookups succeed and id is left at R.id.record_progress. The twelve later ids are
    // never searched.
    missingId: {
      id = R.id.audio;
      ImageView audio = ViewBindings.findChildViewById(rootView, id);
      if (audio == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_desc;
      TextView btnDesc = ViewBindings.findChildViewById(rootView, id);
      if (btnDesc == null) {
        break missingId;
      }

      id = R.id.camera_flash;
      ImageView cameraFlash = ViewBindings.findChildViewById(rootView, id);
      if (cameraFlash == null) {
        break missingId;
      }

      id = R.id.camera_switch;
      ImageView cameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cameraSwitch == null) {
        break missingId;
      }

      id = R.id.close_page;
      ImageView closePage = ViewBindings.findChildViewById(rootView, id);
      if (closePage == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.my_g_l_surface_view;
      // A view of another class under this id throws ClassCastException at this assignment, not
      // the missing-view exception below.
      CameraRecordGLSurfaceView myGLSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (myGLSurfaceView == null) {
        break missingId;
      }

      id = R.id.record_count_down;
      TextView recordCountDown = ViewBindings.findChildViewById(rootView, id);
      if (recordCountDown == null) {
        break missingId;
      }

      id = R.id.record_progress;
      RecordProgressView recordProgress = ViewBindings.findChildViewById(rootView, id);
      if (recordProgress == null) {
        break missingId;
      }

      id = R.id.result_below;
      FrameLayout resultBelow = ViewBindings.findChildViewById(rootView, id);
      if (resultBelow == null) {
        break missingId;
      }

      id = R.id.result_img;
      ImageView resultImg = ViewBindings.findChildViewById(rootView, id);
      if (resultImg == null) {
        break missingId;
      }

      id = R.id.result_top;
      ConstraintLayout resultTop = ViewBindings.findChildViewById(rootView, id);
      if (resultTop == null) {
        break missingId;
      }

      id = R.id.result_video;
      VideoView resultVideo = ViewBindings.findChildViewById(rootView, id);
      if (resultVideo == null) {
        break missingId;
      }

      id = R.id.retake;
      TextView retake = ViewBindings.findChildViewById(rootView, id);
      if (retake == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.start_btn;
      // Any view type satisfies this lookup; only a missing view leads to the break.
      View startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.start_btn_circle;
      View startBtnCircle = ViewBindings.findChildViewById(rootView, id);
      if (startBtnCircle == null) {
        break missingId;
      }

      id = R.id.tool_lay;
      ConstraintLayout toolLay = ViewBindings.findChildViewById(rootView, id);
      if (toolLay == null) {
        break missingId;
      }

      id = R.id.tool_lay_below;
      ConstraintLayout toolLayBelow = ViewBindings.findChildViewById(rootView, id);
      if (toolLayBelow == null) {
        break missingId;
      }

      id = R.id.top_lay;
      FrameLayout topLay = ViewBindings.findChildViewById(rootView, id);
      if (topLay == null) {
        break missingId;
      }

      id = R.id.video_play_btn;
      ImageView videoPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayBtn == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups found a view. The root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new SummaLayoutActivityMediaCaptureBinding((ConstraintLayout) rootView, audio, back,
          btnDesc, cameraFlash, cameraSwitch, closePage, confirm, myGLSurfaceView, recordCountDown,
          recordProgress, resultBelow, resultImg, resultTop, resultVideo, retake, save, startBtn,
          startBtnCircle, toolLay, toolLayBelow, topLay, videoPlayBtn);
    }
    // The labelled block falls through to here only on a break, so id names exactly one absent
    // view. That id is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
