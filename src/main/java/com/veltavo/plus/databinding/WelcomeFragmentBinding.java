/*
 * Binds the welcome screen layout under a ConstraintLayout root: background, logo and network
 * images, title, description and price texts, a loading bar, and sign-in, trial, browse and debug
 * buttons. inflate creates the layout and calls bind. bind looks up each child by id in a fixed
 * order and throws a NullPointerException naming the first required id it cannot find. Two
 * guidelines are looked up but never checked, so only they may be null in the constructor call.
 * The fields are final and are assigned once in the constructor.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView;

public final class WelcomeFragmentBinding implements ViewBinding {
  public final Button browseContent;

  public final Button debugOptionsButton;

  public final Button debugSkipButton;

  public final AppCompatImageWithAlphaView logoTrain;

  public final ImageView welcomeBackground;

  public final AppCompatTextView welcomeDescription;

  public final AppCompatTextView welcomePrice;

  public final Button welcomeSignIn;

  public final Button welcomeStartTrial;

  /**
   * getRoot returns this view, the root that bind cast to ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  public WelcomeFragmentBinding(ConstraintLayout rootView, Button browseContent,
      Button debugOptionsButton, Button debugSkipButton, Guideline logoTrainStartGuideline,
      Guideline metadataStartGuideline, ProgressBar loading,
      AppCompatImageWithAlphaView logoTrain, ImageView welcomeBackground,
      AppCompatTextView welcomeDescription, ImageView welcomeNetworkLogo,
      AppCompatTextView welcomePrice, Button welcomeSignIn, Button welcomeStartTrial,
      AppCompatTextView welcomeTitle) {
    this.rootView = rootView;
    this.browseContent = browseContent;
    this.debugOptionsButton = debugOptionsButton;
    this.debugSkipButton = debugSkipButton;
    this.logoTrain = logoTrain;
    this.welcomeBackground = welcomeBackground;
    this.welcomeDescription = welcomeDescription;
    this.welcomePrice = welcomePrice;
    this.welcomeSignIn = welcomeSignIn;
    this.welcomeStartTrial = welcomeStartTrial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView keeps attaching under this
    // method's control; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each required lookup stores its id first, so the exception after the block names the view
    // whose lookup returned null.
    missingId: {
      id = R.id.browseContent;
      Button browseContent = ViewBindings.findChildViewById(rootView, id);
      if (browseContent == null) {
        break missingId;
      }

      id = R.id.debugOptionsButton;
      Button debugOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (debugOptionsButton == null) {
        break missingId;
      }

      id = R.id.debugSkipButton;
      Button debugSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (debugSkipButton == null) {
        break missingId;
      }

      // The guidelines are optional and may be null.
      Guideline logoTrainStartGuideline =
          ViewBindings.findChildViewById(rootView, R.id.guideline_logo_train_start);

      // Neither guideline lookup assigns id or breaks out, so a missing guideline lets bind
      // continue and the constructor receives null for it.
      Guideline metadataStartGuideline =
          ViewBindings.findChildViewById(rootView, R.id.guideline_metadata_start);

      // The required checks resume here. If several views are missing, the first id in this order,
      // starting with loading, is the one reported.
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.logoTrain;
      AppCompatImageWithAlphaView logoTrain = ViewBindings.findChildViewById(rootView, id);
      if (logoTrain == null) {
        break missingId;
      }

      id = R.id.welcomeBackground;
      ImageView welcomeBackground = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBackground == null) {
        break missingId;
      }

      id = R.id.welcomeDescription;
      AppCompatTextView welcomeDescription = ViewBindings.findChildViewById(rootView, id);
      if (welcomeDescription == null) {
        break missingId;
      }

      id = R.id.welcomeNetworkLogo;
      ImageView welcomeNetworkLogo = ViewBindings.findChildViewById(rootView, id);
      if (welcomeNetworkLogo == null) {
        break missingId;
      }

      id = R.id.welcomePrice;
      AppCompatTextView welcomePrice = ViewBindings.findChildViewById(rootView, id);
      if (welcomePrice == null) {
        break missingId;
      }

      id = R.id.welcomeSignIn;
      Button welcomeSignIn = ViewBindings.findChildViewById(rootView, id);
      if (welcomeSignIn == null) {
        break missingId;
      }

      id = R.id.welcomeStartTrial;
      Button welcomeStartTrial = ViewBindings.findChildViewById(rootView, id);
      if (welcomeStartTrial == null) {
        break missingId;
      }

      id = R.id.welcomeTitle;
      AppCompatTextView welcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all required lookups succeed, so a root of
      // another type throws a ClassCastException here.
      return new WelcomeFragmentBinding((ConstraintLayout) rootView, browseContent,
          debugOptionsButton, debugSkipButton, logoTrainStartGuideline, metadataStartGuideline,
          loading, logoTrain, welcomeBackground, welcomeDescription, welcomeNetworkLogo,
          welcomePrice, welcomeSignIn, welcomeStartTrial, welcomeTitle);
    }
    // The resource name of the failed id is looked up only on this path, giving a readable name in
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
