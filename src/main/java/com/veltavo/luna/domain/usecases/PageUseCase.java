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
         * Bit 2 of mask marks params as omitted, so it becomes an empty map; for example, mask=2 calls
         * getPage(url, emptyMap()).
         */
        public static Single getPage$default(PageUseCase pageUseCase, String url, Map params, int mask, Object handler) {
            // A non-null handler signals a super call, which default arguments cannot serve.
            if (handler == null) {
                if ((mask & 2) != 0) {
                    params = MapsKt.emptyMap();
                }
                return pageUseCase.getPage(url, params);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPage");
        }
    }

    Single<Page> getPage(String url, Map<String, String> params);
}
