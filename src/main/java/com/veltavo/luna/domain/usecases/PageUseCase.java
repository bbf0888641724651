package com.veltavo.luna.domain.usecases;

import com.veltavo.luna.core.models.data.Page;

import io.reactivex.Single;

import java.util.Map;

import kotlin.collections.MapsKt;

public interface PageUseCase {

    /**
     * Kotlin default-argument bridge for getPage.
     */
    public static final class DefaultImpls {
        /**
         * Bit 2 of i marks map as omitted, so it becomes an empty map; for example, i=2 calls
         * getPage(str, emptyMap()).
         */
        public static Single getPage$default(PageUseCase pageUseCase, String str, Map map, int i, Object obj) {
            // A non-null obj signals a super call, which default arguments cannot serve.
            if (obj == null) {
                if ((i & 2) != 0) {
                    map = MapsKt.emptyMap();
                }
                return pageUseCase.getPage(str, map);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPage");
        }
    }

    Single<Page> getPage(String str, Map<String, String> map);
}
