/*
 * Closed set of home toolbar icons; both variants wrap a HomeToolbarIconState and differ only by
 * type.
 */
package com.veltavo.plus.compositions.toolbars.presentation.models.home

public sealed class HomeToolbarIcon {

    public data class NotificationIcon(val homeToolbarIconState: HomeToolbarIconState) : HomeToolbarIcon()

    public data class ProfileIcon(val homeToolbarIconState: HomeToolbarIconState) : HomeToolbarIcon()

}
