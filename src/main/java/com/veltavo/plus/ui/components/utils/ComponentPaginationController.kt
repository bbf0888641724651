/*
 * Turns end-of-scroll events from the arguments' page-edge observable into next-page requests to
 * the arguments' pagination listener. A renderer or a component is bound to it, and each bind
 * first removes the observers registered under the activity, so only the latest binding reacts.
 * For renderers using the group-by-date grid template, reaching the end sets pendingSignal instead
 * of paginating.
 */
package com.veltavo.plus.ui.components.utils

import androidx.appcompat.app.AppCompatActivity
import com.veltavo.luna.core.models.presentation.ScrollAction
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.pagination.PaginationHelper
import com.veltavo.luna.templateengine.pagination.PaginationListener
import com.veltavo.newCommons.LiveEvent
import com.veltavo.plus.ui.components.factories.contentgrid.ContentGridStyle

/**
 *  This class acts as a factory for pagination requests extracted from a renderer
 *  or a component
 */
class ComponentPaginationController(val arguments: LunaComponent.Arguments) {

    val liveData = arguments.pageEdgeReachedObservable
    /**
     * The cast throws at construction when the arguments' context is not an AppCompatActivity.
     */
    private val lifecycleOwner = arguments.context as AppCompatActivity

    private fun onRendererEvent(componentRenderer: ComponentRenderer, controller: ComponentPaginationController, scrollAction: ScrollAction) {
        when (scrollAction) {
            is ScrollAction.EndReached -> {
                // Only this template defers: it raises pendingSignal and leaves the page request
                // to whoever observes it, while every other template paginates at once.
                if (componentRenderer.templateId == ContentGridStyle.EXTENDED_SECONDARY_GROUP_BY_DATE.value) {
                    pendingSignal.value = true
                } else {
                    requestPagination(componentRenderer, PaginationHelper.RequestType.NextPage)
                }
            }
            else -> {}
        }
    }

    private fun onComponentEvent(controller: ComponentPaginationController, lunaComponent: LunaComponent, scrollAction: ScrollAction) {
        when (scrollAction) {
            is ScrollAction.EndReached -> {
                // The component path has no template check, so every end-reached event requests a
                // page.
                controller.requestFirstPage(lunaComponent)
            }
            else -> {}
        }
    }

    /**
     * The lambda ignores the request type given to paginate and always forwards NextPage to the
     * listener.
     */
    private val paginationHelper = PaginationHelper { component, _ ->
        arguments.paginationRequestListener.onPaginationRequested(component, PaginationListener.RequestType.NextPage)
    }
    private val refreshSignal = LiveEvent<Unit>()

    val pendingSignal = LiveEvent<Boolean>()

    fun bindRenderer(componentRenderer: ComponentRenderer) {
        // Clearing first keeps a rebind from adding a second callback for the same events; with
        // pagination disabled, nothing is left observing.
        liveData.removeObservers(lifecycleOwner)

        if (componentRenderer.pagination.isEnabled) {
            liveData.observe(lifecycleOwner) { onRendererEvent(componentRenderer, this, it) }
        }
    }

    fun requestPagination(componentRenderer: ComponentRenderer, paginationRequestType: PaginationHelper.RequestType) {
        if (componentRenderer.pagination.isEnabled) {
            paginationHelper.paginate(componentRenderer.component, paginationRequestType)
        }
    }

    fun requestFirstPage(lunaComponent: LunaComponent) {
        paginationHelper.paginate(lunaComponent, PaginationHelper.RequestType.NextPage)
    }

    private fun observeRefresh(lunaComponent: LunaComponent) {
        liveData.observe(lifecycleOwner) {
            onComponentEvent(this, lunaComponent, it)
        }

        refreshSignal.observeEvent(lifecycleOwner) {
            requestFirstPage(
                lunaComponent
            )
        }
    }

    /**
     * Both the scroll observable and the refresh signal are cleared before rebinding, and neither
     * is observed again when pagination is disabled.
     */
    fun bind(lunaComponent: LunaComponent) {
        liveData.removeObservers(lifecycleOwner)
        refreshSignal.removeObservers(lifecycleOwner)

        if (lunaComponent.pagination.isEnabled) {
            observeRefresh(lunaComponent)
        }
    }
}
