/*
 * Binds one row of the season selector list, exposing its label. bind requires the selectorLabel
 * child and throws, naming that id, when it is absent.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;

public final class SeasonSelectorItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView selectorLabel;

  public SeasonSelectorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView selectorLabel) {
    this.rootView = rootView;
    this.selectorLabel = selectorLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeasonSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is built from dialog_season_selector_list_item, whose name differs from this
    // class's; inflating without attaching keeps the row's own root as the result.
    View root = inflater.inflate(R.layout.dialog_season_selector_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeasonSelectorItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error.
    int id;
    missingId: {
      id = R.id.selectorLabel;
      TextView selectorLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectorLabel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the label is found, so a root of another
      // type throws ClassCastException here.
      return new SeasonSelectorItemBinding((ConstraintLayout) rootView, selectorLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
