/*
 * Binds the playlist component layout, a FrameLayout root holding one required RecyclerView.
 * inflate loads the layout and optionally attaches it, then bind looks up videosRecyclerView and
 * either wraps both views or throws with that id's resource name.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;

public final class ComponentPlaylistBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView videosRecyclerView;

  public ComponentPlaylistBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView videosRecyclerView) {
    this.rootView = rootView;
    this.videosRecyclerView = videosRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false makes inflate return the layout root itself, which bind needs. The flag
    // then decides whether that root is added to a parent, which must be non-null.
    View root = inflater.inflate(R.layout.component_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentPlaylistBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.videosRecyclerView;
      RecyclerView videosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (videosRecyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Any other class fails this cast, and only after the child
      // lookup has succeeded.
      return new ComponentPlaylistBinding((FrameLayout) rootView, videosRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
