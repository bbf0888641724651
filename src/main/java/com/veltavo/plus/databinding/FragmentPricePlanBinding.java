/*
 * Binds the price plan screen, a RelativeLayout holding a continue button, two PricePlanButton
 * views, a RadioGroup, a click-blocking view, free-trial texts, a ProgressBar and a FrameLayout
 * used as the toolbar container. inflate builds the layout and passes it to bind. bind checks
 * twelve ids in a fixed nested order, and the choose-your-plan text, network logo and a Toolbar
 * are among the views that must exist. The binding is built only when all twelve are present;
 * otherwise the exception names the first missing one.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.mobile.apac.R;
import com.veltavo.plus.presentation.views.PricePlanButton;

public final class FragmentPricePlanBinding implements ViewBinding {
    public final AppCompatButton buttonContinue;
    /**
     * Bound from the id button_first_price_plan; secondPricePlanButton likewise comes from
     * button_second_price_plan.
     */
    public final PricePlanButton firstPricePlanButton;
    public final PricePlanButton secondPricePlanButton;
    public final View clickBlocker;
    public final TextView freeTrialDisclaimer;
    public final ProgressBar progressBar;
    public final RadioGroup radioGroup;
    public final RelativeLayout rootView;
    public final TextView sevenDayTrial;
    /**
     * Bound from R.id.toolbar as a FrameLayout. bind also requires a separate Toolbar with id
     * pricePlanToolbar.
     */
    public final FrameLayout toolbar;

    /**
     * Performs no checks itself; bind's nested lookups are what ensure every argument is non-null.
     */
    public FragmentPricePlanBinding(RelativeLayout rootView, AppCompatButton buttonContinue, PricePlanButton firstPricePlanButton, PricePlanButton secondPricePlanButton, TextView chooseYourPlan, View clickBlocker, TextView freeTrialDisclaimer, ImageView networkLogo, Toolbar pricePlanToolbar, ProgressBar progressBar, RadioGroup radioGroup, TextView sevenDayTrial, FrameLayout toolbar) {
        this.rootView = rootView;
        this.buttonContinue = buttonContinue;
        this.firstPricePlanButton = firstPricePlanButton;
        this.secondPricePlanButton = secondPricePlanButton;
        this.clickBlocker = clickBlocker;
        this.freeTrialDisclaimer = freeTrialDisclaimer;
        this.progressBar = progressBar;
        this.radioGroup = radioGroup;
        this.sevenDayTrial = sevenDayTrial;
        this.toolbar = toolbar;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragmentPricePlanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params while attachment is deferred to the addView below, which
        // needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_price_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPricePlanBinding bind(View rootView) {
        // id is set before each of the twelve lookups, so the throw names the first view not
        // found. For example, if buttonContinue and both plan buttons resolve but choose_your_plan
        // does not, the message names choose_your_plan and nothing after it is searched.
        int id = R.id.buttonContinue;
        AppCompatButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
        if (buttonContinue != null) {
            id = R.id.button_first_price_plan;
            PricePlanButton firstPricePlanButton = ViewBindings.findChildViewById(rootView, id);
            if (firstPricePlanButton != null) {
                id = R.id.button_second_price_plan;
                PricePlanButton secondPricePlanButton = ViewBindings.findChildViewById(rootView, id);
                if (secondPricePlanButton != null) {
                    id = R.id.choose_your_plan;
                    TextView chooseYourPlan = ViewBindings.findChildViewById(rootView, id);
                    if (chooseYourPlan != null) {
                        id = R.id.clickBlocker;
                        View clickBlocker = ViewBindings.findChildViewById(rootView, id);
                        if (clickBlocker != null) {
                            id = R.id.freeTrialDisclaimer;
                            TextView freeTrialDisclaimer = ViewBindings.findChildViewById(rootView, id);
                            if (freeTrialDisclaimer != null) {
                                id = R.id.networkLogo;
                                ImageView networkLogo = ViewBindings.findChildViewById(rootView, id);
                                if (networkLogo != null) {
                                    id = R.id.pricePlanToolbar;
                                    Toolbar pricePlanToolbar = ViewBindings.findChildViewById(rootView, id);
                                    if (pricePlanToolbar != null) {
                                        // Ids and field names differ in style here: progress_bar
                                        // feeds progressBar and seven_day_trial feeds
                                        // sevenDayTrial.
                                        id = R.id.progress_bar;
                                        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                        if (progressBar != null) {
                                            id = R.id.radioGroup;
                                            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
                                            if (radioGroup != null) {
                                                id = R.id.seven_day_trial;
                                                TextView sevenDayTrial = ViewBindings.findChildViewById(rootView, id);
                                                if (sevenDayTrial != null) {
                                                    id = R.id.toolbar;
                                                    FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
                                                    if (toolbar != null) {
                                                        // Casting to RelativeLayout happens only after every
                                                        // lookup succeeds, so a root of another type throws
                                                        // ClassCastException here.
                                                        return new FragmentPricePlanBinding((RelativeLayout) rootView, buttonContinue, firstPricePlanButton, secondPricePlanButton, chooseYourPlan, clickBlocker, freeTrialDisclaimer, networkLogo, pricePlanToolbar, progressBar, radioGroup, sevenDayTrial, toolbar);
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
        // getResourceName converts the failing id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
