/*
 * A read-only contract for content that carries a title and a description.
 */
package com.veltavo.luna.core.models.data;

public interface ContentMetadata {
    String getDescription();

    String getTitle();
}
