package com.veltavo.luna.features;

/**
 * Parameters for switching to a main navigation tab.
 *
 * @param index index of the tab to switch to
 * @param recreateRoot whether the root of the tab should be recreated
 */
public final class MainNavigationTabSwitchParams {

    public final int index;
    public final boolean recreateRoot;

    public MainNavigationTabSwitchParams(final int index, final boolean recreateRoot) {
        this.index = index;
        this.recreateRoot = recreateRoot;
    }

    public final int getIndex() {
        return this.index;
    }

    public final boolean getRecreateRoot() {
        return this.recreateRoot;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof MainNavigationTabSwitchParams)) return false;

        final MainNavigationTabSwitchParams that = (MainNavigationTabSwitchParams) other;
        // Both fields must match; recreateRoot alone makes two otherwise equal requests unequal.
        if (index != that.index) return false;
        return recreateRoot == that.recreateRoot;
    }

    @Override
    public int hashCode() {
        // Index and flag feed the hash together, so params differing only in recreateRoot hash
        // differently; keep this in step with equals.
        int result = index;
        result = 31 * result + (recreateRoot ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MainNavigationTabSwitchParams(index=" + index + ", recreateRoot=" + recreateRoot + ")";
    }
}
