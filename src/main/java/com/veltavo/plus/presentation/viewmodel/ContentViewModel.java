package com.veltavo.plus.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import com.veltavo.luna.core.models.templateengine.TemplateHookType;
import com.veltavo.plus.presentation.viewmodel.model.ItemInfoUiState;

import kotlinx.coroutines.flow.e;

/**
 * Loads a template, exposes item and title streams, and handles selection and form submission.
 */
public abstract class ContentViewModel extends ViewModel {
    public abstract e<ItemInfoUiState> getStates();

    public abstract e<String> getTitles();

    public abstract void loadTemplate(String title, TemplateHookType type, String str);

    public abstract void selectItem(String url);

    public abstract void submitForm(String formAction, String method, String idToken, String returnToUrl);
}
