/*
 * Base view model for a template-driven content screen: loadTemplate, selectItem and submitForm
 * are its inputs, while getStates and getTitles publish item info state and titles as flows.
 */
package com.veltavo.plus.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import com.veltavo.luna.core.models.templateengine.TemplateHookType;
import com.veltavo.plus.presentation.viewmodel.model.ItemInfoUiState;

import kotlinx.coroutines.flow.Flow;

public abstract class ContentViewModel extends ViewModel {
    public abstract Flow<ItemInfoUiState> getStates();

    public abstract Flow<String> getTitles();

    public abstract void loadTemplate(String title, TemplateHookType type, String itemGroupId);

    public abstract void selectItem(String url);

    public abstract void submitForm(String formAction, String method, String idToken, String returnToUrl);
}
