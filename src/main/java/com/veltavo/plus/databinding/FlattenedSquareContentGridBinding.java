/*
 * Binds the square-card variant of the flattened content grid: a section title, a loading shimmer
 * and six SquareSecondaryCardView cards inside a root LinearLayout. inflate builds the layout and
 * passes the result to bind. bind finds each child by id in a set order and stops with a
 * NullPointerException that names the first id it cannot find, so a binding returned from bind
 * carries no null view. Fields are final and are written once, in the constructor.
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
import com.veltavo.plus.ui.components.views.contentgrid.cards.SquareSecondaryCardView;

public final class FlattenedSquareContentGridBinding implements ViewBinding {
  public final SquareSecondaryCardView fifthShow;

  public final SquareSecondaryCardView firstShow;

  /**
   * bind fills this with the root view, so it is the same object as rootView rather than a
   * separate child.
   */
  public final LinearLayout contentLayout;

  public final SquareSecondaryCardView fourthShow;

  public final SquareSecondaryCardView lastShow;

  public final SquareSecondaryCardView secondShow;

  public final TextView sectionTitle;

  public final RailLoadingShimmer shimmer;

  public final SquareSecondaryCardView thirdShow;

  public final LinearLayout rootView;

  public FlattenedSquareContentGridBinding(LinearLayout rootView,
      SquareSecondaryCardView fifthShow, SquareSecondaryCardView firstShow,
      LinearLayout contentLayout, SquareSecondaryCardView fourthShow,
      SquareSecondaryCardView lastShow, SquareSecondaryCardView secondShow, TextView sectionTitle,
      RailLoadingShimmer shimmer, SquareSecondaryCardView thirdShow) {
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
  public static FlattenedSquareContentGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout parameters; attaching is done below
    // through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.component_flattened_square_content_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlattenedSquareContentGridBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before every lookup, so on a break it still holds the id of the view that
    // came back null.
    missingId: {
      id = R.id.fifthShow;
      SquareSecondaryCardView fifthShow = ViewBindings.findChildViewById(rootView, id);
      if (fifthShow == null) {
        break missingId;
      }

      id = R.id.firstShow;
      SquareSecondaryCardView firstShow = ViewBindings.findChildViewById(rootView, id);
      if (firstShow == null) {
        break missingId;
      }

      // Casting here means a root of the wrong type throws a ClassCastException before the later
      // views are searched.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.fourthShow;
      SquareSecondaryCardView fourthShow = ViewBindings.findChildViewById(rootView, id);
      if (fourthShow == null) {
        break missingId;
      }

      id = R.id.lastShow;
      SquareSecondaryCardView lastShow = ViewBindings.findChildViewById(rootView, id);
      if (lastShow == null) {
        break missingId;
      }

      id = R.id.secondShow;
      SquareSecondaryCardView secondShow = ViewBindings.findChildViewById(rootView, id);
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
      SquareSecondaryCardView thirdShow = ViewBindings.findChildViewById(rootView, id);
      if (thirdShow == null) {
        break missingId;
      }

      // The root is cast once more for the rootView argument. contentLayout was taken from that
      // same root, so the two fields share one view.
      return new FlattenedSquareContentGridBinding((LinearLayout) rootView, fifthShow, firstShow,
          contentLayout, fourthShow, lastShow, secondShow, sectionTitle, shimmer, thirdShow);
    }
    // The id is turned into its resource name only on failure, so a successful bind never touches
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
