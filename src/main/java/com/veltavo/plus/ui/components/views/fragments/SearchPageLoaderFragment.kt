/*
 * Hosts a page drawn by the Luna page loader base. It inflates a search holder layout and hands
 * that layout's swipe-refresh view to the base as the page container.
 */
package com.veltavo.plus.ui.components.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltavo.luna.presentation.pagerenderer.LunaPageLoaderBaseFragment
import com.veltavo.plus.databinding.SearchPageHolderBinding

public class SearchPageLoaderFragment : LunaPageLoaderBaseFragment() {

    private var binding: SearchPageHolderBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so pageContainer can only be used
     * while the view exists.
     */
    private val requireBinding: SearchPageHolderBinding get() = binding!!

    override val pageContainer: ViewGroup get() = requireBinding.swipeRefresh

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SearchPageHolderBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
