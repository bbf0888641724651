/*
 * Binds the change-password screen layout, a LinearLayout root, to typed references for the
 * toolbar, the rules text, three password fields each with its TextInputLayout, and the cancel and
 * save-changes buttons. inflate loads the layout unattached, optionally adds it to the parent and
 * delegates to bind. bind resolves fourteen snake_case layout ids in order and throws with the
 * first id not found. It casts the root only after every lookup succeeds.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Comes from id cancel_btn. Errors for these views report the snake_case layout id, never the
   * field name.
   */
  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final TextView changePasswordRules;

  @NonNull
  public final Toolbar changePasswordToolbar;

  /**
   * Text entry for id confirm_new_password. Its TextInputLayout is held separately in
   * confirmNewPasswordLayout.
   */
  @NonNull
  public final TextInputEditText confirmNewPasswordInput;

  @NonNull
  public final TextInputLayout confirmNewPasswordLayout;

  /**
   * Text entry for id current_password, paired with currentPasswordLayout.
   */
  @NonNull
  public final TextInputEditText currentPasswordInput;

  @NonNull
  public final TextInputLayout currentPasswordLayout;

  /**
   * Text entry for id new_password, paired with newPasswordLayout.
   */
  @NonNull
  public final TextInputEditText newPasswordInput;

  @NonNull
  public final TextInputLayout newPasswordLayout;

  /**
   * Comes from id save_changes_btn.
   */
  @NonNull
  public final AppCompatButton saveChangesButton;

  /**
   * Parameters follow the alphabetical order of the layout ids, the same order bind uses for its
   * lookups.
   */
  public FragmentChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton cancelButton, @NonNull TextView changePasswordRules,
      @NonNull AppCompatTextView changePasswordTitle, @NonNull Toolbar changePasswordToolbar,
      @NonNull TextInputEditText confirmNewPasswordInput, @NonNull TextView confirmNewPasswordLabel,
      @NonNull TextInputLayout confirmNewPasswordLayout,
      @NonNull TextInputEditText currentPasswordInput, @NonNull TextView currentPasswordLabel,
      @NonNull TextInputLayout currentPasswordLayout, @NonNull TextInputEditText newPasswordInput,
      @NonNull TextView newPasswordLabel, @NonNull TextInputLayout newPasswordLayout,
      @NonNull AppCompatButton saveChangesButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.changePasswordRules = changePasswordRules;
    this.changePasswordToolbar = changePasswordToolbar;
    this.confirmNewPasswordInput = confirmNewPasswordInput;
    this.confirmNewPasswordLayout = confirmNewPasswordLayout;
    this.currentPasswordInput = currentPasswordInput;
    this.currentPasswordLayout = currentPasswordLayout;
    this.newPasswordInput = newPasswordInput;
    this.newPasswordLayout = newPasswordLayout;
    this.saveChangesButton = saveChangesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false makes inflate return the LinearLayout root itself, which bind casts. A
    // true flag then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below.
    int id;
    // id is updated before each lookup, so after a break it identifies the id whose lookup
    // returned null.
    missingId: {
      id = R.id.cancel_btn;
      // This is the first lookup. A root that is not a ViewGroup yields null here, so that case is
      // reported as a missing cancel_btn.
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.change_password_rules;
      TextView changePasswordRules = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordRules == null) {
        break missingId;
      }

      id = R.id.change_password_title;
      AppCompatTextView changePasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordTitle == null) {
        break missingId;
      }

      id = R.id.change_password_toolbar;
      // The appcompat Toolbar type is required. A platform Toolbar or another widget under this id
      // throws ClassCastException on assignment.
      Toolbar changePasswordToolbar = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordToolbar == null) {
        break missingId;
      }

      id = R.id.confirm_new_password;
      TextInputEditText confirmNewPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmNewPasswordInput == null) {
        break missingId;
      }

      id = R.id.confirm_new_password_label;
      TextView confirmNewPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (confirmNewPasswordLabel == null) {
        break missingId;
      }

      id = R.id.confirm_new_password_layout;
      TextInputLayout confirmNewPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmNewPasswordLayout == null) {
        break missingId;
      }

      // Example of the ordering: current_password is checked before current_password_label and
      // current_password_layout. If both the field and its layout are absent, the message names
      // current_password.
      id = R.id.current_password;
      TextInputEditText currentPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordInput == null) {
        break missingId;
      }

      id = R.id.current_password_label;
      TextView currentPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordLabel == null) {
        break missingId;
      }

      id = R.id.current_password_layout;
      TextInputLayout currentPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordLayout == null) {
        break missingId;
      }

      id = R.id.new_password;
      TextInputEditText newPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInput == null) {
        break missingId;
      }

      id = R.id.new_password_label;
      TextView newPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordLabel == null) {
        break missingId;
      }

      id = R.id.new_password_layout;
      TextInputLayout newPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordLayout == null) {
        break missingId;
      }

      id = R.id.save_changes_btn;
      AppCompatButton saveChangesButton = ViewBindings.findChildViewById(rootView, id);
      if (saveChangesButton == null) {
        break missingId;
      }

      // The root cast runs last, so a root of another class fails with ClassCastException only
      // once all fourteen views are found.
      return new FragmentChangePasswordBinding((LinearLayout) rootView, cancelButton,
          changePasswordRules, changePasswordTitle, changePasswordToolbar, confirmNewPasswordInput,
          confirmNewPasswordLabel, confirmNewPasswordLayout, currentPasswordInput,
          currentPasswordLabel, currentPasswordLayout, newPasswordInput, newPasswordLabel,
          newPasswordLayout, saveChangesButton);
    }
    // Example: with new_password_label absent, id holds R.id.new_password_label, and the message
    // ends with package:id/new_password_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
