/*
 * Binds a layout whose root is itself a TabLayout and has no child lookups. inflate builds it and
 * passes the root to bind, which wraps it after a null check.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltavo.discoveryplus.mobile.apac.R;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

public final class TabbedSearchLayoutBinding implements ViewBinding {
  public final TabLayout rootView;

  public TabbedSearchLayoutBinding(TabLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabbedSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since the view is added through
    // parent.addView.
    View root = inflater.inflate(R.layout.component_tabbed_component_layout_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabbedSearchLayoutBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message rootView before the cast runs.
    Objects.requireNonNull(rootView, "rootView");

    // A root that is not a TabLayout throws a ClassCastException here.
    return new TabbedSearchLayoutBinding((TabLayout) rootView);
  }
}
