/*
 * Binds the splash screen layout under a ConstraintLayout root: error texts and buttons, a
 * progress bar, sign-in and update buttons, and an included debug options block. inflate creates
 * the layout and defers to bind. bind checks each required child in a fixed order. It converts the
 * included block into its own DebugOptionsBinding and throws a NullPointerException naming the
 * first id that is missing. The binding's fields are final and are filled in the constructor.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;
import com.veltavo.plus.splash.options.api.databinding.DebugOptionsBinding;

public final class SplashFragmentBinding implements ViewBinding {
  /**
   * Holds the nested binding built from the included debug options root, not the raw view found by
   * id.
   */
  public final DebugOptionsBinding debugOptions;

  public final Button errorButton;

  public final TextView errorSubText;

  public final TextView errorText;

  public final TextView errorTextHeader;

  public final ProgressBar progressBar;

  public final Button signIn;

  public final Button updateButton;

  public final ConstraintLayout rootView;

  public SplashFragmentBinding(ConstraintLayout rootView, DebugOptionsBinding debugOptions,
      Button errorButton, TextView errorSubText, TextView errorText, TextView errorTextHeader,
      ProgressBar progressBar, Button signIn, ImageView splashNetworkIcon, Button updateButton) {
    this.rootView = rootView;
    this.debugOptions = debugOptions;
    this.errorButton = errorButton;
    this.errorSubText = errorSubText;
    this.errorText = errorText;
    this.errorTextHeader = errorTextHeader;
    this.progressBar = progressBar;
    this.signIn = signIn;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater read layout parameters without
    // attaching; the manual addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id tracks the lookup in progress, so the exception after the block names the view whose
    // lookup returned null.
    missingId: {
      id = R.id.debugOptions;
      View debugOptions = ViewBindings.findChildViewById(rootView, id);
      if (debugOptions == null) {
        break missingId;
      }
      // The included view is wrapped right after its null check and before the remaining lookups,
      // so the nested binding is built even if a later view turns out to be missing and bind then
      // throws.
      DebugOptionsBinding debugOptionsBinding = DebugOptionsBinding.bind(debugOptions);

      id = R.id.error_button;
      Button errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      id = R.id.error_sub_text;
      TextView errorSubText = ViewBindings.findChildViewById(rootView, id);
      if (errorSubText == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.error_text_header;
      TextView errorTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (errorTextHeader == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.signIn;
      Button signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      // This view is required in the same way as the others: if it is absent, bind fails with its
      // id.
      id = R.id.splash_network_icon;
      ImageView splashNetworkIcon = ViewBindings.findChildViewById(rootView, id);
      if (splashNetworkIcon == null) {
        break missingId;
      }

      id = R.id.update_button;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup has succeeded, so a
      // root of another type fails at this point.
      return new SplashFragmentBinding((ConstraintLayout) rootView, debugOptionsBinding,
          errorButton, errorSubText, errorText, errorTextHeader, progressBar, signIn,
          splashNetworkIcon, updateButton);
    }
    // The message is built from the resource name of the failed id, not from its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
