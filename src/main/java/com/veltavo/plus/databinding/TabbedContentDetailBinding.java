/*
 * Binds a layout with a LinearLayout root holding two RecyclerViews, one for items and one for
 * labels. inflate builds the layout and then calls bind. bind requires both lists: it checks items
 * first, then labels, and throws a NullPointerException naming whichever id it fails on first.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;

public final class TabbedContentDetailBinding implements ViewBinding {
  public final RecyclerView itemsRecyclerView;

  public final RecyclerView labelsRecyclerView;

  public final LinearLayout rootView;

  public TabbedContentDetailBinding(LinearLayout rootView, RecyclerView itemsRecyclerView,
      RecyclerView labelsRecyclerView) {
    this.rootView = rootView;
    this.itemsRecyclerView = itemsRecyclerView;
    this.labelsRecyclerView = labelsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabbedContentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached through addView below, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.component_tabbed_content_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabbedContentDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Items are checked before labels, so if both are absent the items id is the one reported.
    missingId: {
      id = R.id.itemsRecyclerView;
      RecyclerView itemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.labelsRecyclerView;
      RecyclerView labelsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (labelsRecyclerView == null) {
        break missingId;
      }

      // The cast runs after both lookups, so a root that is not a LinearLayout fails here, not
      // during the searches.
      return new TabbedContentDetailBinding((LinearLayout) rootView, itemsRecyclerView,
          labelsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
