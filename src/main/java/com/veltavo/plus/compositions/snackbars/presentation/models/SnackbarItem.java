package com.veltavo.plus.compositions.snackbars.presentation.models;

import com.veltavo.plus.presentation.models.item.SectionItem;

/**
 * Base [SectionItem] type for snackbar items
 */
public interface SnackbarItem extends SectionItem {
}
