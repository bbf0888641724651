/*
 * Renders an episode card from an EpisodeCardState. EpisodeCard builds a clickable node sized by
 * the theme's episode card dimensions and places three things in it: EpisodeImage, EpisodeDetails,
 * and a block that depends on isHidden and wraps MoreDetailsIcon. Each function packs its
 * parameters into a dirty bit field, three bits per parameter starting at bit 1, with bit 0 left
 * for reruns. It runs its body only when those bits fail the skip test or h() is false, and
 * otherwise calls F(). Children receive stability constants ORed with slices of the caller's dirty
 * bits. Every function ends by handing scope.a a lambda that calls it again with changed or 1.
 */
package com.veltavo.plus.compositions.cards.ui.episode

import androidx.compose.animation.k
import androidx.compose.animation.l
import androidx.compose.foundation.layout.c
import androidx.compose.foundation.layout.f0
import androidx.compose.foundation.layout.m
import androidx.compose.foundation.layout.n0
import androidx.compose.foundation.layout.o
import androidx.compose.foundation.layout.o0
import androidx.compose.foundation.layout.p0
import androidx.compose.runtime.a2
import androidx.compose.runtime.e
import androidx.compose.runtime.e1
import androidx.compose.runtime.g1
import androidx.compose.runtime.h
import androidx.compose.runtime.i
import androidx.compose.ui.f
import androidx.compose.ui.layout.r
import androidx.compose.ui.layout.u
import androidx.compose.ui.layout.z
import androidx.compose.ui.platform.m0
import androidx.compose.ui.platform.x1
import androidx.compose.ui.unit.d
import androidx.compose.ui.unit.g
import androidx.compose.ui.unit.q
import com.veltavo.plus.common.ui.components.icons.IconComponent
import com.veltavo.plus.common.ui.components.text.TextComponent
import com.veltavo.plus.common.ui.theme.AppDimensions2
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadButtonState
import com.veltavo.plus.components.presentation.models.images.ImageModel
import com.veltavo.plus.components.presentation.models.text.downloads.ExpiryState
import com.veltavo.plus.components.presentation.models.text.title.Kicker
import com.veltavo.plus.components.ui.buttons.downloads.DownloadButtonKt
import com.veltavo.plus.components.ui.images.ImageView2
import com.veltavo.plus.components.ui.progressbars.ProgressBarKt
import com.veltavo.plus.components.ui.ratings.RatingsKt
import com.veltavo.plus.components.ui.text.downloads.DownloadEpisodeStatusKt
import com.veltavo.plus.components.ui.text.time.TimeTextKt
import com.veltavo.plus.components.ui.text.title.TitleTextKt
import com.veltavo.plus.compositions.cards.presentation.models.episode.EpisodeCardState
import com.veltavo.plus.compositions.cards.ui.CardIconResources
import com.veltavo.plus.compositions.cards.ui.CardStringResources

/**
 * Shows the download button for model.downloadButtonState and a more-details icon inside a node
 * built from columnModifier. Clicking the icon passes model.cardId to model.onMoreDetailsClick. It
 * is reached only from the block in EpisodeCard that takes !hidden.
 */
private fun MoreDetailsIcon(
    model: EpisodeCardState,
    composer: i,
    changed: Int,
) {
    val startedComposer = composer.g(579550000)
    var dirty = changed
    // Bits 1-3 hold model's slot. When the caller left them zero, N(model) decides the value: 4
    // (bit 2) when it returns true, 2 (bit 1) otherwise. Either way the caller's other bits are
    // kept.
    if ((changed and 0xe) == 0) {
        dirty = (if (startedComposer.N(model)) 4 else 2) or changed
    }
    // Skip when the inputs are unchanged
    if (((dirty and 0xb) xor 2) == 0 && startedComposer.h()) {
        // Mask 0xb keeps bits 0, 1 and 3, and xor 2 is zero only with bit 1 set and bits 0 and 3
        // clear. Example: dirty 2 skips when h() is true. A call from the rerun lambda has bit 0
        // set, for example 2 or 1 = 3, so it never skips here.
        startedComposer.F()
    } else {
        val companion = f.h
        val columnModifier = p0.I(p0.j(companion, 0.0f, 1, null), null, false, 3, null)
        val verticalArrangement = c.a.e()
        val horizontalAlignment = androidx.compose.ui.a.a.i()
        startedComposer.w(-1113030915)
        val measurePolicy: z = m.a(verticalArrangement, horizontalAlignment, startedComposer, 54)
        startedComposer.w(1376089394)
        val density: d = startedComposer.m(m0.e())
        val layoutDirection: q = startedComposer.m(m0.j())
        val viewConfiguration: x1 = startedComposer.m(m0.n())
        val nodeCompanion = androidx.compose.ui.node.a.j
        val factory = nodeCompanion.a()
        val skippableContent = u.b(columnModifier)
        if (startedComposer.i() !is e) {
            h.c()
        }
        startedComposer.B()
        // f() picks between E(factory) and o(). Only the E branch is handed the node factory built
        // just above.
        if (startedComposer.f()) {
            startedComposer.E(factory)
        } else {
            startedComposer.o()
        }
        startedComposer.C()
        // Each a2.c call pairs one of the four values read above with one nodeCompanion member.
        // These writes come after the E/o branch and C(), and before c().
        val updater = a2.a(startedComposer)
        a2.c(updater, measurePolicy, nodeCompanion.d())
        a2.c(updater, density, nodeCompanion.b())
        a2.c(updater, layoutDirection, nodeCompanion.c())
        a2.c(updater, viewConfiguration, nodeCompanion.f())
        startedComposer.c()
        // skippableContent was derived from columnModifier by u.b before the node calls. It is
        // invoked only after c(), once the four values are written.
        skippableContent.invoke(g1.a(g1.b(startedComposer)), startedComposer, 0)
        startedComposer.w(2058660585)
        startedComposer.w(276693625)
        val columnScope = o.a
        // The download button gets DownloadButtonState.STABILITY as flags and none of this
        // function's dirty bits. It is emitted before the icon.
        DownloadButtonKt.downloadButton(model.downloadButtonState, null, startedComposer, DownloadButtonState.STABILITY, 2)
        // The tag "iconMoreDetails" is applied to the bare companion first. p0.y and f0.m then
        // build on iconModifier, so the tag stays on the chain.
        val iconModifier = r.b(companion, "iconMoreDetails")
        // The theme icon size is read twice, once for each size argument of p0.y. The theme's
        // iconBottom spacing fills the fourth float of f0.m, and the first three stay 0.0f. The
        // click lambda reads model at click time.
        IconComponent.icon(
            f0.m(
                p0.y(
                    iconModifier,
                    AppThemeAccessors.dimensions(startedComposer, 8).icon().size(),
                    AppThemeAccessors.dimensions(startedComposer, 8).icon().size(),
                ),
                0.0f,
                0.0f,
                0.0f,
                AppThemeAccessors.dimensions(startedComposer, 8).spacing().iconBottom(),
                7,
                null,
            ),
            AppThemeAccessors.colors(startedComposer, 8).primary(),
            { model.onMoreDetailsClick.invoke(model.cardId) },
            startedComposer,
            0,
            0,
        )
        // These five calls mirror, in reverse, the four w(...) calls and B() made above: each M()
        // pairs with a w(...), and q() pairs with B(). A child added after them falls outside this
        // node.
        startedComposer.M()
        startedComposer.M()
        startedComposer.q()
        startedComposer.M()
        startedComposer.M()
    }
    // j() may return null, and only a non-null scope gets the rerun lambda. That lambda passes the
    // original changed, not dirty, ORed with 1. Parameters are therefore compared again, and bit 0
    // blocks the skip branch.
    val scope: e1? = startedComposer.j()
    if (scope != null) {
        scope.a { nextComposer: i, _: Int ->
            MoreDetailsIcon(model, nextComposer, changed or 1)
        }
    }
}

/**
 * Emits a headline whose text comes from TitleWithSuffix, colored with the theme's primary color.
 */
private fun TitleLabel(
    kicker: Kicker,
    hasKicker: Boolean,
    title: String,
    composer: i,
    changed: Int,
) {
    val startedComposer = composer.g(1110676631)
    var dirty: Int
    // kicker uses bits 1-3, hasKicker bits 4-6 and title bits 7-9. A slot is filled only when the
    // caller left it zero: 4, 32 or 256 when N or a returns true, else 2, 16 or 128.
    if ((changed and 0xe) == 0) {
        dirty = (if (startedComposer.N(kicker)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (startedComposer.a(hasKicker)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (startedComposer.N(title)) 256 else 128)
    }
    // 0x2db keeps bits 0, 1, 3, 4, 6, 7 and 9. The xor with 0x92 (bits 1, 4 and 7) is zero only
    // when each slot's low bit is set and bits 0, 3, 6 and 9 are clear. Example: 2 or 16 or 128 =
    // 146 = 0x92 skips when h() is true, while 4 or 16 or 128 = 148 does not.
    if (((dirty and 0x2db) xor 0x92) == 0 && startedComposer.h()) {
        startedComposer.F()
    } else {
        // The final argument forwards all three slots of dirty in place, because TitleWithSuffix
        // takes kicker, hasKicker and title in the same order. Those slots are ORed with
        // Kicker.STABILITY.
        TextComponent.headline(
            TitleWithSuffix(
                kicker,
                hasKicker,
                title,
                startedComposer,
                (dirty and 0x380) or (Kicker.STABILITY or (dirty and 0xe) or (dirty and 0x70)),
            ),
            null,
            AppThemeAccessors.colors(startedComposer, 8).primary(),
            2,
            0,
            androidx.compose.ui.text.style.h.a.b(),
            startedComposer,
            199680,
            18,
        )
    }
    val scope: e1? = startedComposer.j()
    if (scope != null) {
        scope.a { nextComposer: i, _: Int ->
            TitleLabel(kicker, hasKicker, title, nextComposer, changed or 1)
        }
    }
}

/**
 * Public entry point. defaults marks omitted arguments: value 1 for model, 2 for modifier and 4
 * for isHidden. A modifier passed as null without value 2 set in defaults reaches cardModifier!!
 * and throws.
 */
public fun EpisodeCard(
    model: EpisodeCardState,
    modifier: f?,
    isHidden: Boolean,
    composer: i,
    changed: Int,
    defaults: Int,
) {
    var dirty = changed
    val startedComposer = composer.g(-1334631964)
    // An omitted model is recorded as 6 (bits 1 and 2) in its slot. The skip test checks only bits
    // 1 and 3 there, so this counts as unchanged.
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (startedComposer.N(model)) 4 else 2) or changed
    }
    val modifierDefaulted = defaults and 2
    var cardModifier: f? = modifier
    // A defaulted modifier records 0x30 and a defaulted isHidden records 0x180. Both set the
    // slot's low bit (16 or 128) and leave bits 6 and 9 clear, so they also pass the skip test.
    if (modifierDefaulted != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (startedComposer.N(modifier)) 32 else 16)
    }
    val hiddenDefaulted = defaults and 4
    if (hiddenDefaulted != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (startedComposer.a(isHidden)) 256 else 128)
    }
    var hidden = isHidden
    // This is the same 0x2db/0x92 test as in TitleLabel. On skip, cardModifier and hidden keep the
    // raw arguments.
    if (((dirty and 0x2db) xor 0x92) == 0 && startedComposer.h()) {
        startedComposer.F()
    } else {
        // Defaults are applied only on the running branch: f.h replaces the modifier, and hidden
        // becomes false.
        if (modifierDefaulted != 0) {
            cardModifier = f.h
        }
        if (hiddenDefaulted != 0) {
            hidden = false
        }
        // One theme lookup supplies the card size, image size and details padding. The result is
        // passed down to the children as dimensions.
        val dimensions: AppDimensions2 = AppThemeAccessors.dimensions(startedComposer, 8).cards().episode()
        // The card size is applied to cardModifier before the click lambda is attached. At click
        // time the lambda reads model and sends cardId, videoId and downloadId to onCardClick.
        val rowModifier = androidx.compose.foundation.h.e(
            p0.o(cardModifier!!, dimensions.cardSize()),
            false,
            null,
            null,
            { model.onCardClick.invoke(model.cardId, model.videoId, model.downloadId) },
            7,
            null,
        )
        startedComposer.w(-1989997165)
        val measurePolicy: z = androidx.compose.foundation.layout.m0.b(
            c.a.d(),
            androidx.compose.ui.a.a.k(),
            startedComposer,
            0,
        )
        startedComposer.w(1376089394)
        val density: d = startedComposer.m(m0.e())
        val layoutDirection: q = startedComposer.m(m0.j())
        val viewConfiguration: x1 = startedComposer.m(m0.n())
        val nodeCompanion = androidx.compose.ui.node.a.j
        val factory = nodeCompanion.a()
        val skippableContent = u.b(rowModifier)
        if (startedComposer.i() !is e) {
            h.c()
        }
        startedComposer.B()
        if (startedComposer.f()) {
            startedComposer.E(factory)
        } else {
            startedComposer.o()
        }
        startedComposer.C()
        val updater = a2.a(startedComposer)
        a2.c(updater, measurePolicy, nodeCompanion.d())
        a2.c(updater, density, nodeCompanion.b())
        a2.c(updater, layoutDirection, nodeCompanion.c())
        a2.c(updater, viewConfiguration, nodeCompanion.f())
        startedComposer.c()
        skippableContent.invoke(g1.a(g1.b(startedComposer)), startedComposer, 0)
        startedComposer.w(2058660585)
        startedComposer.w(-326682362)
        val rowScope = o0.a
        // EpisodeImage and EpisodeDetails receive the same flags. They are DEFAULT_SPACING, this
        // function's model slot kept in place, and AppDimensions2.STABILITY shifted into the
        // dimensions slot.
        val modelStability = EpisodeCardState.DEFAULT_SPACING
        val modelDirty = dirty and 0xe
        val dimensionsStability = AppDimensions2.STABILITY
        // shl 3 moves bits 1-3 into bits 4-6, the second parameter's slot. Example: a flag of 2
        // becomes 16, and 4 becomes 32.
        EpisodeImage(model, dimensions, startedComposer, modelStability or modelDirty or (dimensionsStability shl 3))
        // EpisodeDetails is the only child here whose modifier comes from n0.a.a with rowScope and
        // a 1.0f factor. EpisodeImage takes no modifier.
        EpisodeDetails(
            model,
            dimensions,
            n0.a.a(rowScope, f.h, 1.0f, false, 2, null),
            startedComposer,
            modelStability or modelDirty or (dimensionsStability shl 3),
        )
        // This val copy of dirty is captured by the lambda below. Only its model slot (0xe) is
        // used, and it is forwarded to MoreDetailsIcon.
        val cardDirty = dirty
        // The content lambda builds a box around MoreDetailsIcon. The box modifier comes from
        // visibilityScope, with enterTransition combined with k.p at alignment i(), and k.H
        // combined with k.y at alignment j().
        val content: Function3<androidx.compose.animation.d, i, Int, Unit> = { visibilityScope, innerComposer, _ ->
            val companion = f.h
            val enterTransition: l = k.D(null, null, 3, null)
            val alignmentCompanion = androidx.compose.ui.a.a
            val boxModifier = androidx.compose.animation.d.a.b(
                visibilityScope,
                companion,
                enterTransition.b(k.p(null, alignmentCompanion.i(), false, null, 13, null)),
                k.H(null, null, 3, null).b(k.y(null, alignmentCompanion.j(), false, null, 13, null)),
                null,
                4,
                null,
            )
            innerComposer.w(-1990474327)
            val boxMeasurePolicy: z = androidx.compose.foundation.layout.g.i(alignmentCompanion.n(), false, innerComposer, 0)
            innerComposer.w(1376089394)
            val boxDensity: d = innerComposer.m(m0.e())
            val boxLayoutDirection: q = innerComposer.m(m0.j())
            val boxViewConfiguration: x1 = innerComposer.m(m0.n())
            val boxNodeCompanion = androidx.compose.ui.node.a.j
            val boxFactory = boxNodeCompanion.a()
            val boxContent = u.b(boxModifier)
            if (innerComposer.i() !is e) {
                h.c()
            }
            innerComposer.B()
            if (innerComposer.f()) {
                innerComposer.E(boxFactory)
            } else {
                innerComposer.o()
            }
            innerComposer.C()
            val boxUpdater = a2.a(innerComposer)
            a2.c(boxUpdater, boxMeasurePolicy, boxNodeCompanion.d())
            a2.c(boxUpdater, boxDensity, boxNodeCompanion.b())
            a2.c(boxUpdater, boxLayoutDirection, boxNodeCompanion.c())
            a2.c(boxUpdater, boxViewConfiguration, boxNodeCompanion.f())
            innerComposer.c()
            boxContent.invoke(g1.a(g1.b(innerComposer)), innerComposer, 0)
            innerComposer.w(2058660585)
            innerComposer.w(-1253629305)
            val boxScope = androidx.compose.foundation.layout.i.a
            MoreDetailsIcon(model, innerComposer, EpisodeCardState.DEFAULT_SPACING or (cardDirty and 0xe))
            innerComposer.M()
            innerComposer.M()
            innerComposer.q()
            innerComposer.M()
            innerComposer.M()
        }
        // The call receives rowScope and !hidden, so the flag is true only when isHidden is false
        // or defaulted. The content is passed through androidx.compose.runtime.internal.c.b and
        // cast back to its Function3 type.
        @Suppress("UNCHECKED_CAST")
        androidx.compose.animation.c.b(
            rowScope,
            !hidden,
            null,
            k.t(null, 0.0f, 3, null),
            k.v(null, 0.0f, 3, null),
            null,
            androidx.compose.runtime.internal.c.b(startedComposer, -819893545, true, content)
                as Function3<androidx.compose.animation.d, i, Int, Unit>,
            startedComposer,
            1600518,
            18,
        )
        // These calls close the row node. The image, the details and this block were all emitted
        // before them, so the block is the row's third child.
        startedComposer.M()
        startedComposer.M()
        startedComposer.q()
        startedComposer.M()
        startedComposer.M()
    }
    // restartModifier and restartHidden hold the values after any defaulting, but defaults is
    // passed on as received. As a result, an omitted argument is defaulted again on the rerun.
    val scope: e1? = startedComposer.j()
    if (scope != null) {
        val restartModifier = cardModifier
        val restartHidden = hidden
        scope.a { nextComposer: i, _: Int ->
            EpisodeCard(model, restartModifier, restartHidden, nextComposer, changed or 1, defaults)
        }
    }
}

/**
 * Inside a node built from columnModifier, lays out the title label, then a row with the
 * timestamp, ratings and asset size, then the download status. The caller's modifier and
 * dimensions.detailsPadding() go only on the outer node.
 */
private fun EpisodeDetails(
    model: EpisodeCardState,
    dimensions: AppDimensions2,
    modifier: f,
    composer: i,
    changed: Int,
) {
    var dirty = changed
    val startedComposer = composer.g(-477540594)
    if ((changed and 0xe) == 0) {
        dirty = (if (startedComposer.N(model)) 4 else 2) or changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (startedComposer.N(dimensions)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (startedComposer.N(modifier)) 256 else 128)
    }
    if (((dirty and 0x2db) xor 0x92) == 0 && startedComposer.h()) {
        startedComposer.F()
    } else {
        // p0.j is applied to the caller's modifier first. dimensions.detailsPadding() then fills
        // the first float of f0.m.
        val columnModifier = f0.m(p0.j(modifier, 0.0f, 1, null), dimensions.detailsPadding(), 0.0f, 0.0f, 0.0f, 14, null)
        val arrangement = c.a
        val verticalArrangement = arrangement.b()
        startedComposer.w(-1113030915)
        val alignment = androidx.compose.ui.a.a
        val columnMeasurePolicy: z = m.a(verticalArrangement, alignment.j(), startedComposer, 6)
        startedComposer.w(1376089394)
        val density: d = startedComposer.m(m0.e())
        val layoutDirection: q = startedComposer.m(m0.j())
        val viewConfiguration: x1 = startedComposer.m(m0.n())
        val nodeCompanion = androidx.compose.ui.node.a.j
        val factory = nodeCompanion.a()
        val columnContent = u.b(columnModifier)
        if (startedComposer.i() !is e) {
            h.c()
        }
        startedComposer.B()
        if (startedComposer.f()) {
            startedComposer.E(factory)
        } else {
            startedComposer.o()
        }
        startedComposer.C()
        val columnUpdater = a2.a(startedComposer)
        a2.c(columnUpdater, columnMeasurePolicy, nodeCompanion.d())
        a2.c(columnUpdater, density, nodeCompanion.b())
        a2.c(columnUpdater, layoutDirection, nodeCompanion.c())
        a2.c(columnUpdater, viewConfiguration, nodeCompanion.f())
        startedComposer.c()
        columnContent.invoke(g1.a(g1.b(startedComposer)), startedComposer, 0)
        startedComposer.w(2058660585)
        startedComposer.w(276693625)
        val columnScope = o.a
        // Only Kicker.STABILITY is passed, with none of this function's dirty bits. TitleLabel's
        // slot checks therefore run on whatever bits that constant leaves zero.
        TitleLabel(model.kicker, model.hasKicker, model.title, startedComposer, Kicker.STABILITY)
        val companion = f.h
        // rowModifier starts from a fresh companion, not from modifier. Only the column carries
        // the caller's modifier.
        val rowModifier = androidx.compose.animation.f.b(f0.k(companion, 0.0f, g.n(1), 1, null), null, null, 3, null)
        startedComposer.w(-1989997165)
        val rowMeasurePolicy: z = androidx.compose.foundation.layout.m0.b(arrangement.d(), alignment.k(), startedComposer, 0)
        startedComposer.w(1376089394)
        val rowDensity: d = startedComposer.m(m0.e())
        val rowLayoutDirection: q = startedComposer.m(m0.j())
        val rowViewConfiguration: x1 = startedComposer.m(m0.n())
        val rowFactory = nodeCompanion.a()
        val rowContent = u.b(rowModifier)
        if (startedComposer.i() !is e) {
            h.c()
        }
        startedComposer.B()
        if (startedComposer.f()) {
            startedComposer.E(rowFactory)
        } else {
            startedComposer.o()
        }
        startedComposer.C()
        val rowUpdater = a2.a(startedComposer)
        a2.c(rowUpdater, rowMeasurePolicy, nodeCompanion.d())
        a2.c(rowUpdater, rowDensity, nodeCompanion.b())
        a2.c(rowUpdater, rowLayoutDirection, nodeCompanion.c())
        a2.c(rowUpdater, rowViewConfiguration, nodeCompanion.f())
        startedComposer.c()
        rowContent.invoke(g1.a(g1.b(startedComposer)), startedComposer, 0)
        startedComposer.w(2058660585)
        startedComposer.w(-326682362)
        val rowScope = o0.a
        // The timestamp text comes from TimeTextKt.showTimestamp. The timestamp caption puts the
        // theme's inline spacing in the third float of f0.m, and the asset size caption below puts
        // it in the first, with the ratings call between them.
        val timestamp = TimeTextKt.showTimestamp(model.timeStamp, startedComposer, 8)
        val timestampColor = AppThemeAccessors.colors(startedComposer, 8).secondary()
        val overflowCompanion = androidx.compose.ui.text.style.h.a
        val timestampOverflow = overflowCompanion.b()
        TextComponent.caption(
            timestamp,
            f0.m(companion, 0.0f, 0.0f, AppThemeAccessors.dimensions(startedComposer, 8).spacing().inline(), 0.0f, 11, null),
            timestampColor,
            1,
            0,
            timestampOverflow,
            startedComposer,
            199680,
            16,
        )
        // Ratings use model.ratingItems and the theme's secondary color, the same color both
        // captions use.
        RatingsKt.showRatings(model.ratingItems, null, AppThemeAccessors.colors(startedComposer, 8).secondary(), startedComposer, 8, 2)
        val assetSize = model.assetSize
        val assetSizeOverflow = overflowCompanion.b()
        val assetSizeColor = AppThemeAccessors.colors(startedComposer, 8).secondary()
        TextComponent.caption(
            assetSize,
            f0.m(companion, AppThemeAccessors.dimensions(startedComposer, 8).spacing().inline(), 0.0f, 0.0f, 0.0f, 14, null),
            assetSizeColor,
            1,
            0,
            assetSizeOverflow,
            startedComposer,
            199680,
            16,
        )
        // This close sequence ends the row. downloadStatus comes after it, so the status is a
        // child of the column, not of the row.
        startedComposer.M()
        startedComposer.M()
        startedComposer.q()
        startedComposer.M()
        startedComposer.M()
        // The download status gets model.downloadStatusState with ExpiryState.STABILITY as flags.
        DownloadEpisodeStatusKt.downloadStatus(model.downloadStatusState, null, startedComposer, ExpiryState.STABILITY, 2)
        // These calls close the column node, pairing with the keyed calls and B() made before the
        // title label.
        startedComposer.M()
        startedComposer.M()
        startedComposer.q()
        startedComposer.M()
        startedComposer.M()
    }
    val scope: e1? = startedComposer.j()
    if (scope != null) {
        scope.a { nextComposer: i, _: Int ->
            EpisodeDetails(model, dimensions, modifier, nextComposer, changed or 1)
        }
    }
}

/**
 * Places the episode image and its progress bar in one node built from a bare companion modifier.
 * Both are sized with dimensions.imageSize().
 */
private fun EpisodeImage(
    model: EpisodeCardState,
    dimensions: AppDimensions2,
    composer: i,
    changed: Int,
) {
    var dirty = changed
    val startedComposer = composer.g(-664863193)
    if ((changed and 0xe) == 0) {
        dirty = (if (startedComposer.N(model)) 4 else 2) or changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (startedComposer.N(dimensions)) 32 else 16)
    }
    // There are two slots here. 0x5b keeps bits 0, 1, 3, 4 and 6, and xor 0x12 is zero only with
    // bits 1 and 4 set and bits 0, 3 and 6 clear. Example: 2 or 16 = 18 skips when h() is true,
    // while 4 or 16 = 20 does not.
    if (((dirty and 0x5b) xor 0x12) == 0 && startedComposer.h()) {
        startedComposer.F()
    } else {
        startedComposer.w(-1990474327)
        val companion = f.h
        val alignment = androidx.compose.ui.a.a
        val boxMeasurePolicy: z = androidx.compose.foundation.layout.g.i(alignment.n(), false, startedComposer, 0)
        startedComposer.w(1376089394)
        val density: d = startedComposer.m(m0.e())
        val layoutDirection: q = startedComposer.m(m0.j())
        val viewConfiguration: x1 = startedComposer.m(m0.n())
        val nodeCompanion = androidx.compose.ui.node.a.j
        val factory = nodeCompanion.a()
        val boxContent = u.b(companion)
        if (startedComposer.i() !is e) {
            h.c()
        }
        startedComposer.B()
        if (startedComposer.f()) {
            startedComposer.E(factory)
        } else {
            startedComposer.o()
        }
        startedComposer.C()
        val updater = a2.a(startedComposer)
        a2.c(updater, boxMeasurePolicy, nodeCompanion.d())
        a2.c(updater, density, nodeCompanion.b())
        a2.c(updater, layoutDirection, nodeCompanion.c())
        a2.c(updater, viewConfiguration, nodeCompanion.f())
        startedComposer.c()
        boxContent.invoke(g1.a(g1.b(startedComposer)), startedComposer, 0)
        startedComposer.w(2058660585)
        startedComposer.w(-1253629305)
        val boxScope: androidx.compose.foundation.layout.h = androidx.compose.foundation.layout.i.a
        val image = model.imageState
        // The image gets imageSize and the theme's card shape. Its description is read from
        // CardStringResources.imageDescription, and CardIconResources.placeholder is passed as
        // well. ImageModel.STABILITY shl 3 lands in the second slot, matching image as the second
        // argument.
        ImageView2.image(
            androidx.compose.ui.draw.d.a(p0.B(companion, dimensions.imageSize()), AppThemeAccessors.shapes(startedComposer, 8).card()),
            image,
            androidx.compose.ui.res.g.b(CardStringResources.imageDescription, startedComposer, 0),
            null,
            CardIconResources.placeholder,
            null,
            false,
            startedComposer,
            ImageModel.STABILITY shl 3,
            104,
        )
        // The progress bar reads model.progress. It goes through boxScope.c with alignment b() and
        // the same imageSize as the image.
        ProgressBarKt.progressBar(boxScope.c(p0.B(companion, dimensions.imageSize()), alignment.b()), model.progress, startedComposer, 64)
        startedComposer.M()
        startedComposer.M()
        startedComposer.q()
        startedComposer.M()
        startedComposer.M()
    }
    val scope: e1? = startedComposer.j()
    if (scope != null) {
        scope.a { nextComposer: i, _: Int ->
            EpisodeImage(model, dimensions, nextComposer, changed or 1)
        }
    }
}

/**
 * Returns the headline text: the kicker text, three spaces, then the title when hasKicker is true,
 * else the title alone. Example: kicker text "NEW" and title "Pilot" give "NEW   Pilot". The
 * w(...) before and M() after wrap both branches, so they stay paired whichever branch runs.
 */
private fun TitleWithSuffix(
    kicker: Kicker,
    hasKicker: Boolean,
    title: String,
    composer: i,
    changed: Int,
): String {
    composer.w(-973729555)
    // Prefix the title with the kicker text when one is shown
    val text = if (hasKicker) {
        // kickerText gets kicker's slot (bits 1-3) from the caller's changed, ORed with
        // Kicker.STABILITY. It is called only when hasKicker is true.
        TitleTextKt.kickerText(kicker, composer, (changed and 0xe) or Kicker.STABILITY) + "   " + title
    } else {
        title
    }
    composer.M()
    return text
}
