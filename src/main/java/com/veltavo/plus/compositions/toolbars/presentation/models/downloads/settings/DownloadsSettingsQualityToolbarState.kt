/*
 * Models the toolbar for the downloads quality settings screen, with the same fields and equality
 * rules as the home variant but as a separate type.
 */
package com.veltavo.plus.compositions.toolbars.presentation.models.downloads.settings

public class DownloadsSettingsQualityToolbarState(
    override val id: String,
    override val onBackClicked: () -> Unit
) : DownloadsSettingsToolbarState {

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The type check is exact, so a home-screen state with identical id and callback is never
        // equal to this one.
        if (other !is DownloadsSettingsQualityToolbarState) return false

        if (this.id != other.id) return false
        if (this.onBackClicked != other.onBackClicked) return false

        return true
    }

    /**
     * Mixes id and callback hashes with 31, matching the fields equals uses.
     */
    public override fun hashCode(): Int {
        var result = this.id.hashCode()
        result = 31 * result + this.onBackClicked.hashCode()
        return result
    }

    public override fun toString(): String {
        return "DownloadsSettingsQualityToolbarState(id=" + this.id + ", onBackClicked=" + this.onBackClicked.toString() + ")"
    }
}
