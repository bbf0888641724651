/*
 * Binds the tabbed taxonomies page under a FrameLayout root: a Compose toolbar, a ViewPager, a
 * TabLayout, a menu background, sticky and touch-intercepting views, and a page recycler with its
 * surrounding layouts. inflate creates the layout and delegates to bind. bind searches for each
 * child by id in a fixed order and throws a NullPointerException naming the first id it cannot
 * find. The root is cast to FrameLayout partway through and passed to the constructor twice.
 * Fields are final and set in the constructor.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.veltavo.discoveryplus.mobile.apac.R;
import com.google.android.material.tabs.TabLayout;

public final class TabbedTaxonomiesPageBinding implements ViewBinding {
  public final ComposeView homeToolBar;

  public final ViewPager mainViewPager;

  public final View menuBackground;

  /**
   * When built by bind, this is the root FrameLayout itself, the same object as rootView.
   */
  public final FrameLayout contentFrame;

  public final View stickyTopLayout;

  public final TabLayout tabLayout;

  public final View touchInterceptor;

  public final FrameLayout rootView;

  public TabbedTaxonomiesPageBinding(FrameLayout rootView, ComposeView homeToolBar,
      ViewPager mainViewPager, View menuBackground, FrameLayout contentFrame,
      RecyclerView pageRecycler, LinearLayout recyclerLayout, LinearLayout stickyLayout,
      View stickyTopLayout, TabLayout tabLayout, ConstraintLayout tabLayoutContainer,
      View touchInterceptor) {
    this.rootView = rootView;
    this.homeToolBar = homeToolBar;
    this.mainViewPager = mainViewPager;
    this.menuBackground = menuBackground;
    this.contentFrame = contentFrame;
    this.stickyTopLayout = stickyTopLayout;
    this.tabLayout = tabLayout;
    this.touchInterceptor = touchInterceptor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabbedTaxonomiesPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.tabbed_taxonomies_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabbedTaxonomiesPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup so that a break carries the id of the view that was not found,
    // and the order of checks fixes which id is named when several are missing.
    missingId: {
      id = R.id.homeToolBar;
      ComposeView homeToolBar = ViewBindings.findChildViewById(rootView, id);
      if (homeToolBar == null) {
        break missingId;
      }

      id = R.id.mainViewPager;
      ViewPager mainViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mainViewPager == null) {
        break missingId;
      }

      id = R.id.menuBackground;
      View menuBackground = ViewBindings.findChildViewById(rootView, id);
      if (menuBackground == null) {
        break missingId;
      }

      // The cast comes after three lookups, so a root that is not a FrameLayout throws a
      // ClassCastException here, before the later views are searched.
      FrameLayout contentFrame = (FrameLayout) rootView;

      // These four lookups are required like the rest: any one of them being absent makes bind
      // throw with its id.
      id = R.id.pageRecycler;
      RecyclerView pageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pageRecycler == null) {
        break missingId;
      }

      id = R.id.recyclerLayout;
      LinearLayout recyclerLayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLayout == null) {
        break missingId;
      }

      id = R.id.stickyLayout;
      LinearLayout stickyLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickyLayout == null) {
        break missingId;
      }

      id = R.id.stickyTopLayout;
      View stickyTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickyTopLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabLayoutContainer;
      ConstraintLayout tabLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutContainer == null) {
        break missingId;
      }

      id = R.id.touchInterceptor;
      View touchInterceptor = ViewBindings.findChildViewById(rootView, id);
      if (touchInterceptor == null) {
        break missingId;
      }

      // contentFrame goes in as both the rootView and the contentFrame argument, so both fields
      // hold the same FrameLayout.
      return new TabbedTaxonomiesPageBinding(contentFrame, homeToolBar, mainViewPager,
          menuBackground, contentFrame, pageRecycler, recyclerLayout, stickyLayout, stickyTopLayout,
          tabLayout, tabLayoutContainer, touchInterceptor);
    }
    // The numeric id is converted to its resource name so the exception text identifies the view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
