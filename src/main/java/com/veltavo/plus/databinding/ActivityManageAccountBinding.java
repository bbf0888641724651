/*
 * Wraps the inflated manage-account layout in an object holding direct references to its views, so
 * callers reach each view through a field instead of looking it up by id. Either inflate overload
 * builds the tree from R.layout.activity_manage_account and hands the root to bind. bind resolves
 * eighteen children by id in a fixed order and only then calls the constructor. A binding
 * therefore exists only when every lookup succeeded, and instances keep no state beyond the final
 * view references.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;

public final class ActivityManageAccountBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts whatever view it receives to LinearLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComposeView alertBanner;

  @NonNull
  public final Button changeNameButton;

  @NonNull
  public final Button changePasswordButton;

  @NonNull
  public final Button changePlanButton;

  /**
   * Typed as a plain View, so any view class carrying the consentOptionsClickBlocker id satisfies
   * the lookup.
   */
  @NonNull
  public final View consentOptionsClickBlocker;

  @NonNull
  public final ProgressBar consentOptionsProgressBar;

  @NonNull
  public final RecyclerView consentOptionsRecyclerView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final FrameLayout eeaPortabilityStatusContainer;

  @NonNull
  public final Toolbar manageAccountModalToolbar;

  @NonNull
  public final Button manageSubsSecondaryButton;

  @NonNull
  public final Button manageSubscriptionButton;

  @NonNull
  public final TextView subscriptionStatusText;

  @NonNull
  public final TextView userName;

  /**
   * Receives every view bind found, barrier and password included, but assigns only the parameters
   * that have a matching field; barrier and password are checked for presence in bind and not
   * kept.
   */
  public ActivityManageAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView alertBanner, @NonNull Barrier barrier, @NonNull Button changeNameButton,
      @NonNull Button changePasswordButton, @NonNull Button changePlanButton,
      @NonNull View consentOptionsClickBlocker,
      @NonNull ProgressBar consentOptionsProgressBar,
      @NonNull RecyclerView consentOptionsRecyclerView, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3,
      @NonNull FrameLayout eeaPortabilityStatusContainer,
      @NonNull Toolbar manageAccountModalToolbar, @NonNull Button manageSubsSecondaryButton,
      @NonNull Button manageSubscriptionButton, @NonNull TextView password,
      @NonNull TextView subscriptionStatusText, @NonNull TextView userName) {
    this.rootView = rootView;
    this.alertBanner = alertBanner;
    this.changeNameButton = changeNameButton;
    this.changePasswordButton = changePasswordButton;
    this.changePlanButton = changePlanButton;
    this.consentOptionsClickBlocker = consentOptionsClickBlocker;
    this.consentOptionsProgressBar = consentOptionsProgressBar;
    this.consentOptionsRecyclerView = consentOptionsRecyclerView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.eeaPortabilityStatusContainer = eeaPortabilityStatusContainer;
    this.manageAccountModalToolbar = manageAccountModalToolbar;
    this.manageSubsSecondaryButton = manageSubsSecondaryButton;
    this.manageSubscriptionButton = manageSubscriptionButton;
    this.subscriptionStatusText = subscriptionStatusText;
    this.userName = userName;
  }

  /**
   * Returns the same LinearLayout given to the constructor, as ViewBinding requires.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static ActivityManageAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from that container, while
    // false keeps it from attaching and makes inflate return the layout's own root instead of
    // parent.
    View root = inflater.inflate(R.layout.activity_manage_account, parent, false);
    // Attaching by hand afterwards keeps that root as the value handed to bind; parent must be
    // non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views in a fixed order and stops at the first absent one, so only that id is
   * reported even when several are missing; nothing is cached, so each call repeats all lookups.
   */
  @NonNull
  public static ActivityManageAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error.
    int id;
    missingId: {
      id = R.id.alert_banner;
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null when
      // no view has the id, which is what triggers each break below.
      ComposeView alertBanner = ViewBindings.findChildViewById(rootView, id);
      if (alertBanner == null) {
        break missingId;
      }

      // This id constant comes from another package's R class; bind still requires a view with it
      // somewhere in this layout.
      id = com.crowdin.platform.R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.changeNameBtn;
      Button changeNameButton = ViewBindings.findChildViewById(rootView, id);
      if (changeNameButton == null) {
        break missingId;
      }

      id = R.id.changePasswordBtn;
      Button changePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordButton == null) {
        break missingId;
      }

      id = R.id.changePlanButton;
      Button changePlanButton = ViewBindings.findChildViewById(rootView, id);
      if (changePlanButton == null) {
        break missingId;
      }

      id = R.id.consentOptionsClickBlocker;
      View consentOptionsClickBlocker = ViewBindings.findChildViewById(rootView, id);
      if (consentOptionsClickBlocker == null) {
        break missingId;
      }

      id = R.id.consentOptionsProgressBar;
      ProgressBar consentOptionsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (consentOptionsProgressBar == null) {
        break missingId;
      }

      id = R.id.consentOptionsRecyclerview;
      RecyclerView consentOptionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (consentOptionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.eeaPortabilityStatusContainer;
      FrameLayout eeaPortabilityStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (eeaPortabilityStatusContainer == null) {
        break missingId;
      }

      id = R.id.manageAccountModalToolbar;
      Toolbar manageAccountModalToolbar = ViewBindings.findChildViewById(rootView, id);
      if (manageAccountModalToolbar == null) {
        break missingId;
      }

      id = R.id.manageSubsSecondaryButton;
      Button manageSubsSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (manageSubsSecondaryButton == null) {
        break missingId;
      }

      id = R.id.manageSubscriptionButton;
      Button manageSubscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (manageSubscriptionButton == null) {
        break missingId;
      }

      id = R.id.password;
      // password has to be present for bind to succeed, even though the binding exposes no field
      // for it.
      TextView password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.subscriptionStatusText;
      TextView subscriptionStatusText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionStatusText == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and it runs only
      // after all eighteen child lookups have passed.
      return new ActivityManageAccountBinding((LinearLayout) rootView, alertBanner, barrier,
          changeNameButton, changePasswordButton, changePlanButton, consentOptionsClickBlocker,
          consentOptionsProgressBar, consentOptionsRecyclerView, divider1, divider2, divider3,
          eeaPortabilityStatusContainer, manageAccountModalToolbar, manageSubsSecondaryButton,
          manageSubscriptionButton, password, subscriptionStatusText, userName);
    }
    // id holds the lookup that failed; for example, if changePasswordBtn is absent, id is
    // R.id.changePasswordBtn and getResourceName returns a name of the form
    // package:id/changePasswordBtn.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that resource name rather than a
    // null return, so a layout lacking a view fails at bind time instead of later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
