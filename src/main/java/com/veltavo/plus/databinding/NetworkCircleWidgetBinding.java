/*
 * Binds the network circle widget: inflate builds a FrameLayout root, and bind resolves its image
 * and title children, in that order, before constructing the binding. A missing child makes bind
 * throw instead of returning a partial binding.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;

public final class NetworkCircleWidgetBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imageHolder;

  @NonNull
  public final TextView titleHolder;

  public NetworkCircleWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageHolder, @NonNull TextView titleHolder) {
    this.rootView = rootView;
    this.imageHolder = imageHolder;
    this.titleHolder = titleHolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkCircleWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below, so inflate returns the widget
    // root rather than parent.
    View root = inflater.inflate(R.layout.network_circle_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkCircleWidgetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error.
    int id;
    missingId: {
      id = R.id.imageHolder;
      ImageView imageHolder = ViewBindings.findChildViewById(rootView, id);
      if (imageHolder == null) {
        break missingId;
      }

      id = R.id.titleHolder;
      TextView titleHolder = ViewBindings.findChildViewById(rootView, id);
      if (titleHolder == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, after both children were found, and throws
      // ClassCastException for any other root type.
      return new NetworkCircleWidgetBinding((FrameLayout) rootView, imageHolder, titleHolder);
    }
    // With imageHolder present but titleHolder absent, id is R.id.titleHolder here and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
