/*
 * Models the toolbar for the downloads settings home screen as an id plus a back callback, with
 * hand-written value equality over both fields.
 */
package com.veltavo.plus.compositions.toolbars.presentation.models.downloads.settings

public class DownloadsSettingsHomeToolbarState(
    override val id: String,
    override val onBackClicked: () -> Unit
) : DownloadsSettingsToolbarState {

    /**
     * Both fields must match, and the callback is compared by its own equals, so two separately
     * created lambdas make otherwise equal states unequal.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadsSettingsHomeToolbarState) return false

        if (this.id != other.id) return false
        if (this.onBackClicked != other.onBackClicked) return false

        return true
    }

    /**
     * Hashes the same two fields equals checks, so equal states hash alike.
     */
    public override fun hashCode(): Int {
        var result = this.id.hashCode()
        result = 31 * result + this.onBackClicked.hashCode()
        return result
    }

    public override fun toString(): String {
        return "DownloadsSettingsHomeToolbarState(id=" + this.id + ", onBackClicked=" + this.onBackClicked.toString() + ")"
    }
}
