/*
 * Binds the enlarged primary poster list widget layout, a ConstraintLayout root holding one
 * required RoundedCornerImageView. inflate loads the layout and optionally attaches it, then bind
 * finds imageContainer and either wraps both views or throws naming that id.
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
import com.veltavo.plus.ui.components.views.RoundedCornerImageView;

public final class PosterPrimaryEnlargedListWidgetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedCornerImageView imageContainer;

  public PosterPrimaryEnlargedListWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedCornerImageView imageContainer) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosterPrimaryEnlargedListWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false makes inflate return the layout root, which bind casts. A true flag then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.poster_primary_enlarged_list_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosterPrimaryEnlargedListWidgetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.imageContainer;
      RoundedCornerImageView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      // The root cast runs after the lookup. A root that is not a ConstraintLayout but still
      // contains the image fails here with ClassCastException.
      return new PosterPrimaryEnlargedListWidgetBinding((ConstraintLayout) rootView,
          imageContainer);
    }
    // imageContainer is the only id checked, so it is the only name this message can carry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
