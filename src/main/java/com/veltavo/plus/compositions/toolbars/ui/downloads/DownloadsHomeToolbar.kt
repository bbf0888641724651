/*
 * Composes the downloads home toolbar: an outer box with the theme background and inset padding,
 * holding a row with the title text, a settings icon button and the profile button. The changed
 * and defaults bit flags for each argument are folded into dirty, and dirty decides whether the
 * body is emitted or skipped with F. Each layout node is opened with a fixed sequence of composer
 * calls and closed by the matching calls near the end, so any new content must stay inside that
 * nesting. The settings button reuses DownloadsHomeToolbarPreviews.navigationIconPreview as its
 * content, and its click calls state.onSettingsClicked.
 */
package com.veltavo.plus.compositions.toolbars.ui.downloads

import androidx.compose.foundation.layout.f0
import androidx.compose.foundation.layout.g
import androidx.compose.foundation.layout.n0
import androidx.compose.foundation.layout.o0
import androidx.compose.foundation.layout.p0
import androidx.compose.runtime.a2
import androidx.compose.runtime.e
import androidx.compose.runtime.e1
import androidx.compose.runtime.g1
import androidx.compose.runtime.h
import androidx.compose.runtime.i
import androidx.compose.ui.f
import androidx.compose.ui.layout.u
import androidx.compose.ui.layout.z
import androidx.compose.ui.platform.m0
import androidx.compose.ui.platform.n1
import androidx.compose.ui.platform.x1
import androidx.compose.ui.unit.q
import com.veltavo.plus.common.ui.components.text.ThemedTextComponent
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.compositions.toolbars.presentation.models.downloads.DownloadsHomeToolbarState
import com.veltavo.plus.compositions.toolbars.ui.ToolbarColors
import com.veltavo.plus.components.presentation.models.buttons.toolbars.ProfileButtonState
import com.veltavo.plus.components.ui.buttons.toolbars.ToolbarButton

public fun DownloadsHomeToolbar(
    state: DownloadsHomeToolbarState,
    modifier: f?,
    composer: i,
    changed: Int,
    defaults: Int
) {
    // dirty starts as the caller's changed bits and gains bits for each argument below; the
    // restart lambda at the end passes on the original changed, not dirty.
    var dirty = changed
    val restartComposer = composer.g(-189287163)
    // Record which arguments changed since the last composition.
    if ((defaults and 1) != 0) {
        // When bit 1 of defaults is set, state's slot is forced to 6 without calling N; otherwise,
        // if changed has none of the mask 14 bits, N(state) picks 4 or 2.
        dirty = changed or 6
    } else if ((changed and 14) == 0) {
        dirty = (if (restartComposer.N(state)) 4 else 2) or changed
    }
    // Bit 2 of defaults covers modifier: it forces 48 into dirty, or else, when changed has none
    // of the mask 112 bits, N(modifier) chooses 32 or 16.
    val modifierIsDefault = defaults and 2
    var currentModifier = modifier
    if (modifierIsDefault != 0) {
        dirty = dirty or 48
    } else if ((changed and 112) == 0) {
        dirty = dirty or (if (restartComposer.N(modifier)) 32 else 16)
    }
    // Kotlin reads this as (dirty and 91) xor 18; with state at 2 and modifier at 16 or 48 the
    // masked value is 18, so only h() decides, while state at 4 gives 16 xor 18 = 2 and the body
    // always runs.
    if ((dirty and 91 xor 18) != 0 || !restartComposer.h()) {
        if (modifierIsDefault != 0) {
            // The passed modifier is replaced with f.h_3 only when bit 2 of defaults is set, so a
            // null from such a caller never reaches the chain below.
            currentModifier = f.h_3
        }
        val theme = AppThemeAccessors
        // The outer modifier chain is the resolved modifier with the theme background, then the
        // composed inset padding, then p0.n.
        val toolbarModifier: f = p0.n(
            androidx.compose.ui.e.b(
                androidx.compose.foundation.b.d(currentModifier, theme.colors(restartComposer, 8).background(), null, 2, null),
                null,
                { composedModifier: f, insetsComposer: i, _: Int ->
                    // Pads the toolbar below the status bar insets.
                    insetsComposer.w(-1764407723)
                    // The w call at the top of this lambda is paired with the M call before it
                    // returns.
                    val paddedModifier: f = f0.h(
                        composedModifier,
                        com.google.accompanist.insets.k.a(
                            insetsComposer.m(com.google.accompanist.insets.q.b()).a(),
                            false, true, false, false, 0.0f, 0.0f, 0.0f, 0.0f, insetsComposer, 384, 506
                        )
                    )
                    insetsComposer.M()
                    paddedModifier
                },
                1,
                null
            ),
            0.0f,
            1,
            null
        )
        // Outer box layout node.
        restartComposer.w(-1990474327)
        val alignment = androidx.compose.ui.a.a_4
        // The box measure policy comes from alignment.n() with false, and the same alignment
        // object later supplies the row's vertical alignment.
        val boxMeasurePolicy: z = g.i(alignment.n(), false, restartComposer, 0)
        restartComposer.w(1376089394)
        val boxDensity: androidx.compose.ui.unit.d = restartComposer.m(m0.e())
        val boxLayoutDirection: q = restartComposer.m(m0.j())
        val boxViewConfiguration: x1 = restartComposer.m(m0.n())
        val nodeFactory = androidx.compose.ui.node.a.j_3
        val boxNodeConstructor: Function0<androidx.compose.ui.node.a> = nodeFactory.a()
        val boxContent: Function3<g1<androidx.compose.ui.node.a>, i, Int, Unit> = u.b(toolbarModifier)
        // This i() check and the B, E-or-o, C sequence are repeated for the row below; keep both
        // copies in step when editing either one.
        if (restartComposer.i() !is e<*>) {
            h.c()
        }
        restartComposer.B()
        // Only the f() branch builds a node from boxNodeConstructor; the other branch calls o
        // instead.
        if (restartComposer.f()) {
            restartComposer.E(boxNodeConstructor)
        } else {
            restartComposer.o()
        }
        restartComposer.C()
        val boxUpdater: i = a2.a(restartComposer)
        // The four a2.c calls hand the policy, density, layout direction and view configuration
        // read above to nodeFactory's d, b, c and f setters, in that pairing.
        a2.c(boxUpdater, boxMeasurePolicy, nodeFactory.d())
        a2.c(boxUpdater, boxDensity, nodeFactory.b())
        a2.c(boxUpdater, boxLayoutDirection, nodeFactory.c())
        a2.c(boxUpdater, boxViewConfiguration, nodeFactory.f())
        restartComposer.c()
        // boxContent was built from toolbarModifier by u.b, so this call is how the background and
        // inset padding reach the box.
        boxContent.invoke(g1.a(g1.b(restartComposer)), restartComposer, 0)
        restartComposer.w(2058660585)
        restartComposer.w(-1253629305)
        val boxScope = androidx.compose.foundation.layout.i.a_4
        val verticalAlignment = alignment.h()
        // Inner row layout node.
        restartComposer.w(-1989997165)
        val emptyModifier = f.h_3
        // The row pairs the arrangement from c.a_4.d() with the box's vertical alignment; its own
        // modifier is the empty f.h_3, so it adds no padding.
        val rowMeasurePolicy: z = androidx.compose.foundation.layout.m0.b(
            androidx.compose.foundation.layout.c.a_4.d(), verticalAlignment, restartComposer, 48
        )
        restartComposer.w(1376089394)
        val rowDensity: androidx.compose.ui.unit.d = restartComposer.m(m0.e())
        val rowLayoutDirection: q = restartComposer.m(m0.j())
        val rowViewConfiguration: x1 = restartComposer.m(m0.n())
        val rowNodeConstructor: Function0<androidx.compose.ui.node.a> = nodeFactory.a()
        val rowContent: Function3<g1<androidx.compose.ui.node.a>, i, Int, Unit> = u.b(emptyModifier)
        if (restartComposer.i() !is e<*>) {
            h.c()
        }
        restartComposer.B()
        if (restartComposer.f()) {
            restartComposer.E(rowNodeConstructor)
        } else {
            restartComposer.o()
        }
        restartComposer.C()
        val rowUpdater: i = a2.a(restartComposer)
        a2.c(rowUpdater, rowMeasurePolicy, nodeFactory.d())
        a2.c(rowUpdater, rowDensity, nodeFactory.b())
        a2.c(rowUpdater, rowLayoutDirection, nodeFactory.c())
        a2.c(rowUpdater, rowViewConfiguration, nodeFactory.f())
        restartComposer.c()
        rowContent.invoke(g1.a(g1.b(restartComposer)), restartComposer, 0)
        restartComposer.w(2058660585)
        restartComposer.w(-326682362)
        val rowScope = o0.a
        // The title comes from ToolbarColors.toolbarTitle and is coloured with the theme's
        // onBackground.
        val title: String = androidx.compose.ui.res.g.b(ToolbarColors.toolbarTitle, restartComposer, 0)
        val titleColor = theme.colors(restartComposer, 8).onBackground()
        // Padding is start horizontalPadding, top topPadding, end endPadding and bottom
        // bottomPadding minus bottomInset; with a bottomPadding of 16 and a bottomInset of 4, the
        // bottom gap is 12.
        ThemedTextComponent.Text(
            title,
            f0.l(
                n0.a.a(rowScope, emptyModifier, 1.0f, false, 2, null),
                theme.dimensions(restartComposer, 8).toolbar().horizontalPadding(),
                theme.dimensions(restartComposer, 8).toolbar().topPadding(),
                theme.dimensions(restartComposer, 8).toolbar().endPadding(),
                androidx.compose.ui.unit.g.n(
                    theme.dimensions(restartComposer, 8).toolbar().bottomPadding() -
                        theme.dimensions(restartComposer, 8).toolbar().bottomInset()
                )
            ),
            titleColor,
            0,
            0,
            0,
            restartComposer,
            0,
            56
        )
        androidx.compose.material.m0.a(
            { state.onSettingsClicked() },
            null,
            false,
            null,
            DownloadsHomeToolbarPreviews.navigationIconPreview,
            restartComposer,
            24576,
            14
        )
        // Of the four padding values only the third, horizontalPadding, is nonzero, and the
        // button's modifier carries the string PROFILE_BUTTON.
        ToolbarButton.Render(
            state.profileButtonState,
            n1.a(
                f0.m(emptyModifier, 0.0f, 0.0f, theme.dimensions(restartComposer, 8).toolbar().horizontalPadding(), 0.0f, 11, null),
                "PROFILE_BUTTON"
            ),
            restartComposer,
            ProfileButtonState.stability,
            0
        )
        // These eight M and two q calls close, in reverse order, the eight w calls and two node
        // setups opened above; dropping or reordering any breaks the nesting.
        restartComposer.M()
        restartComposer.M()
        restartComposer.q()
        restartComposer.M()
        restartComposer.M()
        restartComposer.M()
        restartComposer.M()
        restartComposer.q()
        restartComposer.M()
        restartComposer.M()
    } else {
        // F runs only when the masked dirty equals 18 and h() is true, so nothing in the box is
        // emitted on that path.
        restartComposer.F()
    }
    val scope: e1? = restartComposer.j()
    if (scope != null) {
        // The lambda captures the resolved modifier, so a default f.h_3 is passed back in place of
        // null; changed or 1 sets the lowest bit for the rerun.
        val restartModifier = currentModifier
        // Recomposition re-invokes the toolbar with the same arguments.
        scope.a { nextComposer: i, _: Int ->
            DownloadsHomeToolbar(state, restartModifier, nextComposer, changed or 1, defaults)
        }
    }
}
