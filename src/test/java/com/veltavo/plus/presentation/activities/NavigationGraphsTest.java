/*
 * Inflates two navigation graph resources with a bare NavInflater and checks their start
 * destinations, actions and arguments without navigating anywhere. setUp builds a provider that
 * knows graph and fragment destinations. Each test only reads the structure of the inflated graph.
 */
package com.veltavo.plus.presentation.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavInflater;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.FragmentNavigator;

import com.veltavo.discoveryplus.mobile.apac.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The graphs that ProfileActivity and ResetPasswordActivity inflate (linked as xml by aapt 1 and
 * named R.navigation) hold the destinations and actions that the profile and reset fragments
 * navigate by.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationGraphsTest {
    /**
     * Built fresh before each test by setUp.
     */
    private NavInflater inflater;

    @Before
    public void setUp() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // NavInflater only accepts destinations whose navigator the provider holds.
        // NavGraphNavigator handles the root graph and FragmentNavigator the fragment
        // destinations, so a graph with any other destination type fails to inflate here.
        NavigatorProvider provider = new NavigatorProvider();
        provider.addNavigator(new NavGraphNavigator(provider));
        // The container id only matters when the navigator actually navigates, which these tests
        // never do.
        provider.addNavigator(new FragmentNavigator(activity, activity.getSupportFragmentManager(),
                android.R.id.content));
        inflater = new NavInflater(activity, provider);
    }

    @Test
    public void profileGraphStartsOnWhoIsWatchingAndLeadsToItsScreens() {
        NavGraph graph = inflater.inflate(R.navigation.who_is_watching_navigation);
        assertEquals(R.id.whoIsWatchingNav, graph.getStartDestinationId());
        NavDestination manage = graph.findNode(R.id.manageProfilesNav);
        // getAction returns null for an unknown id, so a missing action fails here with a
        // NullPointerException rather than an assertion message.
        assertEquals(R.id.addProfileNav,
                manage.getAction(R.id.action_manageProfilesNav_to_addProfileNav).getDestinationId());
        assertEquals(R.id.editProfileNav,
                manage.getAction(R.id.action_manageProfilesNav_to_editProfileNav).getDestinationId());
        NavDestination edit = graph.findNode(R.id.editProfileNav);
        // The cast holds only for fragment destinations; the class name comes from the
        // destination's name attribute in the graph.
        assertEquals("com.veltavo.plus.presentation.fragments.profiles.EditProfileFragment",
                ((FragmentNavigator.Destination) edit).getClassName());
        assertEquals(R.id.pickProfileAvatarFragmentNav,
                edit.getAction(R.id.action_editProfileNav_to_pickProfileAvatarFragmentNav).getDestinationId());
        assertEquals(R.id.manageProfilesNav,
                edit.getAction(R.id.action_editProfileAvatarFragmentNav_to_manageProfileNav).getDestinationId());
    }

    @Test
    public void resetGraphStartsOnTheFormAndPassesTheEmailOn() {
        NavGraph graph = inflater.inflate(R.navigation.reset_navigation_graph);
        assertEquals("com.veltavo.plus.presentation.fragments.ResetPasswordFragment",
                ((FragmentNavigator.Destination) graph.findNode(graph.getStartDestinationId())).getClassName());
        // Checks only that the argument is declared, not its type or default value.
        assertTrue(graph.findNode(R.id.resetPasswordCompletedFragment).getArguments().containsKey("email"));
    }
}
