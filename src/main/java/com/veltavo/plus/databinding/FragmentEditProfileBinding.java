/*
 * Binds the edit-profile layout. It holds an avatar image, a name input with its wrapping layout,
 * save, cancel and delete buttons, a block of kids-profile texts, arrows and groups, a manage-PIN
 * block, several labels and a nested language widget. inflate creates the tree detached,
 * optionally attaches it and passes the root to bind. bind searches for twenty-five children in a
 * fixed order and hands the language widget's view to LinkChangeLanguageWidgetBinding.bind. It
 * builds the binding only if every lookup succeeds. The root is kept uncast as a plain View, which
 * is also what getRoot returns.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentEditProfileBinding implements ViewBinding {
    /**
     * Each field is final and set once in the constructor. The binding holds nineteen child
     * references plus the root.
     */
    public final ImageView avatarImage;
    public final AppCompatButton cancel;
    public final Button deleteProfileButton;
    public final TextInputEditText editProfileName;
    public final TextInputLayout editProfileNameLayout;
    /**
     * Group fields hold ConstraintLayout Group helpers. Setting a Group's visibility applies to
     * every view it references, so callers can show or hide a whole block through one field.
     */
    public final Group kidProfilePrivacyPolicyGroup;
    public final AppCompatTextView kidsProfileAdjustRatings;
    public final AppCompatImageView kidsProfileAdjustRatingsArrow;
    public final AppCompatTextView kidsProfileDescription;
    /**
     * kidsProfileDivider and kidsProfileSection are typed as plain View, so their lookups accept
     * any view class carrying those IDs.
     */
    public final View kidsProfileDivider;
    public final Group kidsProfileGroup;
    public final AppCompatTextView kidsProfileName;
    public final View kidsProfileSection;
    public final AppCompatTextView kidsProfileTogglePrivacyPolicy;
    public final AppCompatImageView kidsProfileTogglePrivacyPolicyArrow;
    /**
     * languageLayout is a nested binding, not a view. It is built from the view found under
     * R.id.languageLayout.
     */
    public final LinkChangeLanguageWidgetBinding languageLayout;
    public final AppCompatTextView managePinCaption;
    public final Group managePinGroup;
    public final AppCompatButton save;
    /**
     * rootView holds the View bind received with no cast, so this binding places no type
     * requirement on the layout root.
     */
    public final View rootView;

    /**
     * The twenty-five child arguments follow the lookup order in bind, and the call there passes
     * them positionally. Neighbouring parameters often share a type, so reordering one side
     * without the other would swap views silently.
     */
    public FragmentEditProfileBinding(View rootView, ImageView avatarImage, AppCompatButton cancel, Button deleteProfileButton, TextInputEditText editProfileName, TextInputLayout editProfileNameLayout, Group kidProfilePrivacyPolicyGroup, AppCompatTextView kidsProfileAdjustRatings, AppCompatImageView kidsProfileAdjustRatingsArrow, AppCompatTextView kidsProfileDescription, View kidsProfileDivider, Group kidsProfileGroup, AppCompatTextView kidsProfileName, View kidsProfileSection, AppCompatTextView kidsProfileSectionTitle, AppCompatTextView kidsProfileToggleDescription, AppCompatTextView kidsProfileTogglePrivacyPolicy, AppCompatImageView kidsProfileTogglePrivacyPolicyArrow, AppCompatTextView kidsProfileTv, LinkChangeLanguageWidgetBinding languageLayout, AppCompatTextView managePinCaption, Group managePinGroup, AppCompatTextView managePinTitle, AppCompatTextView profileNameTv, AppCompatButton save, AppCompatTextView title) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.cancel = cancel;
        this.deleteProfileButton = deleteProfileButton;
        this.editProfileName = editProfileName;
        this.editProfileNameLayout = editProfileNameLayout;
        this.kidProfilePrivacyPolicyGroup = kidProfilePrivacyPolicyGroup;
        this.kidsProfileAdjustRatings = kidsProfileAdjustRatings;
        this.kidsProfileAdjustRatingsArrow = kidsProfileAdjustRatingsArrow;
        this.kidsProfileDescription = kidsProfileDescription;
        this.kidsProfileDivider = kidsProfileDivider;
        this.kidsProfileGroup = kidsProfileGroup;
        this.kidsProfileName = kidsProfileName;
        this.kidsProfileSection = kidsProfileSection;
        this.kidsProfileTogglePrivacyPolicy = kidsProfileTogglePrivacyPolicy;
        this.kidsProfileTogglePrivacyPolicyArrow = kidsProfileTogglePrivacyPolicyArrow;
        this.languageLayout = languageLayout;
        this.managePinCaption = managePinCaption;
        this.managePinGroup = managePinGroup;
        this.save = save;
    }

    /**
     * Every lookup, including views that have no field, is mandatory. The first missing one stops
     * the chain, and id then names it in the exception.
     */
    public static FragmentEditProfileBinding bind(View view) {
        // Example: if deleteProfileButton is absent, the third lookup returns null. id still holds
        // R.id.deleteProfileButton when control leaves the nesting, and the remaining twenty-two
        // lookups never run.
        int id = R.id.avatarImage;
        // findChildViewById is generic, so the assignment casts the result to ImageView. A view
        // with this ID but of another class throws ClassCastException before the null check.
        ImageView avatarImage = ViewBindings.findChildViewById(view, id);
        if (avatarImage != null) {
            id = R.id.cancel;
            AppCompatButton cancel = ViewBindings.findChildViewById(view, id);
            if (cancel != null) {
                id = R.id.deleteProfileButton;
                Button deleteProfileButton = ViewBindings.findChildViewById(view, id);
                if (deleteProfileButton != null) {
                    id = R.id.editProfileName;
                    TextInputEditText editProfileName = ViewBindings.findChildViewById(view, id);
                    // The name input and its TextInputLayout are separate lookups with separate
                    // IDs, so the layout must give each one its own ID.
                    if (editProfileName != null) {
                        id = R.id.editProfileNameLayout;
                        TextInputLayout editProfileNameLayout = ViewBindings.findChildViewById(view, id);
                        if (editProfileNameLayout != null) {
                            id = R.id.kidProfilePrivacyPolicyGroup;
                            // Groups are looked up like ordinary views, so each Group must carry
                            // its ID in the layout for bind to succeed.
                            Group kidProfilePrivacyPolicyGroup = ViewBindings.findChildViewById(view, id);
                            if (kidProfilePrivacyPolicyGroup != null) {
                                id = R.id.kidsProfileAdjustRatings;
                                AppCompatTextView kidsProfileAdjustRatings = ViewBindings.findChildViewById(view, id);
                                if (kidsProfileAdjustRatings != null) {
                                    id = R.id.kidsProfileAdjustRatingsArrow;
                                    AppCompatImageView kidsProfileAdjustRatingsArrow = ViewBindings.findChildViewById(view, id);
                                    if (kidsProfileAdjustRatingsArrow != null) {
                                        id = R.id.kidsProfileDescription;
                                        AppCompatTextView kidsProfileDescription = ViewBindings.findChildViewById(view, id);
                                        if (kidsProfileDescription != null) {
                                            id = R.id.kidsProfileDivider;
                                            // The local names divider and section differ from the
                                            // field names. The constructor call below passes them
                                            // in the kidsProfileDivider and kidsProfileSection
                                            // positions.
                                            View divider = ViewBindings.findChildViewById(view, id);
                                            if (divider != null) {
                                                id = R.id.kidsProfileGroup;
                                                Group kidsProfileGroup = ViewBindings.findChildViewById(view, id);
                                                if (kidsProfileGroup != null) {
                                                    id = R.id.kidsProfileName;
                                                    AppCompatTextView kidsProfileName = ViewBindings.findChildViewById(view, id);
                                                    if (kidsProfileName != null) {
                                                        id = R.id.kidsProfileSection;
                                                        View section = ViewBindings.findChildViewById(view, id);
                                                        if (section != null) {
                                                            id = R.id.kidsProfileSectionTitle;
                                                            AppCompatTextView kidsProfileSectionTitle = ViewBindings.findChildViewById(view, id);
                                                            if (kidsProfileSectionTitle != null) {
                                                                id = R.id.kidsProfileToggleDescription;
                                                                AppCompatTextView kidsProfileToggleDescription = ViewBindings.findChildViewById(view, id);
                                                                if (kidsProfileToggleDescription != null) {
                                                                    id = R.id.kidsProfileTogglePrivacyPolicy;
                                                                    AppCompatTextView kidsProfileTogglePrivacyPolicy = ViewBindings.findChildViewById(view, id);
                                                                    if (kidsProfileTogglePrivacyPolicy != null) {
                                                                        id = R.id.kidsProfileTogglePrivacyPolicyArrow;
                                                                        AppCompatImageView kidsProfileTogglePrivacyPolicyArrow = ViewBindings.findChildViewById(view, id);
                                                                        if (kidsProfileTogglePrivacyPolicyArrow != null) {
                                                                            id = R.id.kids_profile_tv;
                                                                            AppCompatTextView kidsProfileTv = ViewBindings.findChildViewById(view, id);
                                                                            if (kidsProfileTv != null) {
                                                                                id = R.id.languageLayout;
                                                                                // The language widget's root is first found as a
                                                                                // plain View. A layout without it therefore fails
                                                                                // here with this ID, before its own binding is
                                                                                // attempted.
                                                                                View languageLayoutView = ViewBindings.findChildViewById(view, id);
                                                                                if (languageLayoutView != null) {
                                                                                    // id is not updated for this call, and nothing here
                                                                                    // catches what LinkChangeLanguageWidgetBinding.bind
                                                                                    // throws. Any failure inside it leaves this method
                                                                                    // directly instead of reaching the throw below.
                                                                                    LinkChangeLanguageWidgetBinding languageLayoutBinding = LinkChangeLanguageWidgetBinding.bind(languageLayoutView);
                                                                                    // id moves on only after the nested binding exists,
                                                                                    // so later failures are again reported through the
                                                                                    // shared throw.
                                                                                    id = R.id.managePinCaption;
                                                                                    AppCompatTextView managePinCaption = ViewBindings.findChildViewById(view, id);
                                                                                    if (managePinCaption != null) {
                                                                                        // Lookups resume on the outer root view, not inside
                                                                                        // the language widget, since each call passes view.
                                                                                        id = R.id.managePinGroup;
                                                                                        Group managePinGroup = ViewBindings.findChildViewById(view, id);
                                                                                        if (managePinGroup != null) {
                                                                                            id = R.id.managePinTitle;
                                                                                            AppCompatTextView managePinTitle = ViewBindings.findChildViewById(view, id);
                                                                                            if (managePinTitle != null) {
                                                                                                id = R.id.profile_name_tv;
                                                                                                AppCompatTextView profileNameTv = ViewBindings.findChildViewById(view, id);
                                                                                                if (profileNameTv != null) {
                                                                                                    id = R.id.save;
                                                                                                    AppCompatButton save = ViewBindings.findChildViewById(view, id);
                                                                                                    if (save != null) {
                                                                                                        // This ID comes from the com.comscore R class
                                                                                                        // instead of the app's R class used by the earlier
                                                                                                        // lookups. The view carrying it in this layout must
                                                                                                        // be an AppCompatTextView.
                                                                                                        id = com.comscore.R.id.title;
                                                                                                        AppCompatTextView title = ViewBindings.findChildViewById(view, id);
                                                                                                        // This is the last of the twenty-five null checks.
                                                                                                        // Any earlier null falls through every closing brace
                                                                                                        // to the throw.
                                                                                                        if (title != null) {
                                                                                                            // Reached only when all twenty-five lookups succeed.
                                                                                                            // The view is passed as the root without a cast,
                                                                                                            // matching the View-typed rootView field.
                                                                                                            return new FragmentEditProfileBinding(view, avatarImage, cancel, deleteProfileButton, editProfileName, editProfileNameLayout, kidProfilePrivacyPolicyGroup, kidsProfileAdjustRatings, kidsProfileAdjustRatingsArrow, kidsProfileDescription, divider, kidsProfileGroup, kidsProfileName, section, kidsProfileSectionTitle, kidsProfileToggleDescription, kidsProfileTogglePrivacyPolicy, kidsProfileTogglePrivacyPolicyArrow, kidsProfileTv, languageLayoutBinding, managePinCaption, managePinGroup, managePinTitle, profileNameTv, save, title);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. getResourceName(id) reports which one.
        throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[]{view.getResources().getResourceName(id)}));
    }

    /**
     * Inflates with attach set to false and then attaches manually when requested, so bind always
     * receives the layout root. parent must be non-null when attachToParent is true.
     */
    public static FragmentEditProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false still lets the inflater use parent for the
        // root's layout parameters, while the view stays detached.
        View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * getRoot returns the object bind received. For inflate, that is the inflated layout root
     * itself rather than parent.
     */
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
