/*
 * Draws a favourite toggle for one item, sends its taps to a MyListViewModel and an analytics view
 * model, and updates itself from the view model's event streams. A caller first runs initialise,
 * which stores the item's Ids, starting state, FavoriteType, Flags and callback, then subscribes
 * to the view model. Every stream handler compares the emitted Ids with its own before doing
 * anything, so several buttons can listen to one view model. Those handlers switch the icon,
 * enable or disable the button, show or hide it, and show toasts. Detaching ends the subscriptions
 * and passes the final state back to the view model.
 */
package com.veltavo.plus.ui.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.veltavo.luna.core.models.data.FavoriteType
import com.veltavo.plus.R
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType
import com.veltavo.plus.analytics.models.payloadTypes.PayloadType
import com.veltavo.plus.databinding.ButtonMyListBinding
import com.veltavo.plus.databinding.ToastMessageBinding
import com.veltavo.plus.extensions.applyTint
import com.veltavo.plus.extensions.loadMutableDrawable
import com.veltavo.plus.extensions.makeToast
import com.veltavo.plus.extensions.showToast
import com.veltavo.plus.feedback.model.FavoriteState
import com.veltavo.plus.presentation.viewmodel.AnalyticsTrackingViewModel
import com.veltavo.plus.ui.components.viewmodels.ListItemAction
import com.veltavo.plus.ui.components.viewmodels.MyListViewModel
import io.reactivex.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.jvm.JvmOverloads

class MyListButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Being lazy, the lookup runs on first use. That first use is a click, when the view is
     * attached. It yields null when no owner is found, and an owner that is neither a
     * ComponentActivity nor a Fragment throws IllegalArgumentException.
     */
    private val trackedViewModel: AnalyticsTrackingViewModel? by lazy {
        // The tracking view model is resolved from whichever activity or fragment hosts this view
        rootView.findViewTreeViewModelStoreOwner()?.let { owner ->
            when (owner) {
                is ComponentActivity -> owner.viewModel<AnalyticsTrackingViewModel>()
                is Fragment -> owner.viewModel<AnalyticsTrackingViewModel>()
                else -> throw IllegalArgumentException()
            }
        }?.value
    }
    /**
     * With attachToParent set to true, the inflated layout becomes a child of this FrameLayout
     * while the view is being built.
     */
    val binding = ButtonMyListBinding.inflate(LayoutInflater.from(context), this, true)
    lateinit var favoriteType: FavoriteType
    /**
     * Toast texts for each favourite type. Only episode and show types have entries here and in
     * removedToastMsgs.
     */
    private val addedToastMsgs: Map<FavoriteType, Int> = mapOf(
        FavoriteType.EpisodeFavoriteType to R.string.episode_added_to_my_list, FavoriteType.ShowFavoriteType to R.string.show_added_to_my_list
    )
    private val removedToastMsgs: Map<FavoriteType, Int> = mapOf(
        FavoriteType.EpisodeFavoriteType to R.string.episode_removed_from_my_list, FavoriteType.ShowFavoriteType to R.string.show_removed_from_my_list
    )
    private val disposables = CompositeDisposable()

    /**
     * setColor tints both icons once during init. It reaches them through safe calls, so either
     * icon may be null.
     */
    private val addIcon =
        loadMutableDrawable(R.drawable.ic_info_dialog_add)
    private val checkedIcon =
        loadMutableDrawable(R.drawable.ic_info_dialog_checked)

    lateinit var ids: Ids
    /**
     * Holds the last known state. initialise sets it, and onFavoriteChanged updates it when the
     * completed stream reports this item. It is sent with each click and on detach.
     */
    var isFavorite: Boolean = false
    var viewModel: MyListViewModel? = null
    lateinit var flags: Flags
    private val addedToastMsg: Int
        get() = addedToastMsgs[favoriteType] ?: TODO("Not yet implemented")

    private var successCallback: SuccessCallback? = null

    private val removedToastMsg: Int
        get() = removedToastMsgs[favoriteType] ?: TODO("Not yet implemented")

    private val signInToastMsg: Int = R.string.sign_in_my_list

    init {
        // The tint colour is read from index 0 of the MyListButton styleable and falls back to 0
        // when that attribute is not set. The typed array is recycled right after reading.
        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.MyListButton, 0, 0)
        setColor(attributes.getColor(0, 0))
        attributes.recycle()

        setOnClickListener(::onButtonClicked)
    }

    /**
     * Call this before any tap or detach, because ids and flags are lateinit. The fields are
     * assigned before observeViewModel runs, since that method reads ids and isFavorite.
     */
    fun initialise(
        data: InitialisationData,
        successCallback: SuccessCallback? = null
    ) {
        this.ids = data.ids
        this.isFavorite = data.isFavorite
        this.favoriteType = data.favoriteType
        this.flags = data.flags
        this.successCallback = successCallback

        observeViewModel(data.viewModelStoreOwner)
    }

    /**
     * The Koin viewModel delegate returns the instance scoped to the given owner. Buttons under
     * the same owner therefore share one MyListViewModel, which is why every handler filters on
     * ids.
     */
    fun observeViewModel(viewModelStoreOwner: ViewModelStoreOwner) {
        viewModel = when (viewModelStoreOwner) {
            is ComponentActivity -> viewModelStoreOwner.viewModel<MyListViewModel>()
            is Fragment -> viewModelStoreOwner.viewModel<MyListViewModel>()
            else -> throw IllegalArgumentException()
        }.value
        // Clearing first means a second call replaces the earlier subscriptions instead of adding
        // duplicate handlers.
        disposables.clear()
        disposables.addAll(
            viewModel?.getFavoriteStateStream()?.subscribe(::onFavoriteIconChanged),
            viewModel?.getRemovedStream()?.subscribe(::onSuccessEvent),
            viewModel?.getAddToFavoritesStream()?.subscribe(::onAddedEvent),
            viewModel?.getRemoveFromFavoritesStream()?.subscribe(::onRemovedEvent),
            viewModel?.getMyListIdsStream()?.subscribe(::onSignInRequested),
            viewModel?.errorStream?.subscribe(::onErrorEvent),
            viewModel?.getRequestCompletedStream()?.subscribe(::onEnableEvent),
            viewModel?.getRequestStartedStream()?.subscribe(::onDisableEvent),
            viewModel?.getCompletedStream()?.subscribe(::onFavoriteChanged),
            viewModel?.userLoginStateStream?.subscribe(::onVisibilityChanged)
        )

        // These calls come after subscribing, so the handlers are already in place for anything
        // they emit. They seed the view model with this item's starting state and start watching
        // the login state for these ids.
        viewModel?.updateFavoriteItem(ids, isFavorite)
        viewModel?.observeUserLoginState(ids)
    }

    /**
     * Disposing stops the handlers from touching a detached view. The current isFavorite and the
     * removeNonFavoritesAfterDestroy flag are passed so the view model can decide what to drop.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.clear()
        viewModel?.clearSubscriptions(
            ids,
            flags.removeNonFavoritesAfterDestroy,
            isFavorite
        )
    }

    /**
     * The view model receives isFavorite as it stands before the toggle. The analytics click is
     * sent only when ids has been set. A tap then gives haptic feedback.
     */
    private fun onButtonClicked(view: View) {
        viewModel?.trackFavorite(ids, isFavorite, favoriteType, flags.shouldUpdateUIComponent)
        viewModel?.trackFeedback(context, favoriteType.toSourceProperty(), FavoriteState.Favorite(isFavorite))
        if (::ids.isInitialized) trackedViewModel?.triggerClickEvent(
            element = PayloadElementType.FAVBUTTON.value,
            universalId = ids.universalId,
            index = 0,
            locationContainer = PayloadType.SHOWHERO.value
        )
        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }

    private fun onFavoriteChanged(toggledFavorite: Pair<Ids, Boolean>) {
        val (itemId, isItemFavorite) = toggledFavorite
        // Ids is a data class, so this checks all three fields for equality.
        if (ids == itemId) {
            isFavorite = isItemFavorite
        }
    }

    private fun onVisibilityChanged(isSubscribed: Boolean) {
        // The login stream drives visibility: false sets the view to GONE, and true shows it.
        isVisible = isSubscribed
    }

    private fun onFavoriteIconChanged(state: Pair<Ids, ListItemAction>) {
        val (itemId, action) = state
        // Events for other items sharing this view model are ignored.
        if (itemId != ids) {
            return
        }

        binding.listIcon.setImageDrawable(
            when (action) {
                ListItemAction.Add -> addIcon
                ListItemAction.Checked -> checkedIcon
                else -> null
            }
        )
    }

    /**
     * An item removed through the view model triggers the caller's success callback.
     */
    private fun onSuccessEvent(itemId: Ids) {
        if (itemId == ids) {
            successCallback?.onSuccess()
        }
    }

    private fun setColor(color: Int) {
        addIcon?.applyTint(color)
        checkedIcon?.applyTint(color)
    }

    private fun onAddedEvent(itemId: Ids) {
        if (itemId == ids) {
            showToast(addedToastMsg)
        }
    }

    private fun onRemovedEvent(itemId: Ids) {
        if (itemId == ids) {
            showToast(removedToastMsg)
        }
    }

    private fun onSignInRequested(itemId: Ids) {
        if (itemId == ids) {
            showToast(signInToastMsg)
        }
    }

    private fun onErrorEvent(itemId: Ids) {
        if (itemId == ids) {
            context.applicationContext.makeToast(R.layout.toast_error)
        }
    }

    /**
     * When a request finishes the button is enabled again. onDisableEvent turns it off when a
     * request starts, so taps on this item are ignored while a request is pending.
     */
    private fun onEnableEvent(itemId: Ids) {
        if (itemId == ids) {
            this.isEnabled = true
        }
    }

    private fun onDisableEvent(itemId: Ids) {
        if (itemId == ids) {
            this.isEnabled = false
        }
    }

    /**
     * Inflates the toast layout with no parent, sets its text and shows it through the application
     * context. The binding is returned to the caller.
     */
    fun showToast(message: Int): ToastMessageBinding {
        val toastMessage =
            ToastMessageBinding.inflate(LayoutInflater.from(context), null, false).apply {
                this.message.setText(message)
            }
        context.applicationContext.showToast(toastMessage.root)
        return toastMessage
    }

    data class InitialisationData(
        val viewModelStoreOwner: ViewModelStoreOwner,
        val ids: Ids,
        val isFavorite: Boolean,
        val favoriteType: FavoriteType,
        val flags: Flags
    )

    /**
     * All three fields count in equality, including the nullable favouriteId.
     */
    data class Ids(val favouriteId: String?, val componentId: String, val universalId: String)
    /**
     * Both flags default to false.
     */
    data class Flags(
        val shouldUpdateUIComponent: Boolean = false,
        val removeNonFavoritesAfterDestroy: Boolean = false
    )

    /**
     * Called once the removed stream reports this button's item.
     */
    interface SuccessCallback {
        fun onSuccess()
    }
}
