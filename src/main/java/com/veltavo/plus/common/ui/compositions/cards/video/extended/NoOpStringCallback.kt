/*
 * A three-string callback that ignores its arguments and returns nothing.
 */
package com.veltavo.plus.common.ui.compositions.cards.video.extended

internal object NoOpStringCallback : (String, String, String) -> Unit {
    override fun invoke(p1: String, p2: String, p3: String) { /* NO-OP */ }
}
