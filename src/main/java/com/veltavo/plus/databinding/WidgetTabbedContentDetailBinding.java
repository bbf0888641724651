/*
 * Binds a layout with no children to look up, exposing only its ConstraintLayout root.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veltavo.discoveryplus.mobile.apac.R;

public final class WidgetTabbedContentDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public WidgetTabbedContentDetailBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTabbedContentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; the manual addView below attaches when asked, so bind
    // always receives the layout's own root.
    View root = inflater.inflate(R.layout.widget_tabbed_content_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTabbedContentDetailBinding bind(@NonNull View rootView) {
    // After this null check the root is cast to ConstraintLayout, which throws ClassCastException
    // for any other view type; no child ids are checked.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WidgetTabbedContentDetailBinding((ConstraintLayout) rootView);
  }
}
