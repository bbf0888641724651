/*
 * Tracks which RecyclerView items are visible as the list scrolls, bound and unbound per
 * RecyclerView, and publishes results as LiveData of ScrollAction and ScrollInfo plus Flows of
 * ViewEvent and enabled state.
 */
package com.veltavo.luna.templateengine.scroll;

import android.graphics.Rect;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavo.luna.core.models.presentation.ScrollAction;
import com.veltavo.luna.core.models.presentation.ScrollInfo;
import com.veltavo.luna.core.models.presentation.ViewEvent;

public interface ScrollVisibilityTracker {
    void bind(RecyclerView recyclerView);

    void unbind(RecyclerView recyclerView);

    void findAndEmitVisibleViews(
        RecyclerView recyclerView,
        Rect rect,
        Rect rect2
    );

    kotlinx.coroutines.flow.Flow<Boolean> getEnabledFlow();

    int getFirstPosition();

    LiveData<ScrollAction> getVisibleItemsLiveData();

    boolean isTracking();

    void setEnabled(boolean z);

    void setFirstPosition(int i);

    final class DefaultImpls {
        /**
         * Kotlin default-argument bridge: mask bit value 2 nulls rect and bit value 4 nulls rect2,
         * while bit value 1 for recyclerView, which has no default, is ignored. For example, mask
         * 6 passes both rects as null. A non-null last argument marks a super call and is
         * rejected.
         */
        public static void findAndEmitVisibleViews$default(ScrollVisibilityTracker scrollVisibilityTracker, RecyclerView recyclerView, Rect rect, Rect rect2, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: findAndEmitVisibleViews");
            }
            if ((i & 2) != 0) {
                rect = null;
            }
            if ((i & 4) != 0) {
                rect2 = null;
            }
            scrollVisibilityTracker.findAndEmitVisibleViews(recyclerView, rect, rect2);
        }
    }

    kotlinx.coroutines.flow.Flow<ViewEvent> getVisibilityFlow();

    LiveData<ScrollInfo> getScrollStateLiveData();
}
