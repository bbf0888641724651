/*
 * Binds the primary card layout, a CardView root with an image and three text views, to typed
 * fields. inflate loads the layout through the app's R class and delegates to bind. bind looks up
 * image, secondaryTitle, template and title in that order and throws with the first id not found.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.blueshift.R;

public final class PrimaryBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView secondaryTitle;

  @NonNull
  public final TextView template;

  @NonNull
  public final TextView title;

  public PrimaryBinding(@NonNull CardView rootView, @NonNull ImageView image,
      @NonNull TextView secondaryTitle, @NonNull TextView template, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.secondaryTitle = secondaryTitle;
    this.template = template;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout id is fully qualified because the imported R here is a library class, not the
    // app's own.
    View root = inflater.inflate(com.veltavo.discoveryplus.mobile.apac.R.layout.primary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimaryBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below.
    int id;
    missingId: {
      // This id comes from the imported R, the next two from the app's R, and title from yet
      // another R class. Each lookup uses whatever integer that field holds, and a failure is
      // named through the root's resources.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.veltavo.discoveryplus.mobile.apac.R.id.secondaryTitle;
      TextView secondaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTitle == null) {
        break missingId;
      }

      id = com.veltavo.discoveryplus.mobile.apac.R.id.template;
      TextView template = ViewBindings.findChildViewById(rootView, id);
      if (template == null) {
        break missingId;
      }

      id = com.comscore.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to CardView happens only after all four lookups succeed. A root of another class
      // throws ClassCastException here.
      return new PrimaryBinding((CardView) rootView, image, secondaryTitle, template, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
