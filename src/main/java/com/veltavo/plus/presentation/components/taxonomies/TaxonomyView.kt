/*
 * Shows a horizontal list of categories above a logo and a menu background whose opacity and
 * upward offset follow page scrolling. bindItem builds the adapter and layout manager and starts
 * the list at the category whose url matches the selected page. Scroll positions arrive through
 * updateParallax or onVerticalScroll. Choosing a category resets the effect to its unscrolled look
 * and pauses onVerticalScroll updates until a call with dy 0 arrives.
 */
package com.veltavo.plus.presentation.components.taxonomies

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.data.SeasonModel
import com.veltavo.plus.databinding.ComponentCategoriesBinding
import com.veltavo.plus.ui.components.views.BindingFrameLayout

internal class TaxonomyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    private val onCategorySelected: ((category: SeasonModel) -> Unit)? = null,
    private val viewModelStoreOwner: ViewModelStoreOwner
) : BindingFrameLayout<TaxonomyModel, ComponentCategoriesBinding>(context, attrs, defStyle) {

    override val binding: ComponentCategoriesBinding =
        ComponentCategoriesBinding.inflate(inflater, this, true)

    /**
     * Set by lockParallax. While it is true, onVerticalScroll ignores scroll positions;
     * updateParallax does not check it.
     */
    private var parallaxDisabled = false

    private val heroHeight = context.resources.getDimension(R.dimen.hero_height)

    // Fades the menu background in and the logo out while shifting everything up as the page scrolls.
    private fun setParallaxEffect(scrollY: Int) {
        // Falls back to 1 when the dimension is not positive, so the division below never divides
        // by zero.
        val scrollValue = if (heroHeight > 0f) heroHeight else 1f
        // Clamped to 0..1 so alpha stays a valid opacity, e.g. scrollY 600 over heroHeight 300
        // gives 1.
        val coercedVerticalRatio =
            (scrollY / scrollValue).coerceIn(0f, 1f)
        // The shift grows linearly up to the grid_20 pixel size. For example, a ratio of 0.5 with
        // grid_20 at 80px moves the views up 40px.
        val calculatedTransition = (
            (resources.getDimensionPixelSize(R.dimen.grid_20)) *
                minOf(
                    coercedVerticalRatio,
                    1f
                )
            )
        binding.categoriesMenuBackground.alpha = coercedVerticalRatio
        binding.logo.alpha = (1 - coercedVerticalRatio)
        binding.logo.translationY = -calculatedTransition
        binding.categoriesHolder.translationY = -calculatedTransition
        binding.categoriesMenuBackground.translationY = -calculatedTransition
    }

    override fun bindItem(model: TaxonomyModel) {
        binding.categoriesHolder.adapter = CategoriesAdapter(
            model.categories,
            model.selectedPageUrl,
            viewModelStoreOwner = viewModelStoreOwner
        ) {
            // If the layout manager is missing or not linear, the scroll is skipped, but the
            // callback and the lock still run.
            val layoutManager = binding.categoriesHolder.layoutManager as? LinearLayoutManager
            layoutManager?.scrollToPositionWithOffset(
                model.categories.indexOfFirst { cat -> cat.url == it.url },
                0
            )
            onCategorySelected?.invoke(it)
            // Runs after the caller is notified and puts the header back to ratio 0 while scroll
            // updates are paused.
            lockParallax()
        }

        val listLayoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // Set before the manager is attached, so the first layout starts at the selected category.
        // indexOfFirst gives -1 when no category url matches.
        listLayoutManager.scrollToPositionWithOffset(
            model.categories.indexOfFirst { cat ->
                cat.url == model.selectedPageUrl
            },
            0
        )

        binding.categoriesHolder.layoutManager = listLayoutManager
    }

    fun updateParallax(verticalOffset: Int) {
        setParallaxEffect(verticalOffset)
    }

    fun lockParallax() {
        parallaxDisabled = true
        // Ratio 0 makes the logo fully opaque and the menu background transparent, and removes all
        // translation.
        setParallaxEffect(0)
    }

    fun onVerticalScroll(dy: Int, scrollY: Int) {
        if (!parallaxDisabled) {
            setParallaxEffect(
                scrollY
            )
        } else {
            // A zero dy only re-enables the effect. This call still applies no update; the next
            // call does.
            if (dy == 0) {
                parallaxDisabled = false
            }
        }
    }
}
