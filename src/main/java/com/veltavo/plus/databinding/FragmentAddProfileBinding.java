/*
 * Binds the add-profile screen layout, a ScrollView root, to typed references for the avatar, the
 * profile name input and its layout, the kids-profile texts, switch, divider and visibility
 * groups, and the cancel and save buttons. inflate loads the layout unattached, optionally adds it
 * to the parent, then delegates to bind. bind looks up twenty-one descendant ids in a fixed order
 * and stops at the first one absent. Only after all are found does it cast the root and build the
 * binding.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentAddProfileBinding implements ViewBinding {
  /**
   * The ScrollView at the layout root, also returned by getRoot.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final AppCompatButton cancelButton;

  /**
   * Found under layout id createProfileName, while createProfileNameLayout below keeps the id of
   * the same name.
   */
  @NonNull
  public final TextInputEditText createProfileNameInput;

  @NonNull
  public final TextInputLayout createProfileNameLayout;

  /**
   * A ConstraintLayout Group, which sets the visibility of every view it references. Toggling this
   * field shows or hides those views together without touching them one by one.
   */
  @NonNull
  public final Group kidProfileGroup;

  @NonNull
  public final Group kidProfileSectionGroup;

  @NonNull
  public final Group kidProfileToggleGroup;

  @NonNull
  public final AppCompatTextView kidsProfileDescription;

  /**
   * Typed as plain View, so the layout may use any widget class under this id.
   */
  @NonNull
  public final View kidsProfileDivider;

  @NonNull
  public final AppCompatTextView kidsProfileName;

  @NonNull
  public final SwitchCompat kidsProfileSwitch;

  @NonNull
  public final AppCompatTextView kidsProfileTogglePrivacyPolicy;

  @NonNull
  public final AppCompatImageView kidsProfileTogglePrivacyPolicyArrow;

  @NonNull
  public final AppCompatButton saveButton;

  /**
   * Parameters follow the alphabetical order of the layout ids, matching the order in which bind
   * looks them up.
   */
  public FragmentAddProfileBinding(@NonNull ScrollView rootView, @NonNull AppCompatTextView addProfile,
      @NonNull ImageView avatarImage, @NonNull AppCompatButton cancelButton,
      @NonNull TextInputEditText createProfileNameInput,
      @NonNull TextInputLayout createProfileNameLayout,
      @NonNull AppCompatTextView createProfileNameSectionTitle,
      @NonNull ImageView editAvatarImage, @NonNull Group kidProfileGroup,
      @NonNull Group kidProfileSectionGroup, @NonNull Group kidProfileToggleGroup,
      @NonNull AppCompatTextView kidsProfileChangeRating,
      @NonNull AppCompatTextView kidsProfileDescription, @NonNull View kidsProfileDivider,
      @NonNull AppCompatTextView kidsProfileName,
      @NonNull ConstraintLayout kidsProfileSection,
      @NonNull AppCompatTextView kidsProfileSectionTitle, @NonNull SwitchCompat kidsProfileSwitch,
      @NonNull AppCompatTextView kidsProfileToggleDescription,
      @NonNull AppCompatTextView kidsProfileTogglePrivacyPolicy,
      @NonNull AppCompatImageView kidsProfileTogglePrivacyPolicyArrow,
      @NonNull AppCompatButton saveButton) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.cancelButton = cancelButton;
    this.createProfileNameInput = createProfileNameInput;
    this.createProfileNameLayout = createProfileNameLayout;
    this.kidProfileGroup = kidProfileGroup;
    this.kidProfileSectionGroup = kidProfileSectionGroup;
    this.kidProfileToggleGroup = kidProfileToggleGroup;
    this.kidsProfileDescription = kidsProfileDescription;
    this.kidsProfileDivider = kidsProfileDivider;
    this.kidsProfileName = kidsProfileName;
    this.kidsProfileSwitch = kidsProfileSwitch;
    this.kidsProfileTogglePrivacyPolicy = kidsProfileTogglePrivacyPolicy;
    this.kidsProfileTogglePrivacyPolicyArrow = kidsProfileTogglePrivacyPolicyArrow;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false makes inflate return the ScrollView itself rather than the parent, which
    // bind casts. A true flag then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_add_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddProfileBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below.
    int id;
    // id is set before every lookup, so when a lookup returns null and the block breaks, id still
    // holds that lookup's id for the error message.
    missingId: {
      id = R.id.addProfile;
      // This is the first lookup. A root that is not a ViewGroup has no descendants, so
      // findChildViewById returns null and the error names addProfile.
      AppCompatTextView addProfile = ViewBindings.findChildViewById(rootView, id);
      if (addProfile == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.cancel;
      // Looked up by id cancel although the field is cancelButton, and save maps to saveButton the
      // same way. Errors therefore report the layout id, not the field name.
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.createProfileName;
      TextInputEditText createProfileNameInput = ViewBindings.findChildViewById(rootView, id);
      if (createProfileNameInput == null) {
        break missingId;
      }

      id = R.id.createProfileNameLayout;
      TextInputLayout createProfileNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (createProfileNameLayout == null) {
        break missingId;
      }

      id = R.id.createProfileNameSectionTitle;
      AppCompatTextView createProfileNameSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (createProfileNameSectionTitle == null) {
        break missingId;
      }

      id = R.id.editAvatarImage;
      ImageView editAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (editAvatarImage == null) {
        break missingId;
      }

      id = R.id.kidProfileGroup;
      // A Group is itself a View in the layout, so it is found by id like any widget.
      Group kidProfileGroup = ViewBindings.findChildViewById(rootView, id);
      if (kidProfileGroup == null) {
        break missingId;
      }

      id = R.id.kidProfileSectionGroup;
      Group kidProfileSectionGroup = ViewBindings.findChildViewById(rootView, id);
      if (kidProfileSectionGroup == null) {
        break missingId;
      }

      id = R.id.kidProfileToggleGroup;
      Group kidProfileToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (kidProfileToggleGroup == null) {
        break missingId;
      }

      id = R.id.kidsProfileChangeRating;
      AppCompatTextView kidsProfileChangeRating = ViewBindings.findChildViewById(rootView, id);
      if (kidsProfileChangeRating == null) {
        break missingId;
      }

      id = R.id.kidsProfileDescription;
      AppCompatTextView kidsProfileDescription = ViewBindings.findChildViewById(rootView, id);
      if (kidsProfileDescription == null) {
        break missingId;
      }

      id = R.id.kidsProfileDivider;
      View kidsProfileDivider = ViewBindings.findChildViewById(rootView, id);
      if (kidsProfileDivider == null) {
        break missingId;
      }

      id = R.id.kidsProfileName;
      AppCompatTextView kidsProfileName = ViewBindings.findChildViewById(rootView, id);
      if (kidsProfileName == null) {
        break missingId;
      }

      id = R.id.kidsProfileSection;
      ConstraintLayout kidsProfileSection = ViewBindings.findChildViewById(rootView, id);
      if (kidsProfileSection == null) {
        break missingId;
      }

      id = R.id.kidsProfileSectionTitle;
      AppCompatTextView kidsProfileSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (kidsProfileSectionTitle == null) {
        break missingId;
      }

      id = R.id.kidsProfileSwitch;
      SwitchCompat kidsProfileSwitch = ViewBindings.findChildViewById(rootView, id);
      if (kidsProfileSwitch == null) {
        break missingId;
      }

      id = R.id.kidsProfileToggleDescription;
      AppCompatTextView kidsProfileToggleDescription = ViewBindings.findChildViewById(rootView, id);
      if (kidsProfileToggleDescription == null) {
        break missingId;
      }

      id = R.id.kidsProfileTogglePrivacyPolicy;
      AppCompatTextView kidsProfileTogglePrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (kidsProfileTogglePrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.kidsProfileTogglePrivacyPolicyArrow;
      // The result is cast to the declared type. A view of another class under this id throws
      // ClassCastException rather than reaching the missing-view message.
      AppCompatImageView kidsProfileTogglePrivacyPolicyArrow = ViewBindings.findChildViewById(rootView, id);
      if (kidsProfileTogglePrivacyPolicyArrow == null) {
        break missingId;
      }

      id = R.id.save;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The root cast comes last. A root that is not a ScrollView throws ClassCastException only
      // after all twenty-one lookups succeed.
      return new FragmentAddProfileBinding((ScrollView) rootView, addProfile, avatarImage,
          cancelButton, createProfileNameInput, createProfileNameLayout,
          createProfileNameSectionTitle, editAvatarImage, kidProfileGroup, kidProfileSectionGroup,
          kidProfileToggleGroup, kidsProfileChangeRating, kidsProfileDescription, kidsProfileDivider,
          kidsProfileName, kidsProfileSection, kidsProfileSectionTitle, kidsProfileSwitch,
          kidsProfileToggleDescription, kidsProfileTogglePrivacyPolicy,
          kidsProfileTogglePrivacyPolicyArrow, saveButton);
    }
    // Example: if kidsProfileSwitch is missing, id equals R.id.kidsProfileSwitch. getResourceName
    // returns package:id/kidsProfileSwitch, and the NullPointerException message is that name
    // after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
