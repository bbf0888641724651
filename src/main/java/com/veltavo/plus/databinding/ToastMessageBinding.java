/*
 * Binds a toast message layout: a FrameLayout root with a single TextView. inflate builds the
 * layout and then calls bind, which requires the message view and throws a NullPointerException
 * naming its id if it is absent.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.blueshift.R;

public final class ToastMessageBinding implements ViewBinding {
  public final TextView message;

  public final FrameLayout rootView;

  public ToastMessageBinding(FrameLayout rootView, TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is taken from the fully qualified app R class, while the message id in bind comes
    // from the imported R class.
    View root = inflater.inflate(com.veltavo.discoveryplus.mobile.apac.R.layout.toast_message,
        parent, false);
    // A parent is required whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // With only one required view, a failed bind always reports this id.
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a root that is not a FrameLayout fails with a
      // ClassCastException here.
      return new ToastMessageBinding((FrameLayout) rootView, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
