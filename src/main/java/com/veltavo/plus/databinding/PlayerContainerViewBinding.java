/*
 * Binds the player container layout, giving typed access to the video container and the three
 * overlays laid out with it. inflate builds the tree and hands the root to bind. bind resolves
 * areYouStillWatching, errorOverlayView, sportsOverlayView and videoContainerView in that order
 * and constructs the binding only when all four are found. Each child is assigned to its own view
 * class, so a view with a matching id but another class fails at that assignment with
 * ClassCastException.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;
import com.veltavo.luna.presentation.VideoContainerView;
import com.veltavo.plus.features.sessiontimer.overlays.ui.AreYouStillWatchingOverlay;
import com.veltavo.plus.ui.components.views.PlayerErrorOverlayView;
import com.veltavo.plus.ui.components.views.PlayerEventDetailOverlayView;

public final class PlayerContainerViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AreYouStillWatchingOverlay areYouStillWatching;

  @NonNull
  public final PlayerErrorOverlayView errorOverlayView;

  @NonNull
  public final PlayerEventDetailOverlayView sportsOverlayView;

  @NonNull
  public final VideoContainerView videoContainerView;

  /**
   * Stores each view as passed without any checks, so code calling this constructor directly must
   * supply the matching views itself.
   */
  public PlayerContainerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AreYouStillWatchingOverlay areYouStillWatching,
      @NonNull PlayerErrorOverlayView errorOverlayView,
      @NonNull PlayerEventDetailOverlayView sportsOverlayView,
      @NonNull VideoContainerView videoContainerView) {
    this.rootView = rootView;
    this.areYouStillWatching = areYouStillWatching;
    this.errorOverlayView = errorOverlayView;
    this.sportsOverlayView = sportsOverlayView;
    this.videoContainerView = videoContainerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerContainerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's layout params are applied without attaching, and the explicit addView keeps the
    // player root as the value given to bind.
    View root = inflater.inflate(R.layout.player_container_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nothing is cached between calls, so each call repeats the four lookups and returns a new
   * binding.
   */
  @NonNull
  public static PlayerContainerViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error.
    int id;
    missingId: {
      id = R.id.areYouStillWatching;
      AreYouStillWatchingOverlay areYouStillWatching = ViewBindings.findChildViewById(rootView, id);
      if (areYouStillWatching == null) {
        break missingId;
      }

      id = R.id.errorOverlayView;
      PlayerErrorOverlayView errorOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (errorOverlayView == null) {
        break missingId;
      }

      id = R.id.sportsOverlayView;
      PlayerEventDetailOverlayView sportsOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (sportsOverlayView == null) {
        break missingId;
      }

      id = R.id.videoContainerView;
      VideoContainerView videoContainerView = ViewBindings.findChildViewById(rootView, id);
      if (videoContainerView == null) {
        break missingId;
      }

      // The root cast comes after the lookups, so a root of another type passes every child check
      // and then throws ClassCastException.
      return new PlayerContainerViewBinding((ConstraintLayout) rootView, areYouStillWatching,
          errorOverlayView, sportsOverlayView, videoContainerView);
    }
    // If sportsOverlayView is missing, id holds R.id.sportsOverlayView here and videoContainerView
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
