/*
 * Gives typed access to the views of the flattened content grid layout: a section title, a loading
 * shimmer and six poster widgets under a root LinearLayout. A caller either uses inflate, which
 * builds the layout and then hands it to bind, or calls bind directly on a view inflated
 * elsewhere. bind looks up each child by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find, so a binding it returns holds no null view. All fields are
 * final and set once in the constructor.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;
import com.veltavo.plus.ui.components.factories.contentgrid.RailLoadingShimmer;
import com.veltavo.plus.ui.components.views.contentgrid.cards.PosterSecondaryListWidget;

public final class FlattenedContentGridBinding implements ViewBinding {
  public final PosterSecondaryListWidget fifthShow;

  public final PosterSecondaryListWidget firstShow;

  /**
   * Not a child lookup: when bind builds the binding, this is the root itself, so contentLayout
   * and rootView refer to the same LinearLayout.
   */
  public final LinearLayout contentLayout;

  public final PosterSecondaryListWidget fourthShow;

  public final PosterSecondaryListWidget lastShow;

  public final PosterSecondaryListWidget secondShow;

  public final TextView sectionTitle;

  public final RailLoadingShimmer shimmer;

  public final PosterSecondaryListWidget thirdShow;

  public final LinearLayout rootView;

  public FlattenedContentGridBinding(LinearLayout rootView,
      PosterSecondaryListWidget fifthShow, PosterSecondaryListWidget firstShow,
      LinearLayout contentLayout, PosterSecondaryListWidget fourthShow,
      PosterSecondaryListWidget lastShow, PosterSecondaryListWidget secondShow,
      TextView sectionTitle, RailLoadingShimmer shimmer, PosterSecondaryListWidget thirdShow) {
    this.rootView = rootView;
    this.fifthShow = fifthShow;
    this.firstShow = firstShow;
    this.contentLayout = contentLayout;
    this.fourthShow = fourthShow;
    this.lastShow = lastShow;
    this.secondShow = secondShow;
    this.sectionTitle = sectionTitle;
    this.shimmer = shimmer;
    this.thirdShow = thirdShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlattenedContentGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the parent only supplies layout
    // parameters and the view is added by hand below. When attachToParent is true, parent must not
    // be null, since addView is called on it.
    View root = inflater.inflate(R.layout.component_flattened_content_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlattenedContentGridBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id before searching, so a break reports exactly the view that failed.
    // The order of the checks decides which id is named when several views are missing.
    missingId: {
      id = R.id.fifthShow;
      PosterSecondaryListWidget fifthShow = ViewBindings.findChildViewById(rootView, id);
      if (fifthShow == null) {
        break missingId;
      }

      id = R.id.firstShow;
      PosterSecondaryListWidget firstShow = ViewBindings.findChildViewById(rootView, id);
      if (firstShow == null) {
        break missingId;
      }

      // The root is cast before the remaining lookups, so a root that is not a LinearLayout fails
      // here with a ClassCastException instead of the missing-view exception.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.fourthShow;
      PosterSecondaryListWidget fourthShow = ViewBindings.findChildViewById(rootView, id);
      if (fourthShow == null) {
        break missingId;
      }

      id = R.id.lastShow;
      PosterSecondaryListWidget lastShow = ViewBindings.findChildViewById(rootView, id);
      if (lastShow == null) {
        break missingId;
      }

      id = R.id.secondShow;
      PosterSecondaryListWidget secondShow = ViewBindings.findChildViewById(rootView, id);
      if (secondShow == null) {
        break missingId;
      }

      id = R.id.sectionTitle;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.shimmer;
      RailLoadingShimmer shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.thirdShow;
      PosterSecondaryListWidget thirdShow = ViewBindings.findChildViewById(rootView, id);
      if (thirdShow == null) {
        break missingId;
      }

      return new FlattenedContentGridBinding((LinearLayout) rootView, fifthShow, firstShow,
          contentLayout, fourthShow, lastShow, secondShow, sectionTitle, shimmer, thirdShow);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // carries a readable id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
