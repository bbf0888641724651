/*
 * Binds a HeroModel into a hero banner whose concrete views (title, subtitle, image, gradients,
 * logo, CTA button, container) come from subclasses through abstract properties. The first bind
 * starts the HeroCtaViewModel and two long-lived collectors for CTA state and CTA events. Every
 * bind then rebuilds the logo and CTA, sizes the container, loads the image and title texts, hooks
 * scroll parallax and restarts the presentation-event collector. A CTA click goes through
 * HeroCtaViewModel, then to analytics via trackHeroClick, and for Video data also to a player
 * event on HeroPrimaryViewModel. The collectors read boundModel, which bind sets before they are
 * started.
 */
package com.veltavo.plus.ui.components.views.hero

import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBinding
import com.veltavo.android.events.payloads.VideoPlayerPayload
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.core.models.presentation.ScrollInfo
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.LunaSdk
import com.veltavo.newCommons.isLandscape
import com.veltavo.newCommons.isTablet
import com.veltavo.plus.analytics.models.AnalyticsScreen
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType
import com.veltavo.plus.common.presentation.main.viewmodels.MainViewModel
import com.veltavo.plus.common.ui.loadImage
import com.veltavo.plus.common.ui.loadPrioritizedImage
import com.veltavo.plus.common.ui.loadRoundedImage
import com.veltavo.plus.common.ui.main.components.interop.ContentDescriptorViewInterop
import com.veltavo.plus.extensions.loadMutableDrawable
import com.veltavo.plus.feedback.model.FavoriteState
import com.veltavo.plus.gi.ui.GICatProxyActivity
import com.veltavo.plus.presentation.events.HeroEvent
import com.veltavo.plus.presentation.heroes.models.HeroItem
import com.veltavo.plus.presentation.heroes.models.HeroLayoutType
import com.veltavo.plus.presentation.heroes.models.HeroModel
import com.veltavo.plus.presentation.heroes.models.HeroTitleType
import com.veltavo.plus.presentation.viewmodel.HeroCtaViewModel
import com.veltavo.plus.presentation.viewmodel.model.CtaState
import com.veltavo.plus.ui.components.models.extensions.isEligibleForPlayer
import com.veltavo.plus.ui.components.models.extensions.asHeroItem
import com.veltavo.plus.ui.components.models.extensions.descriptors
import com.veltavo.plus.ui.components.models.extensions.hasCtaIcon
import com.veltavo.plus.ui.components.models.extensions.hasSubtitle
import com.veltavo.plus.ui.components.models.extensions.heroTitle
import com.veltavo.plus.ui.components.models.extensions.isCtaVisible
import com.veltavo.plus.ui.components.models.extensions.mobileImage
import com.veltavo.plus.ui.components.models.extensions.titleImage
import com.veltavo.plus.ui.components.models.extensions.titleType
import com.veltavo.plus.ui.components.models.extensions.type
import com.veltavo.plus.ui.components.models.extensions.resolveSeriesTitle
import com.veltavo.plus.ui.components.views.BindingFrameLayout
import com.veltavo.plus.ui.components.views.ItemSelectionListener
import java.util.Locale
import kotlin.math.roundToInt
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Subclasses provide the binding type VB and the concrete views; context, view model owner,
 * lifecycle owner, scroll LiveData and presentation flow are all taken from arguments.
 */
abstract class BaseHeroView<VB : ViewBinding> @JvmOverloads constructor(
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val page: Page?,
    val arguments: LunaComponent.Arguments,
    val templateId: String
) :
    BindingFrameLayout<HeroModel, VB>(arguments.context, attrs, defStyleAttr), KoinComponent {

    /**
     * Nothing in this class assigns position, so trackHeroClick and the LaunchLunaPage listener
     * call both receive 0.
     */
    private var position: Int =0
    abstract val title: TextView
    /**
     * The nullable views may be absent from a subclass layout; every use here goes through a safe
     * call, so a missing view is simply skipped.
     */
    abstract val subtitle: TextView?
    abstract val heroGradientTop: View?
    abstract val heroLeftGradient: View?
    abstract val networkLogo: ImageView?
    abstract val heroImage: ImageView
    abstract val ctaButton: Button?
    abstract val homeHeroTitleImage: ImageView
    abstract val heroContainer: ConstraintLayout
    var clickListener: ItemSelectionListener<HeroItem>? = null

    open var contentDescriptors: ContentDescriptorViewInterop? = null

    /**
     * Screen size is read once at construction; all hero heights below derive from these values,
     * not from later configuration changes.
     */
    val widthPixels =
        context.resources.displayMetrics.widthPixels

    private val heightPixels =
        context.resources.displayMetrics.heightPixels

    open val tabletLandscapeHeight: Int
        get() {
            // For example, a 1200 px tall screen with a ratio of 0.6 gives 720 px.
            return (heightPixels * getHeroHeightRatio()).toInt()
        }

    /**
     * The ratio is read from resources once at construction, but subclasses may override it with
     * their own value.
     */
    open val heightHeroPortraitTabletRatio = getHeroHeightRatio()

    open val heightHeroPortraitTablet: Int
        get() = (heightPixels * heightHeroPortraitTabletRatio).toInt()

    open val heightMobileRatio = getHeroHeightRatio()

    /**
     * Phones scale by screen width rather than height, so the hero keeps a fixed aspect: 1080 px
     * wide times 0.6 gives 648 px.
     */
    open val heightMobile: Int
        get() = ((widthPixels * heightMobileRatio)).toInt()

    private fun getHeroHeightRatio(): Float = ResourcesCompat.getFloat(resources, R.dimen.hero_height_ratio)

    /**
     * The when runs during construction, so an owner that is neither an activity nor a fragment
     * throws IllegalArgumentException right away; the view model itself is created lazily on first
     * use.
     */
    private val viewModelNonRetained by when (val owner = arguments.viewModelStoreOwner) {
        is ComponentActivity -> owner.viewModel<HeroPrimaryViewModel>()
        is Fragment -> owner.viewModel<HeroPrimaryViewModel>()
        else -> throw IllegalArgumentException()
    }

    /**
     * MainViewModel serves here only to lend its viewModelScope to HeroCtaViewModel.start.
     */
    private val scopeViewModel by when (val owner = arguments.viewModelStoreOwner) {
        is ComponentActivity -> owner.viewModel<MainViewModel>()
        is Fragment -> owner.viewModel<MainViewModel>()
        else -> throw IllegalArgumentException()
    }

    /**
     * Guards the one-time setup in bind, so the collectors and start are not repeated when the
     * view is rebound.
     */
    private var initialized = false

    private val lifecycleOwner: LifecycleOwner = arguments.lifecycleOwner

    private val scrolledInfo: LiveData<ScrollInfo> = arguments.pageScrollObservable

    private val heroCtaViewModel by inject<HeroCtaViewModel>()

    private val lunaSdk by inject<LunaSdk>()

    private val presentationEvents = arguments.presentationFlow

    private var presentationEventsJob: Job? = null

    /**
     * Set at the start of every bind and before observeFlows, so the CTA state collector always
     * sees the most recent model.
     */
    private lateinit var boundModel: HeroModel

    override fun bind(model: HeroModel) {
        // The parent view's tag, if any, is copied into the model as a string before anything else
        // reads the model.
        arguments.parent.tag?.let {
            model.tag = it.toString()
        }
        boundModel = model
        if (!initialized) {
            observeFlows()
            heroCtaViewModel.start(
                scopeViewModel.viewModelScope,
                context.resources.getBoolean(R.bool.isOpenBrowseEnabled)
            )
            initialized = true
        }
        // This sets CTA visibility from the model; later CtaState emissions from the collector may
        // override it.
        setCtaClickItem(model)
        heroCtaViewModel.onHeroModelChanged(model.asHeroItem())

        // Tablet landscape ignores both arguments and uses tabletLandscapeHeight.
        applyHeroHeight(heightMobile, heightHeroPortraitTablet)
        loadHeroImage(model, R.drawable.transparent_background, R.drawable.transparent_background)

        bindTitle(model)

        bindSubtitle(model)

        // Inline heroes get no parallax, matching the hidden top gradient in loadHeroImage.
        if (templateId != HeroLayoutType.INLINE.value) {
            scrolledInfo.observe(lifecycleOwner) { scrolledInfo -> applyScrollParallax(scrolledInfo) }
        }
        // Each event is checked against this view's hashCode. Only events for this hero trigger a
        // hero event, and they always report position 0. The previous bind's collector is
        // cancelled, so events report only the model bound now.
        presentationEventsJob?.cancel()
        // Runs in the lifecycle scope, so it also ends when the lifecycle owner is destroyed.
        presentationEventsJob = lifecycleOwner.lifecycleScope.launch {
            presentationEvents.collect {
                // Only react to events that target this hero view
                if (it.view.hashCode() == this@BaseHeroView.hashCode()) {
                    viewModelNonRetained.triggerHeroEvent(
                        model,
                        0
                    )
                }
            }
        }
        // Descriptors bind last and only when a subclass provides the interop view.
        contentDescriptors?.bind(model.descriptors)
    }

    private fun observeFlows() {
        // Both collectors live for the whole lifecycle scope; they are started once and not
        // cancelled on rebind.
        lifecycleOwner.lifecycleScope.launch {
            heroCtaViewModel.observeCtaState().collect {
                // Hidden maps to GONE; every other state shows the button with the text from its
                // statusResId.
                ctaButton?.visibility = if (it is CtaState.Hidden) View.GONE else View.VISIBLE
                val ctaText = context.getString(it.statusResId)
                // Explore collections always show the explore label, whatever the CTA state says.
                // The model bound now decides, not the one of the first bind.
                ctaButton?.text = when (boundModel.type) {
                    CollectionType.Explore -> context.getString(R.string.explore_now)
                    else -> ctaText
                }
            }
        }

        lifecycleOwner.lifecycleScope.launch {
            // Three event types open GICatProxyActivity flows; LaunchLunaPage is handed to the
            // click listener, which is skipped when no listener is set.
            heroCtaViewModel.observeEvents().collect {
                when (it) {
                    is HeroEvent.ShowPricePlanFilteredSignUpView -> context.startActivity(
                        GICatProxyActivity.createIntent(
                            context,
                            it.giAsset
                        )
                    )
                    is HeroEvent.ResumeEvent -> context.startActivity(
                        GICatProxyActivity.getSignInIntent(
                            context
                        )
                    )
                    is HeroEvent.CtaNavigationEvent -> context.startActivity(
                        GICatProxyActivity.getSignUpIntent(context)
                    )
                    is HeroEvent.LaunchLunaPage -> {
                        clickListener?.onItemSelected(
                            it.heroItemModel,
                            position
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns true for every event so the whole gesture stays with this view; only ACTION_DOWN
     * marks the primary hero as touched.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val action = event?.action
        if (action == MotionEvent.ACTION_DOWN) {
            viewModelNonRetained.markPrimaryAsTouched()
        }
        return true
    }

    /**
     * Never intercepts, so child views such as the CTA button get touches first.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean = false

    // Fades and zooms the hero image while the page scrolls
    private fun applyScrollParallax(e1: ScrollInfo) {
        // Skipped until the image has been measured, which also avoids dividing by zero.
        if (heroImage.measuredHeight > 0) {
            // Example: firstPosition 100 on a 500 px image gives 0.2, so alpha becomes 1 - 0.36 =
            // 0.64 and scale 1.2.
            val percentageScrolled = e1.firstPosition / heroImage.measuredHeight.toFloat()
            val alpha = 1.0.toFloat() - (1.8.toFloat() * percentageScrolled)
            val scale = (1.0f + percentageScrolled)
            heroImage.alpha = alpha
            heroImage.scaleX = scale
            heroImage.scaleY = scale
        }
    }

    /**
     * The CTA view model is told first, then the click is tracked, and only Video data also fires
     * a player start event and feedback.
     */
    private fun onCtaClick(model: HeroModel, view: View) {
        heroCtaViewModel.handleCtaClick()
        trackHeroClick(model, position)
        val video = model.data
        if (video is Video) {
            // A universal id is sent only for Movie collections; every other type sends an empty
            // string.
            val id =
                when (model.type) {
                    CollectionType.Movie -> model.id
                    else -> ""
                }
            val type = VideoPlayerPayload.ActionType.START_CLICK
            viewModelNonRetained.triggerVideoPlayerEvent(
                video.id,
                false,
                type,
                universalId = id
            )
            viewModelNonRetained.sendFeedback(context, type.name, favoriteState = FavoriteState.Error)
        }
    }

    private fun setCtaClickItem(model: HeroModel) {
        val networkLogoUrl = model.logoUrl
        // The logo shows only when the model allows it and the URL is non-empty, yet any non-null
        // URL is still loaded into it.
        networkLogo?.visibility =
            if (model.hasLogo && !networkLogoUrl.isNullOrEmpty()) View.VISIBLE else View.GONE

        // A channel name exists only when data is a CollectionItem whose video has a channel.
        val networkTitle = (model.data as? CollectionItem)?.video?.channel?.name

        if (networkLogoUrl != null) {
            networkLogo?.loadImage(networkLogoUrl)
        }
        if (networkTitle != null) {
            networkLogo?.contentDescription = networkTitle
        }

        ctaButton?.visibility = if (model.isCtaVisible) View.VISIBLE else View.GONE
        // The click listener and icon are set up only for visible CTAs.
        if (model.isCtaVisible) {
            setUpCTAIcon(model)
            ctaButton?.setOnClickListener {
                onCtaClick(
                    model,
                    it
                )
            }
        }
    }

    private fun setUpCTAIcon(model: HeroModel) {
       // With an icon, the left side uses the icon padding; without one, both sides use the
       // no-icon padding.
       val rightPadding = context.resources.getDimension(R.dimen.hero_padding_no_icon).roundToInt()
       val leftPadding = context.resources.getDimension(R.dimen.hero_padding_left_icon).roundToInt()
       ctaButton?.run {
           if (model.hasCtaIcon) {
               setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_carousel_action, 0, 0, 0)
               setPadding(leftPadding, 0, rightPadding, 0)
           } else {
               setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
               setPadding(rightPadding, 0, rightPadding, 0)
           }
       }
    }

    /**
     * Undoes the parallax alpha and scale and the gradient shift; it runs after each successful
     * image load.
     */
    fun resetImage() {
        heroImage.alpha = 1f
        heroImage.scaleX = 1f
        heroImage.scaleY = 1f
        heroGradientTop?.translationY = 0f
    }

    fun applyHeroHeight(mobileHeight: Int, tabletPortraitHeight: Int) {
        // The height is written into the existing layout params object in place.
        val layoutParams = heroContainer.layoutParams
        layoutParams.height =
            when {
                context.isTablet() && context.isLandscape() -> tabletLandscapeHeight
                context.isTablet() -> tabletPortraitHeight
                else -> mobileHeight
            }
    }

    open fun loadHeroImage(
        model: HeroModel,
        @DrawableRes placeholder: Int,
        @DrawableRes fallback: Int
    ) {
        // The top gradient is hidden for inline heroes; the left gradient appears only on tablets.
        heroGradientTop?.visibility = if (templateId != HeroLayoutType.INLINE.value) View.VISIBLE else View.GONE
        heroLeftGradient?.visibility = if (context.isTablet()) View.VISIBLE else View.GONE

        val heroImageUrl = when {
            // Tablets load model.mobileImage, while phones load model.heroImage.src.
            context.isTablet() -> model.mobileImage
            else -> model.heroImage.src
        }
        val offset = when {
            // In landscape the image moves up by 5% of heightMobile, e.g. 648 px gives -32.4 px.
            context.isLandscape() -> heightMobile * (-0.05f) else -> 0f
        }

        val centerCrop =
            if (templateId == HeroLayoutType.INLINE.value) context.isTablet() else true

        // On failure the container gets the generic fallback gradient; on success the parallax is
        // reset and the placeholder drawable becomes the background.
        heroImage.loadRoundedImage(
            imageUrl = heroImageUrl,
            widthPx = placeholder,
            heightPx = fallback,
            fallBackFunction = {
                heroContainer.background = loadMutableDrawable(R.drawable.hero_generic_fallback_gradient)
            }, onLoadCompleted = {
                resetImage()
                heroContainer.background = loadMutableDrawable(placeholder)
            },
        )
        heroImage.scaleType = if (centerCrop) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
        heroImage.translationY = offset
        heroImage.contentDescription = model.heroTitle.title
    }

    private fun bindTitle(item: HeroModel) {
        val isEligibleForPlayer = item.isEligibleForPlayer
        // Player-eligible items load a title image and show the text title once it has loaded;
        // other items show the text title right away.
        if (isEligibleForPlayer) {
            homeHeroTitleImage.loadPrioritizedImage(item.heroTitle.titleImage,
                R.drawable.transparent_background,
                R.drawable.transparent_background,
                onLoadCompleted = {
                    title.isVisible = true
                },
            )
        } else {
            title.isVisible = true
        }
        title.text = item.heroTitle.title

        // isAccessibilityHeading exists only from API 28, and it is set on this view, not on the
        // title.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            isAccessibilityHeading = true
        }

        homeHeroTitleImage.isVisible = item.isEligibleForPlayer
        title.maxLines = titleMaxLines(item.titleType)
    }

    private fun bindSubtitle(item: HeroModel) {
        // The subtitle shows only when the model allows it and the text is not blank; the text is
        // assigned either way.
        subtitle?.isVisible = item.hasSubtitle && !item.heroTitle.subtitle.isBlank()
        subtitle?.text = item.heroTitle.subtitle
    }

    /**
     * The when covers every HeroTitleType case, each with its own integer resource for the line
     * limit.
     */
    fun titleMaxLines(titleType: HeroTitleType) = when (titleType) {
        is HeroTitleType.Default -> resources.getInteger(R.integer.hero_title_max_lines_default)
        is HeroTitleType.Channel -> resources.getInteger(R.integer.hero_title_max_lines_for_channel)
        is HeroTitleType.Playlist -> resources.getInteger(R.integer.hero_title_max_lines_for_playlist)
    }

    fun trackHeroClick(model: HeroModel, position: Int) {
        val contentType: String
        // Standalone items are reported as "video" with an empty id; all other types are reported
        // as "show" with the model id.
        val id = when (model.type) {
            CollectionType.Standalone -> {
                contentType = "video"
                ""
            }
            else -> {
                contentType = "show"
                model.id
            }
        }
        val contentTitle = PayloadElementType.SHOWS.value
        // The element title is the current CTA label, lowercased with Locale.ROOT so the result
        // does not depend on the device locale.
        val elementTitle = ctaButton?.text.toString().lowercase(Locale.ROOT)

        val screenName = AnalyticsScreen.SHOW.value

        viewModelNonRetained.triggerClickEvent(
            element = contentTitle,
            targetText = model.heroTitle.subtitle,
            universalId = id,
            parentName = model.heroTitle.title,
            index = position,
            parentCollectionId = model.trackingId ?: "",
            targetScreen = contentType,
            locationContainer = screenName,
            elementTitle = elementTitle,
        )
        // The feedback type matches the targetScreen sent in the click event.
        viewModelNonRetained.sendFeedback(context, contentType, favoriteState = FavoriteState.Clicked)
    }

    companion object
}
