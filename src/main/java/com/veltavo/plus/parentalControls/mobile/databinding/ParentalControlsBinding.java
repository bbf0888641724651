/*
 * Ties the PIN-request layout's views to typed, final fields so callers do not repeat id lookups.
 * Callers either inflate the layout, which then passes the root to bind, or pass an already
 * inflated root straight to bind. bind resolves twenty required children in a fixed order and
 * builds the binding only when every one is found. A missing child stops the chain and raises an
 * exception that names the first absent view. The root must be a ConstraintLayout, and every field
 * is set once in the constructor and never changed afterwards.
 */
package com.veltavo.plus.parentalControls.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ParentalControlsBinding implements ViewBinding {
    /**
     * The two Group fields let callers show or hide several views at once through
     * ConstraintLayout's group mechanism, and bind requires both.
     */
    public final Group firstGroup;
    public final ConstraintLayout root;
    public final TextView messageText;
    public final Button submitButton;
    public final EditText pinInput;
    public final ProgressBar progressBar;
    public final TextView titleText;

    public final Group secondGroup;
    /**
     * The twelve dot fields are held as plain View, so any view type that carries these ids
     * satisfies bind.
     */
    public final View dot1;
    public final View dot2;
    public final View dot3;
    public final View dot4;
    public final View dot5;
    public final View dot6;
    public final View dot7;
    public final View dot8;
    public final View dot9;
    public final View dot10;
    public final View dot11;
    public final View dot12;

    /**
     * Assigns the arguments as given with no null checks of its own, so the non-null fields are
     * guaranteed only when the constructor is reached through bind.
     */
    public ParentalControlsBinding(ConstraintLayout root,
                                   TextView titleText,
                                   Button submitButton,
                                   TextView hint,
                                   EditText pinInput,
                                   ProgressBar progressBar,
                                   View dot1,
                                   View dot2,
                                   View dot3,
                                   View dot4,
                                   View dot5,
                                   View dot6,
                                   View dot7,
                                   View dot8,
                                   View dot9,
                                   View dot10,
                                   View dot11,
                                   View dot12,
                                   Group firstGroup,
                                   Group secondGroup,
                                   TextView messageText) {
        // the hint view is looked up but not kept as a field
        this.root = root;
        this.titleText = titleText;
        this.submitButton = submitButton;
        this.pinInput = pinInput;
        this.progressBar = progressBar;
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dot3 = dot3;
        this.dot4 = dot4;
        this.dot5 = dot5;
        this.dot6 = dot6;
        this.dot7 = dot7;
        this.dot8 = dot8;
        this.dot9 = dot9;
        this.dot10 = dot10;
        this.dot11 = dot11;
        this.dot12 = dot12;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.messageText = messageText;
    }

    /**
     * Returns the view bind received as rootView; when the binding came from inflate, this is the
     * layout's top view, not the parent.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * With a null parent, LayoutInflater has no parent from which to resolve the root's layout
     * params, and nothing is attached anywhere.
     */
    public static ParentalControlsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ParentalControlsBinding inflate(LayoutInflater inflater,
                                                  ViewGroup parent,
                                                  boolean attachToParent) {
        // Passing false for attachToRoot makes inflate return the layout's own root rather than
        // parent, which is what bind needs; parent, when given, still supplies layout params.
        View root = inflater.inflate(com.veltavo.plus.parentalControls.mobile.LayoutIds.requestPinLayout, parent, false);
        // Attaching is done by hand after inflation; if attachToParent is true, parent must be
        // non-null, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup is nested inside the previous null check, so the method returns a binding only
     * when all twenty children exist. The first null makes control drop out of every block to the
     * throw at the end.
     */
    public static ParentalControlsBinding bind(View rootView) {
        // id is reassigned just before each lookup, and it is read again after the nesting. That
        // way it always holds the id of the view that was missing.
        int id = com.veltavo.plus.parentalControls.mobile.ViewIds.titleText;
        // findChildViewById searches the descendants of rootView by id; a null result means no
        // such view exists under the root.
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = com.veltavo.plus.parentalControls.mobile.ViewIds.submitButton;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton != null) {
                // hint is required here even though the constructor drops it, so a layout without
                // that view still fails to bind.
                id = com.veltavo.plus.parentalControls.mobile.ViewIds.hint;
                TextView hint = ViewBindings.findChildViewById(rootView, id);
                if (hint != null) {
                    id = com.veltavo.plus.parentalControls.mobile.ViewIds.pinInput;
                    EditText pinInput = ViewBindings.findChildViewById(rootView, id);
                    if (pinInput != null) {
                        id = com.veltavo.plus.parentalControls.mobile.ViewIds.progressBar;
                        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                        if (progressBar != null) {
                            // The dots are checked one by one from dot1 to dot12, so if several
                            // are missing, only the lowest-numbered one is reported.
                            id = com.veltavo.plus.parentalControls.mobile.ViewIds.dot1;
                            View dot1 = ViewBindings.findChildViewById(rootView, id);
                            if (dot1 != null) {
                                id = com.veltavo.plus.parentalControls.mobile.ViewIds.dot2;
                                View dot2 = ViewBindings.findChildViewById(rootView, id);
                                if (dot2 != null) {
                                    id = com.veltavo.plus.parentalControls.mobile.ViewIds.dot3;
                                    View dot3 = ViewBindings.findChildViewById(rootView, id);
                                    if (dot3 != null) {
                                        id = com.veltavo.plus.parentalControls.mobile.ViewIds.dot4;
                                        View dot4 = ViewBindings.findChildViewById(rootView, id);
                                        if (dot4 != null) {
                                            id = com.veltavo.plus.parentalControls.mobile.ViewIds.dot5;
                                            View dot5 = ViewBindings.findChildViewById(rootView, id);
                                            if (dot5 != null) {
                                                id = com.veltavo.plus.parentalControls.mobile.ViewIds.dot6;
                                                View dot6 = ViewBindings.findChildViewById(rootView, id);
                                                if (dot6 != null) {
                                                    id = com.veltavo.plus.parentalControls.mobile.ViewIds.dot7;
                                                    View dot7 = ViewBindings.findChildViewById(rootView, id);
                                                    if (dot7 != null) {
                                                        id = com.veltavo.plus.parentalControls.mobile.ViewIds.dot8;
                                                        View dot8 = ViewBindings.findChildViewById(rootView, id);
                                                        if (dot8 != null) {
                                                            id = com.veltavo.plus.parentalControls.mobile.ViewIds.dot9;
                                                            View dot9 = ViewBindings.findChildViewById(rootView, id);
                                                            if (dot9 != null) {
                                                                id = com.veltavo.plus.parentalControls.mobile.ViewIds.dot10;
                                                                View dot10 = ViewBindings.findChildViewById(rootView, id);
                                                                if (dot10 != null) {
                                                                    id = com.veltavo.plus.parentalControls.mobile.ViewIds.dot11;
                                                                    View dot11 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (dot11 != null) {
                                                                        id = com.veltavo.plus.parentalControls.mobile.ViewIds.dot12;
                                                                        View dot12 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (dot12 != null) {
                                                                            // The groups are looked up after all the dots, so a
                                                                            // layout that lacks both a dot and a group reports
                                                                            // the dot.
                                                                            id = com.veltavo.plus.parentalControls.mobile.ViewIds.firstGroup;
                                                                            Group firstGroup = ViewBindings.findChildViewById(rootView, id);
                                                                            if (firstGroup != null) {
                                                                                id = com.veltavo.plus.parentalControls.mobile.ViewIds.secondGroup;
                                                                                Group secondGroup = ViewBindings.findChildViewById(rootView, id);
                                                                                if (secondGroup != null) {
                                                                                    id = com.veltavo.plus.parentalControls.mobile.ViewIds.messageText;
                                                                                    TextView messageText = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (messageText != null) {
                                                                                        // The cast needs rootView to be a ConstraintLayout;
                                                                                        // any other root type throws ClassCastException
                                                                                        // here, even after every child was found.
                                                                                        return new ParentalControlsBinding((ConstraintLayout) rootView, titleText, submitButton, hint, pinInput, progressBar, dot1, dot2, dot3, dot4, dot5, dot6, dot7, dot8, dot9, dot10, dot11, dot12, firstGroup, secondGroup, messageText);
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
        // Reached only when a lookup returned null. For example, if pinInput is absent, id still
        // holds ViewIds.pinInput, and the message names that resource. getResourceName throws
        // Resources.NotFoundException for an id that has no resource.
        String resourceName = rootView.getResources().getResourceName(id);
        // Failing with an exception instead of returning null means callers get either a fully
        // populated binding or an error.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
