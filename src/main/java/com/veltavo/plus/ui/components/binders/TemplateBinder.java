/*
 * Declares one operation that binds a ComponentRenderer supplied by the template engine.
 */
package com.veltavo.plus.ui.components.binders;

import com.veltavo.luna.templateengine.ComponentRenderer;

public interface TemplateBinder {
    void bind(ComponentRenderer componentRenderer);
}
