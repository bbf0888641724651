/*
 * Binds the tertiary taxonomy hero component, whose ConstraintLayout root is exposed twice, as
 * rootView and as layout. inflate builds the tree and hands its root to bind. bind then finds the
 * hero image, title image, start guideline, subtitle, title and end guideline, in that order, and
 * throws on the first one absent. Both guidelines must be present but neither is kept as a field.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView;

public final class ComponentHeroTaxonomyTertiaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root once for this argument and again for the rootView
   * argument.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView heroImage;

  @NonNull
  public final AppCompatImageWithAlphaView homeHeroTitleImage;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  public ComponentHeroTaxonomyTertiaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView heroImage,
      @NonNull AppCompatImageWithAlphaView homeHeroTitleImage,
      @NonNull Guideline startGuideline, @NonNull TextView subTitle, @NonNull TextView title,
      @NonNull Guideline titleEndGuideline) {
    this.rootView = rootView;
    this.layout = layout;
    this.heroImage = heroImage;
    this.homeHeroTitleImage = homeHeroTitleImage;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentHeroTaxonomyTertiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root that parent's layout params without
    // attaching it, so the inflater returns the component root that bind expects.
    View root = inflater.inflate(R.layout.component_hero_taxonomy_tertiary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentHeroTaxonomyTertiaryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing-view check runs.
      ConstraintLayout layout = (ConstraintLayout) rootView;
      id = R.id.heroImage;
      ImageView heroImage = ViewBindings.findChildViewById(rootView, id);
      if (heroImage == null) {
        break missingId;
      }

      id = R.id.homeHeroTitleImage;
      AppCompatImageWithAlphaView homeHeroTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (homeHeroTitleImage == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // The title id constant is taken from a library's R class rather than the app's; a view with
      // that id must still sit in this layout.
      id = com.comscore.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleEndGuideline;
      Guideline titleEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (titleEndGuideline == null) {
        break missingId;
      }

      return new ComponentHeroTaxonomyTertiaryBinding((ConstraintLayout) rootView, layout, heroImage,
          homeHeroTitleImage, startGuideline, subTitle, title, titleEndGuideline);
    }
    // id names the first lookup that failed; if heroImage is absent, no later view is checked and
    // the message names heroImage alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
