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

/**
 * Typed holder for fragment_edit_profile. Its root is typed as a plain View, so callers must not
 * assume a particular layout class. The language row is exposed as a nested binding rather than a
 * raw view.
 */
public final class FragmentEditProfileBinding implements ViewBinding {
    public final ImageView avatarImage;
    public final AppCompatButton cancel;
    public final Button deleteProfileButton;
    public final TextInputEditText editProfileName;
    public final TextInputLayout editProfileNameLayout;
    public final Group kidProfilePrivacyPolicyGroup;
    public final AppCompatTextView kidsProfileAdjustRatings;
    public final AppCompatImageView kidsProfileAdjustRatingsArrow;
    public final AppCompatTextView kidsProfileDescription;
    public final View kidsProfileDivider;
    public final Group kidsProfileGroup;
    public final AppCompatTextView kidsProfileName;
    public final View kidsProfileSection;
    public final AppCompatTextView kidsProfileTogglePrivacyPolicy;
    public final AppCompatImageView kidsProfileTogglePrivacyPolicyArrow;
    public final LinkChangeLanguageWidgetBinding languageLayout;
    public final AppCompatTextView managePinCaption;
    public final Group managePinGroup;
    public final AppCompatButton save;
    public final View rootView;

    /**
     * Takes twenty-six views in the exact order bind supplies them. Several of these are looked up
     * but not stored: the section title, the toggle description, kids_profile_tv, the manage-PIN
     * title, profile_name_tv and title. Reordering the parameters would silently put views into
     * the wrong fields when their types match.
     */
    public FragmentEditProfileBinding(View view2, ImageView imageView, AppCompatButton appCompatButton, Button button, TextInputEditText textInputEditText, TextInputLayout textInputLayout, Group group, AppCompatTextView appCompatTextView, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView2, View view3, Group group2, AppCompatTextView appCompatTextView3, View view4, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6, AppCompatImageView appCompatImageView2, AppCompatTextView appCompatTextView7, LinkChangeLanguageWidgetBinding linkChangeLanguageWidgetBinding, AppCompatTextView appCompatTextView8, Group group3, AppCompatTextView appCompatTextView9, AppCompatTextView appCompatTextView10, AppCompatButton appCompatButton2, AppCompatTextView appCompatTextView11) {
        this.rootView = view2;
        this.avatarImage = imageView;
        this.cancel = appCompatButton;
        this.deleteProfileButton = button;
        this.editProfileName = textInputEditText;
        this.editProfileNameLayout = textInputLayout;
        this.kidProfilePrivacyPolicyGroup = group;
        this.kidsProfileAdjustRatings = appCompatTextView;
        this.kidsProfileAdjustRatingsArrow = appCompatImageView;
        this.kidsProfileDescription = appCompatTextView2;
        this.kidsProfileDivider = view3;
        this.kidsProfileGroup = group2;
        this.kidsProfileName = appCompatTextView3;
        this.kidsProfileSection = view4;
        this.kidsProfileTogglePrivacyPolicy = appCompatTextView6;
        this.kidsProfileTogglePrivacyPolicyArrow = appCompatImageView2;
        this.languageLayout = linkChangeLanguageWidgetBinding;
        this.managePinCaption = appCompatTextView8;
        this.managePinGroup = group3;
        this.save = appCompatButton2;
    }

    /**
     * Every lookup, including views that have no field, is mandatory. The first missing one stops
     * the chain, and i then names it in the exception.
     */
    public static FragmentEditProfileBinding bind(View view) {
        int i = R.id.avatarImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.cancel;
            AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, i);
            if (appCompatButton != null) {
                i = R.id.deleteProfileButton;
                Button button = (Button) ViewBindings.findChildViewById(view, i);
                if (button != null) {
                    i = R.id.editProfileName;
                    TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, i);
                    if (textInputEditText != null) {
                        i = R.id.editProfileNameLayout;
                        TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, i);
                        if (textInputLayout != null) {
                            i = R.id.kidProfilePrivacyPolicyGroup;
                            Group group = (Group) ViewBindings.findChildViewById(view, i);
                            if (group != null) {
                                i = R.id.kidsProfileAdjustRatings;
                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                if (appCompatTextView != null) {
                                    i = R.id.kidsProfileAdjustRatingsArrow;
                                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                    if (appCompatImageView != null) {
                                        i = R.id.kidsProfileDescription;
                                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                        if (appCompatTextView2 != null) {
                                            // The divider and the section are looked up as plain
                                            // View, so any widget type in the layout satisfies
                                            // them without a cast.
                                            i = R.id.kidsProfileDivider;
                                            View divider = ViewBindings.findChildViewById(view, i);
                                            if (divider != null) {
                                                i = R.id.kidsProfileGroup;
                                                Group group2 = (Group) ViewBindings.findChildViewById(view, i);
                                                if (group2 != null) {
                                                    i = R.id.kidsProfileName;
                                                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                    if (appCompatTextView3 != null) {
                                                        i = R.id.kidsProfileSection;
                                                        View section = ViewBindings.findChildViewById(view, i);
                                                        if (section != null) {
                                                            i = R.id.kidsProfileSectionTitle;
                                                            AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                            if (appCompatTextView4 != null) {
                                                                i = R.id.kidsProfileToggleDescription;
                                                                AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                if (appCompatTextView5 != null) {
                                                                    i = R.id.kidsProfileTogglePrivacyPolicy;
                                                                    AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                    if (appCompatTextView6 != null) {
                                                                        i = R.id.kidsProfileTogglePrivacyPolicyArrow;
                                                                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                                        if (appCompatImageView2 != null) {
                                                                            // kids_profile_tv and profile_name_tv use snake_case
                                                                            // IDs, unlike their camelCase neighbours. The names
                                                                            // have to match the layout as written.
                                                                            i = R.id.kids_profile_tv;
                                                                            AppCompatTextView appCompatTextView7 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                            if (appCompatTextView7 != null) {
                                                                                // languageLayout points at an included layout. Its
                                                                                // children are bound by
                                                                                // LinkChangeLanguageWidgetBinding.bind, which runs
                                                                                // its own required-view checks.
                                                                                i = R.id.languageLayout;
                                                                                View languageLayoutView = ViewBindings.findChildViewById(view, i);
                                                                                if (languageLayoutView != null) {
                                                                                    // If the nested bind throws, the exception
                                                                                    // propagates from here. The outer message is never
                                                                                    // built, so the error names the inner missing view.
                                                                                    LinkChangeLanguageWidgetBinding languageLayoutBinding = LinkChangeLanguageWidgetBinding.bind(languageLayoutView);
                                                                                    i = R.id.managePinCaption;
                                                                                    AppCompatTextView appCompatTextView8 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                    if (appCompatTextView8 != null) {
                                                                                        i = R.id.managePinGroup;
                                                                                        Group group3 = (Group) ViewBindings.findChildViewById(view, i);
                                                                                        if (group3 != null) {
                                                                                            i = R.id.managePinTitle;
                                                                                            AppCompatTextView appCompatTextView9 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                            if (appCompatTextView9 != null) {
                                                                                                i = R.id.profile_name_tv;
                                                                                                AppCompatTextView appCompatTextView10 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                if (appCompatTextView10 != null) {
                                                                                                    i = R.id.save;
                                                                                                    AppCompatButton appCompatButton2 = (AppCompatButton) ViewBindings.findChildViewById(view, i);
                                                                                                    if (appCompatButton2 != null) {
                                                                                                        // The title ID is taken from com.comscore.R, so the
                                                                                                        // layout's title view must resolve to that same ID
                                                                                                        // value.
                                                                                                        i = com.comscore.R.id.title;
                                                                                                        AppCompatTextView appCompatTextView11 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                        if (appCompatTextView11 != null) {
                                                                                                            return new FragmentEditProfileBinding(view, imageView, appCompatButton, button, textInputEditText, textInputLayout, group, appCompatTextView, appCompatImageView, appCompatTextView2, divider, group2, appCompatTextView3, section, appCompatTextView4, appCompatTextView5, appCompatTextView6, appCompatImageView2, appCompatTextView7, languageLayoutBinding, appCompatTextView8, group3, appCompatTextView9, appCompatTextView10, appCompatButton2, appCompatTextView11);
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
        // Reached only after some lookup returned null. getResourceName(i) reports which one.
        throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[]{view.getResources().getResourceName(i)}));
    }

    /**
     * Inflates with attach set to false and then attaches manually when requested, so bind always
     * receives the layout root. parent must be non-null when attachToParent is true.
     */
    public static FragmentEditProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
