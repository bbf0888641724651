/*
 * Draws the mobile session-timer overlay: a column holding the title, the description and a
 * FilledButton that runs onContinueStreamingClick. The changed and defaultFlags masks are folded
 * into dirty, one three-bit field per parameter. The body is skipped when every field reads as
 * unchanged; otherwise the column node is emitted and its three children follow. The function then
 * hands the scope from j() a lambda that calls it again with the same arguments, so parameter
 * order and flag layout must stay in step across both places.
 */
package com.veltavo.plus.features.sessiontimer.overlays.mobile

import androidx.compose.foundation.layout.c
import androidx.compose.foundation.layout.f0
import androidx.compose.foundation.layout.m
import androidx.compose.foundation.layout.o
import androidx.compose.foundation.layout.p0
import androidx.compose.material.v1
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
import androidx.compose.ui.platform.x1
import androidx.compose.ui.semantics.v
import androidx.compose.ui.text.font.j
import androidx.compose.ui.text.y
import androidx.compose.ui.unit.d
import androidx.compose.ui.unit.q
import androidx.compose.ui.unit.s
import com.veltavo.plus.common.ui.theme.ThemeColors
import com.veltavo.plus.components.ui.buttons.common.FilledButton

@Suppress("UNCHECKED_CAST")
public fun ShowSessionTimer(modifier: f?, title: String, description: String, action: String, onContinueStreamingClick: () -> Unit, composer: i, changed: Int, defaultFlags: Int) {
    // Bit 0 keeps the caller's value; the fields are modifier at bits 1-3, title 4-6, description
    // 7-9, action 10-12 and click 13-15.
    var dirty = changed
    val restartComposer = composer.g(-1720869610)
    val modifierDefaulted = defaultFlags and 1
    var currentModifier = modifier
    // Record which parameters changed since the last composition
    if (modifierDefaulted != 0) {
        // A defaulted modifier gets 6 in its field without consulting N.
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        // N is consulted only when the caller left bits 1-3 empty: 4 when it returns true, 2
        // otherwise.
        dirty = (if (restartComposer.N(modifier)) 4 else 2) or changed
    }
    if ((defaultFlags and 2) != 0) {
        // The same scheme is shifted left by 3 for each following parameter: 0x30 when defaulted,
        // else 32 or 16.
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.N(title)) 32 else 16)
    }
    if ((defaultFlags and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (restartComposer.N(description)) 256 else 128)
    }
    if ((defaultFlags and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (restartComposer.N(action)) 2048 else 1024)
    }
    if ((defaultFlags and 0x10) != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (restartComposer.N(onContinueStreamingClick)) 16384 else 8192)
    }
    // Skip recomposition when no parameter changed
    if (((dirty and 0xb6db) xor 0x2492) == 0 && restartComposer.h()) {
        restartComposer.F()
    } else {
        if (modifierDefaulted != 0) {
            // The defaulted modifier is replaced here, and the restart lambda below captures this
            // replaced value.
            currentModifier = f.h_3
        }
        // Unlike the television variant, the caller's modifier goes to the column itself.
        val columnModifier = androidx.compose.foundation.b.d(p0.l(currentModifier, 0.0f, 1, null), androidx.compose.ui.res.b.a(SessionTimerMobileIds.timerTitle, restartComposer, 0),
                null, 2, null)
        val verticalArrangement: c.e = c.a_4.b()
        val horizontalAlignment = androidx.compose.ui.a.a_4.f()
        restartComposer.w(-1113030915)
        val measurePolicy: z = m.a(verticalArrangement, horizontalAlignment, restartComposer, 54)
        restartComposer.w(1376089394)
        val density: d = restartComposer.m(m0.e())
        val layoutDirection: q = restartComposer.m(m0.j())
        val viewConfiguration: x1 = restartComposer.m(m0.n())
        val nodeCompanion = androidx.compose.ui.node.a.j_3
        val nodeFactory = nodeCompanion.a()
        val materializedContent = u.b(columnModifier)
        if (restartComposer.i() !is e) {
            h.c()
        }
        restartComposer.B()
        if (restartComposer.f()) {
            restartComposer.E(nodeFactory)
        } else {
            restartComposer.o()
        }
        restartComposer.C()
        val updater: i = a2.a(restartComposer)
        a2.c(updater, measurePolicy, nodeCompanion.d())
        a2.c(updater, density, nodeCompanion.b())
        a2.c(updater, layoutDirection, nodeCompanion.c())
        a2.c(updater, viewConfiguration, nodeCompanion.f())
        restartComposer.c()
        materializedContent.invoke(g1.a(g1.b(restartComposer)), restartComposer, 0)
        restartComposer.w(2058660585)
        restartComposer.w(276693625)
        val columnScope: o = o.a
        val fontWeightCompanion = j.d
        val titleWeight: j = fontWeightCompanion.b()
        val titleFontSize = s.d(14)
        val titleLineHeight = s.d(18)
        val titleTextColor = ThemeColors.materialColors.e()
        val titleStyle = y(titleTextColor, titleFontSize, titleWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, titleLineHeight, null,
                196600, null)
        // This one resource id supplies the title color, the description color and the button's
        // second color.
        val textColorId = SessionTimerMobileIds.extendButton
        val titleColor = androidx.compose.ui.res.b.a(textColorId, restartComposer, 0)
        val modifierCompanion = f.h_3
        val titleBaseModifier = f0.m(p0.n(modifierCompanion, 0.0f, 1, null), 0.0f, 0.0f, 0.0f, androidx.compose.ui.unit.g.n(8f), 7, null)
        // Shifting by 3 moves the title field from bits 4-6 down to bits 1-3, and 0xe drops
        // everything else, so a title field of 32 becomes 4.
        val titleChangedBits = (dirty shr 3) and 0xe
        restartComposer.w(-3686930)
        val titleChanged = restartComposer.N(title)
        var titleSemantics = restartComposer.x()
        // The semantics lambda is rebuilt only when N reports true for title or x() yields
        // i.a_4.a(); otherwise the value from x() is reused with the title it captured.
        if (titleChanged || titleSemantics === i.a_4.a()) {
            titleSemantics = { semantics: v ->
                androidx.compose.ui.semantics.t.E(semantics, title)
            }
            restartComposer.p(titleSemantics)
        }
        restartComposer.M()
        val titleModifier = androidx.compose.ui.semantics.o.b(titleBaseModifier, false, titleSemantics as (v) -> Unit, 1, null)
        val textAlignCompanion = androidx.compose.ui.text.style.c.b
        v1.c(title, titleModifier, titleColor, 0L, null, null, null, 0L, null, androidx.compose.ui.text.style.c.g(textAlignCompanion.a()), 0L, 0, false, 0,
                null, titleStyle, restartComposer, titleChangedBits, 0, 32248)
        val descriptionWeight: j = fontWeightCompanion.b()
        val descriptionFontSize = s.d(12)
        val descriptionLineHeight = s.d(16)
        val descriptionTextColor = ThemeColors.materialColors.i()
        val descriptionStyle = y(descriptionTextColor, descriptionFontSize, descriptionWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, descriptionLineHeight, null,
                196600, null)
        val descriptionColor = androidx.compose.ui.res.b.a(textColorId, restartComposer, 0)
        val descriptionBaseModifier = p0.n(modifierCompanion, 0.0f, 1, null)
        // The same 32 value is passed in the second, fourth and fifth arguments to f0.m.
        val horizontalPadding = 32f
        val bottomPadding = androidx.compose.ui.unit.g.n(horizontalPadding)
        v1.c(description, f0.m(descriptionBaseModifier, androidx.compose.ui.unit.g.n(horizontalPadding), 0.0f, androidx.compose.ui.unit.g.n(horizontalPadding), bottomPadding, 2, null), descriptionColor,
                0L, null, null, null, 0L, null, androidx.compose.ui.text.style.c.g(textAlignCompanion.a()), 0L, 0, false, 0, null,
                descriptionStyle, restartComposer, (dirty shr 6) and 0xe, 0, 32248)
        val buttonModifier = p0.G(modifierCompanion, null, false, 3, null)
        // The first button color comes from SessionTimerMobileIds.timerMessage, the second from
        // the shared text color id.
        val buttonColors = androidx.compose.material.i.a.j(androidx.compose.ui.res.b.a(SessionTimerMobileIds.timerMessage, restartComposer, 0),
                androidx.compose.ui.res.b.a(textColorId, restartComposer, 0), 0L, restartComposer, 4096, 4)
        restartComposer.w(-3686930)
        val clickChanged = restartComposer.N(onContinueStreamingClick)
        var onClick = restartComposer.x()
        // As with the title, the wrapper is replaced only when N reports true for the callback or
        // x() yields i.a_4.a(), so it calls the onContinueStreamingClick captured when it was
        // built.
        if (clickChanged || onClick === i.a_4.a()) {
            onClick = {
                onContinueStreamingClick()
            }
            restartComposer.p(onClick)
        }
        restartComposer.M()
        // The action field moves from bits 10-12 to bits 1-3, and 0x30 sets bits 4-5 of the
        // button's next field.
        FilledButton(action, buttonModifier, buttonColors, onClick as () -> Unit, restartComposer, ((dirty shr 9) and 0xe) or 0x30, 0)
        // The body has six w calls and six M calls; this closing run matches the one in the
        // television variant.
        restartComposer.M()
        restartComposer.M()
        restartComposer.q()
        restartComposer.M()
        restartComposer.M()
    }
    // Let the runtime call this function again on recomposition
    val scope: e1? = restartComposer.j()
    // When j() returns null, no lambda is handed on.
    if (scope != null) {
        val restartModifier = currentModifier
        // The lambda passes changed or 1; bit 0 lies inside the skip mask, where it must be clear,
        // so the re-invoked call never takes the skip path.
        scope.a { nextComposer: i, _: Int ->
            ShowSessionTimer(restartModifier, title, description, action, onContinueStreamingClick, nextComposer, changed or 1, defaultFlags)
        }
    }
}
