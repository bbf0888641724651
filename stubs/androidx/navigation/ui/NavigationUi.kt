/*
 * Stand-in for androidx.navigation:navigation-ui (the registry serves no such artifact for the
 * navigation version the app uses): only the toolbar wiring the password reset screens call. The
 * toolbar shows the destination's label and, away from the graph's start, an up arrow that
 * navigates up.
 */
package androidx.navigation.ui

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavGraph

/** The destinations that count as top level (no up arrow): the graph's start. */
class AppBarConfiguration(graph: NavGraph) {
    val topLevelDestinations: Set<Int> = setOf(graph.startDestinationId)
}

fun Toolbar.setupWithNavController(navController: NavController, configuration: AppBarConfiguration) {
    navController.addOnDestinationChangedListener { _, destination, _ ->
        title = destination.label
        navigationIcon = if (destination.id in configuration.topLevelDestinations) {
            null
        } else {
            DrawerArrowDrawable(context).apply { progress = 1f }
        }
    }
    setNavigationOnClickListener { navController.navigateUp() }
}
