/*
 * Declares the quality settings view model. It offers a Flow of QualityViewState to observe, a
 * back handler, and updateSelection, which takes the chosen VideoQualitySelection.
 */
package com.veltavo.plus.downloads.settings.qualiy.presentation.viewmodels;

import androidx.lifecycle.ViewModel;

import com.veltavo.plus.compositions.selectors.presentation.models.quality.VideoQualitySelection;
import com.veltavo.plus.downloads.settings.quality.presentation.models.QualityViewState;

import kotlinx.coroutines.flow.Flow;

public abstract class QualitySettingsViewModel extends ViewModel {
    public abstract Flow<QualityViewState> getQualityState();

    public abstract void onBackClicked();

    public abstract void updateSelection(VideoQualitySelection quality);
}
