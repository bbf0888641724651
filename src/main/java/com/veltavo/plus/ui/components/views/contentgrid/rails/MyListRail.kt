/*
 * Shows a personal-list rail whose recycler, loading shimmer, empty panel and signed-out panel all
 * live in one inflated binding, and switches between them as data and login state change. Login
 * state is collected from MyListViewModel, and a LoggedIn value hides the signed-out panel and
 * asks the page request listener to reload. The primary selector's labels come from sort-option
 * string resources. Picking one loads a destination page through PageViewModel, updates the label
 * and sends a click event. Panel buttons are wired in bindClickListener, and each tap is tracked
 * through the analytics view model before it navigates.
 */
package com.veltavo.plus.ui.components.views.contentgrid.rails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.domain.AuthState
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.core.models.templateengine.TemplateItem
import com.veltavo.luna.features.MainNavigationTabSwitchParams
import com.veltavo.luna.features.PageNavigationController
import com.veltavo.luna.presentation.interfaces.ItemClickListener
import com.veltavo.luna.presentation.viewmodel.PageViewModel
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.PageRequestListener
import com.veltavo.luna.utils.getTopInset
import com.veltavo.newCommons.findActivity
import com.veltavo.plus.analytics.models.AnalyticsScreen
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType
import com.veltavo.plus.analytics.models.payloadTypes.PayloadType
import com.veltavo.plus.databinding.ComponentPageSecondaryListBinding
import com.veltavo.plus.extensions.getIndexForAlias
import com.veltavo.plus.gi.ui.GICatProxyActivity
import com.veltavo.plus.presentation.dialogs.SeasonSelectorDialogFragment
import com.veltavo.plus.presentation.list.models.ListItem
import com.veltavo.plus.presentation.utils.AliasListProvider
import com.veltavo.plus.presentation.viewmodel.AnalyticsTrackingViewModel
import com.veltavo.plus.presentation.viewmodel.MyListViewModel
import com.veltavo.plus.presentation.viewmodel.SelectableItemsViewModel
import com.veltavo.plus.ui.components.factories.contentgrid.RailConfig
import com.veltavo.plus.ui.components.factories.contentgrid.RailLoadingShimmer
import com.veltavo.plus.ui.components.models.LabelsModel
import com.veltavo.plus.ui.components.views.SpacingItemDecoration
import com.veltavo.plus.ui.components.views.contentgrid.AbstractContentGridView
import kotlinx.coroutines.flow.collect
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

public class MyListRail @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    config: RailConfig = RailConfig(),
    recycledViewPool: RecyclerView.RecycledViewPool? = null,
    viewModelStoreOwner: ViewModelStoreOwner,
    lifecycleOwner: LifecycleOwner,
    public val pageHelper: AliasListProvider,
    public val pageRequestListener: PageRequestListener?,
    public val linkedContentRoute: String,
    arguments: LunaComponent.Arguments
) : AbstractContentGridView<ComponentPageSecondaryListBinding>(
    context,
    attrs,
    defStyleAttr,
    config,
    SpacingItemDecoration(context),
    recycledViewPool,
    viewModelStoreOwner,
    lifecycleOwner,
    arguments
), KoinComponent {
    /**
     * Inflated with attachToParent true, so the layout becomes a child of this view at once; the
     * properties below read from this binding and run in declaration order, so it must stay first.
     */
    override val binding: ComponentPageSecondaryListBinding = ComponentPageSecondaryListBinding.inflate(inflater, this, true)
    override val itemsRecyclerView: RecyclerView = binding.itemsRecyclerView
    override val spinnerLayout: RailLoadingShimmer = binding.shimmer
    private val noItemsContainer: ViewGroup = binding.noItemsContainer
    private val notSignedInContainer: ViewGroup = binding.notSignedInContainer
    override val sectionTitle: TextView = binding.sectionTitle

    // View models are scoped to the hosting activity or fragment
    private val myListViewModel: MyListViewModel by when (viewModelStoreOwner) {
        is ComponentActivity -> viewModelStoreOwner.viewModel<MyListViewModel>()
        is Fragment -> viewModelStoreOwner.viewModel<MyListViewModel>()
        else -> throw IllegalArgumentException()
    }
    /**
     * The when is evaluated during construction, so an owner that is neither a ComponentActivity
     * nor a Fragment throws immediately rather than on first use of the view model.
     */
    private val trackedViewModel: AnalyticsTrackingViewModel by when (viewModelStoreOwner) {
        is ComponentActivity -> viewModelStoreOwner.viewModel<AnalyticsTrackingViewModel>()
        is Fragment -> viewModelStoreOwner.viewModel<AnalyticsTrackingViewModel>()
        else -> throw IllegalArgumentException()
    }
    /**
     * Inflated into its container only on first access, and null when the config gives no layout
     * id, so callers use safe calls.
     */
    private val noItemLayout: View? by lazy {
        config.noItemsLayoutId?.let { LayoutInflater.from(context).inflate(it, noItemsContainer, true) }
    }
    /**
     * Same lazy rule as the empty layout: the first visibility change inflates it into the
     * signed-out container.
     */
    private val notSignedInLayout: View? by lazy {
        config.notSignedInLayoutId?.let { LayoutInflater.from(context).inflate(it, notSignedInContainer, true) }
    }
    /**
     * Resolved through Koin rather than through the view-model store owner used for the other view
     * models.
     */
    private val primarySelectorViewModel: SelectableItemsViewModel by inject()
    private val pageViewModel: PageViewModel by when (viewModelStoreOwner) {
        is ComponentActivity -> viewModelStoreOwner.viewModel<PageViewModel>()
        is Fragment -> viewModelStoreOwner.viewModel<PageViewModel>()
        else -> throw IllegalArgumentException()
    }

    init {
        setupRecyclerView()
        // Each title change sends a click event whose text is the name from the latest selection
        // event, or an empty string if no selection has arrived yet.
        primarySelectorViewModel.currentTitle.observe(lifecycleOwner) {
            trackedViewModel.triggerClickEvent(
                element = PayloadElementType.MYLIST.value,
                targetText = primarySelectorViewModel.itemSelectionEvent.value?.peekContent()?.name ?: ""
            )
        }
        signInRequired = config.signInRequired
        // The collection runs until the lifecycle scope is cancelled, and every emitted state goes
        // through handleAuthState.
        lifecycleOwner.lifecycleScope.launch {
            myListViewModel.loginState.collect { handleAuthState(it) }
        }
        binding.sortOrderSelector.setOnClickListener {
            // If the host activity is not an AppCompatActivity, the cast yields null and the tap
            // opens no dialog.
            val activity = context.findActivity() as? AppCompatActivity
            activity?.supportFragmentManager?.let { SeasonSelectorDialogFragment().show(it, null) }
        }
        primarySelectorViewModel.itemSelectionEvent.observe(lifecycleOwner) { event ->
            val myListCustomDestination = myListViewModel.getMyListDestination(event.peekContent().name)
            // The URL is the destination with a leading slash, so a destination of favourites
            // loads /favourites; forceRefresh makes a repeated choice reload.
            pageViewModel.loadPage(PageLoadRequest(url = "/" + myListCustomDestination), forceRefresh = true)
            binding.primarySelectorLabel.text = event.peekContent().name
            trackedViewModel.triggerClickEvent(
                element = PayloadElementType.MYLIST.value,
                targetText = event.peekContent().name
            )
        }
        // 0 is View.VISIBLE and 8 is View.GONE, the same values used for every visibility change
        // in this class.
        binding.sortOrderSelector.visibility = if (myListViewModel.isMyListEnabled()) 0 else 8
        // Runs after the selection observers are registered; it fills the selector, sets the
        // initial label and sends one impression event.
        setPrimarySelectorOptions(myListViewModel.getSortOptionLabels())
    }

    override fun bindClickListener(itemClickListener: ItemClickListener, model: List<ListItem>, navigationFeature: PageNavigationController) {
        super.bindClickListener(itemClickListener, model, navigationFeature)
        // findViewById searches the container, so the button is found only if the lazy empty
        // layout has already been inflated into it, as showLoading does.
        noItemsContainer.findViewById<Button>(R.id.browseShows)?.setOnClickListener {
            browseShows(navigationFeature)
        }
        notSignedInContainer.findViewById<AppCompatButton>(R.id.myListAnonSignUpButton)?.setOnClickListener {
            // The click is tracked before the sign-up activity starts, using the button's label
            // string as the target text.
            trackMyListAction(PayloadElementType.SIGNUP, AnalyticsScreen.MYLIST, notSignedInContainer.context.getString(R.string.welcome_sign_up_btn_label))
            val signUpContext = notSignedInContainer.context
            signUpContext.startActivity(GICatProxyActivity.getSignUpIntent(notSignedInContainer.context))
        }
        notSignedInContainer.findViewById<Button>(R.id.myListAnonSignIn)?.setOnClickListener {
            trackMyListAction(PayloadElementType.SIGNIN, AnalyticsScreen.MYLIST, notSignedInContainer.context.getString(R.string.welcome_sign_in_btn_label))
            val signInContext = notSignedInContainer.context
            signInContext.startActivity(GICatProxyActivity.getSignInIntent(notSignedInContainer.context))
        }
    }

    override fun showLoading() {
        super.showLoading()
        // Loading shows the empty panel as well; reading noItemLayout here inflates it on first
        // call.
        noItemsContainer.visibility = 0
        noItemLayout?.visibility = 0
    }

    override fun onSignInRequiredChanged(signInRequired: Boolean) {
        super.onSignInRequiredChanged(signInRequired)
        // Both the container and its lazy layout follow the flag, and reading the layout inflates
        // it the first time.
        notSignedInContainer.visibility = if (signInRequired) 0 else 8
        notSignedInLayout?.visibility = if (signInRequired) 0 else 8
    }

    fun browseShows(pageNavigationFeature: PageNavigationController) {
        // A null index means no navigation tab matches the provider's aliases, so the linked
        // content route is opened as a new page instead of switching tabs.
        val pageIndex = pageNavigationFeature.getIndexForAlias(pageHelper.aliases)
        trackMyListAction(PayloadElementType.BROWSESHOWS, AnalyticsScreen.MYLIST, context.getString(R.string.browse_shows))
        if (pageIndex == null) {
            pageNavigationFeature.openPage(
                PageLoadRequest(
                    url = linkedContentRoute,
                    templateItem = TemplateItem.TemplateMessageKindDefault
                )
            )
        } else {
            pageNavigationFeature.emitTabSwitch(MainNavigationTabSwitchParams(pageIndex, false))
        }
    }

    /**
     * Only LoggedIn is acted on; any other state leaves the current panels unchanged.
     */
    fun handleAuthState(authState: AuthState) {
        if (authState == AuthState.LoggedIn) {
            onSignInRequiredChanged(false)
            // The reload and the signInRequired reset happen only when a page request listener was
            // supplied.
            pageRequestListener?.let {
                it.reloadPage()
                signInRequired = false
            }
        }
    }

    fun trackMyListAction(payloadElementType: PayloadElementType, currentScreen: AnalyticsScreen, outputInterface: String) {
        trackedViewModel.triggerClickEvent(
            element = payloadElementType.value,
            targetScreen = currentScreen.value,
            targetText = outputInterface
        )
    }

    fun setPrimarySelectorOptions(options: List<Int>) {
        // Each string resource becomes a label keyed by its position, so two resources give
        // entries with indices 0 and 1.
        primarySelectorViewModel.items = options.mapIndexed { index, stringRes -> LabelsModel(index, context.getString(stringRes)) }
        // The label shows the first option; with an empty list both the label and the impression
        // text are empty strings.
        binding.primarySelectorLabel.text = primarySelectorViewModel.items.firstOrNull()?.name ?: ""
        trackedViewModel.triggerImpressionEvent(
            locationContainer = PayloadType.MYLIST.value,
            targetText = primarySelectorViewModel.items.firstOrNull()?.name.orEmpty()
        )
    }

    override fun bindItems(model: List<ListItem>) {
        // Both panels are hidden before items are bound, so a rail with data never shows them.
        noItemsContainer.visibility = 8
        notSignedInContainer.visibility = 8
        super.bindItems(model)
    }

    override fun setSectionTitle(title: String) {
        super.setSectionTitle(title)
        val extraTopSpacing = resources.getDimensionPixelSize(R.dimen.grid_16)
        val bottomSpacing = resources.getDimensionPixelSize(R.dimen.grid_18)
        // The top padding is the view's top inset plus grid_16, and the bottom padding is grid_18;
        // the horizontal padding is zero.
        binding.layoutTitle.setPadding(0, binding.layoutTitle.getTopInset() + extraTopSpacing, 0, bottomSpacing)
        // The title row is hidden when the config asks for it or when the title is empty.
        binding.layoutTitle.visibility = if (config.hideTitle || title.length == 0) 8 else 0
    }
}
