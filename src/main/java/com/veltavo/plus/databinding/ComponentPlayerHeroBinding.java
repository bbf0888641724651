/*
 * Binds the player hero layout, a ConstraintLayout, to typed references for its call-to-action
 * button and text, back button, top gradient, image, title and title image. inflate loads the
 * layout unattached, optionally adds it to the parent, then calls bind. bind resolves each
 * required descendant id in a fixed order, and either builds the binding or throws naming the
 * first id not found. The root view also serves as containerLayout, so both fields refer to the
 * same object.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView;

public final class ComponentPlayerHeroBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final Button playerCTAButton;

  @NonNull
  public final TextView playerCTAText;

  /**
   * Typed as plain View, so any widget class in the layout can carry this id.
   */
  @NonNull
  public final View playerHeroBackButton;

  @NonNull
  public final View playerHeroGradientTop;

  @NonNull
  public final ImageView playerHeroImage;

  @NonNull
  public final TextView playerHeroTitle;

  @NonNull
  public final AppCompatImageWithAlphaView playerHeroTitleImage;

  public ComponentPlayerHeroBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline endGuideline, @NonNull ConstraintLayout containerLayout,
      @NonNull Button playerCTAButton, @NonNull LinearLayout playerCTAContainer,
      @NonNull TextView playerCTAText, @NonNull View playerHeroBackButton,
      @NonNull View playerHeroGradientTop, @NonNull ImageView playerHeroImage,
      @NonNull TextView playerHeroTitle, @NonNull AppCompatImageWithAlphaView playerHeroTitleImage,
      @NonNull Guideline startGuideline) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.playerCTAButton = playerCTAButton;
    this.playerCTAText = playerCTAText;
    this.playerHeroBackButton = playerHeroBackButton;
    this.playerHeroGradientTop = playerHeroGradientTop;
    this.playerHeroImage = playerHeroImage;
    this.playerHeroTitle = playerHeroTitle;
    this.playerHeroTitleImage = playerHeroTitleImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPlayerHeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A true attachToParent with a null parent therefore fails
    // at addView, not in the inflater.
    View root = inflater.inflate(R.layout.component_player_hero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentPlayerHeroBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below.
    int id;
    // id is reassigned before each lookup, so after a break it still names the view that was not
    // found. findChildViewById searches the root's descendants, not the root itself.
    missingId: {
      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      // The container is the root itself, not a looked-up child. A root of another class fails
      // this cast with ClassCastException, which only happens after endGuideline was found.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.playerCTAButton;
      Button playerCTAButton = ViewBindings.findChildViewById(rootView, id);
      if (playerCTAButton == null) {
        break missingId;
      }

      id = R.id.playerCTAContainer;
      LinearLayout playerCTAContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerCTAContainer == null) {
        break missingId;
      }

      id = R.id.playerCTAText;
      TextView playerCTAText = ViewBindings.findChildViewById(rootView, id);
      if (playerCTAText == null) {
        break missingId;
      }

      id = R.id.playerHeroBackButton;
      View playerHeroBackButton = ViewBindings.findChildViewById(rootView, id);
      if (playerHeroBackButton == null) {
        break missingId;
      }

      id = R.id.playerHeroGradientTop;
      View playerHeroGradientTop = ViewBindings.findChildViewById(rootView, id);
      if (playerHeroGradientTop == null) {
        break missingId;
      }

      id = R.id.playerHeroImage;
      ImageView playerHeroImage = ViewBindings.findChildViewById(rootView, id);
      if (playerHeroImage == null) {
        break missingId;
      }

      id = R.id.playerHeroTitle;
      TextView playerHeroTitle = ViewBindings.findChildViewById(rootView, id);
      if (playerHeroTitle == null) {
        break missingId;
      }

      id = R.id.playerHeroTitleImage;
      // The generic lookup is cast to the declared type. A view of another class under this id
      // throws ClassCastException instead of counting as missing.
      AppCompatImageWithAlphaView playerHeroTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (playerHeroTitleImage == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      return new ComponentPlayerHeroBinding((ConstraintLayout) rootView, endGuideline,
          containerLayout, playerCTAButton, playerCTAContainer, playerCTAText, playerHeroBackButton,
          playerHeroGradientTop, playerHeroImage, playerHeroTitle, playerHeroTitleImage,
          startGuideline);
    }
    // Example: if only playerHeroTitle is absent, the block breaks with id set to
    // R.id.playerHeroTitle. getResourceName turns it into the package:id/playerHeroTitle form,
    // which follows the fixed prefix in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
