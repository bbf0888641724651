/*
 * Converts a list of client STaxonomy models to Taxonomy models one by one, keeping their order. A
 * null input yields an empty list rather than null, so callers never receive null.
 */
package com.veltavo.luna.core.models.data;

import com.veltavo.sonicclient.model.STaxonomy;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TaxonomyMappingKt {
    public static final List<Taxonomy> toTaxonomyList(List<STaxonomy> taxonomies) {
        List<Taxonomy> result;
        if (taxonomies == null) {
            result = null;
        } else {
            // Presizes the list to the input's size; collectionSizeOrDefault uses 10 only for
            // iterables that are not collections.
            ArrayList<Taxonomy> mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(taxonomies, 10));
            for (STaxonomy t : taxonomies) {
                mapped.add(Taxonomy.Companion.fromTaxonomy(t));
            }
            result = mapped;
        }
        return result == null ? CollectionsKt.emptyList() : result;
    }
}
