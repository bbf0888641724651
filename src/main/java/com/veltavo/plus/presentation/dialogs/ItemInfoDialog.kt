/*
 * Shows an item as a bottom sheet and turns taps on its buttons into ContentViewModel calls. The
 * Builder collects the item, the primary action with its link and id, the extra actions, the
 * delete url and whether the sheet is cancelable. build copies these into plain fields and does
 * not use fragment arguments, so a recreated sheet has none of them. onViewCreated binds the views
 * from those fields. onAction either loads a template and closes, or starts one state collector
 * and submits the delete form.
 */
package com.veltavo.plus.presentation.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.templateengine.TemplateHookType
import com.veltavo.plus.downloads.infosheet.presentation.models.DownloadInfoSheetContent
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.presentation.viewmodel.ContentViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope

/**
 * Bottom sheet with an item's title, description and episode line and its actions: the primary
 * one (watch, resume, go to show; now playing is only a label) and the added ones (remove, which
 * posts the item's delete url). Made through [Builder]; a dialog restored without its item closes.
 */
class ItemInfoDialog : BottomSheetDialogFragment() {
    /**
     * Only Builder.build sets this field and the fields below it. They are plain fields and are
     * not saved across recreation, which is why onViewCreated dismisses the sheet when this field
     * is null.
     */
    private var itemInfoHolder: ItemInfoHolder? = null
    private var primaryAction: Builder.Action? = null
    private var actionLink: String? = null
    private var actionId: String? = null
    private var extraActions: List<Builder.Action> = emptyList()
    private var deleteUrl: String? = null
    /**
     * Holds the collector started by the remove action, so that repeated taps do not start a
     * second collector.
     */
    private var stateJob: Job? = null

    /** Resolved on first use only: the remove action and its result prompts need it. */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    private val contentViewModel: ContentViewModel by lazy {
        // Built on first access only. The store and factory both come from this fragment's
        // supplier and Koin scope, and the result is read back as ContentViewModel.
        val owner = ItemInfoDialogFragmentSupplier(this)
        ViewModelProvider(
            ItemInfoDialogStoreProvider1(owner).invoke(),
            ItemInfoDialogContentViewModelFactory(owner, null, null, getKoinScope()).invoke()
        )[ContentViewModel::class.java]
    }

    /**
     * This is null for a sheet built without any setModel call, and for a sheet recreated by the
     * system.
     */
    fun getItemInfoHolder(): ItemInfoHolder? = itemInfoHolder

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_item_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dismiss() returns Unit, so this line closes the sheet and skips all binding when there
        // is no item.
        val holder = itemInfoHolder ?: return dismiss()
        (dialog as? BottomSheetDialog)?.behavior?.let { behavior ->
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // The cast is unchecked because the callback's type needs a FrameLayout sheet, while
            // behavior is typed with a wildcard.
            @Suppress("UNCHECKED_CAST")
            behavior.addBottomSheetCallback(ItemInfoDialogSheetCallback(behavior as BottomSheetBehavior<FrameLayout>, this))
        }
        ViewCompat.requireViewById<TextView>(view, R.id.itemInfoTitle).text = holder.title
        ViewCompat.requireViewById<TextView>(view, R.id.itemInfoDescription).text = holder.description
        ViewCompat.requireViewById<TextView>(view, R.id.itemInfoDetails).apply {
            text = holder.details
            // details is empty for card models, and also when the season or the episode number is
            // missing (see episodeLine), so in those cases the line is hidden.
            isVisible = holder.details.isNotEmpty()
        }
        ViewCompat.requireViewById<Button>(view, R.id.itemInfoPrimaryAction).apply {
            val action = primaryAction
            // The button is hidden when setAction was never called. Its click listener is attached
            // only when there is an action.
            isVisible = action != null
            if (action != null) {
                setText(action.label)
                // The item already playing has nothing to start.
                isEnabled = action != Builder.Action.NOW_PLAYING
                setOnClickListener { onAction(action) }
            }
        }
        ViewCompat.requireViewById<Button>(view, R.id.itemInfoRemoveAction).apply {
            // The button shows only when both conditions hold: REMOVE was added through addAction,
            // and the delete url is non-empty. The listener is set either way, but a hidden button
            // takes no taps.
            isVisible = Builder.Action.REMOVE in extraActions && !deleteUrl.isNullOrEmpty()
            setOnClickListener { onAction(Builder.Action.REMOVE) }
        }
    }

    private fun onAction(action: Builder.Action) {
        // When there is no item there is nothing to act on, so the tap does nothing.
        val holder = itemInfoHolder ?: return
        when (action) {
            Builder.Action.WATCH_NOW, Builder.Action.RESUME -> {
                // A missing link is passed as an empty string. Watch and resume both load with the
                // URL hook type, and go-to-show uses the SHOW hook type instead.
                contentViewModel.loadTemplate(actionLink.orEmpty(), TemplateHookType.URL, actionId)
                dismiss()
            }
            Builder.Action.GO_TO_SHOW -> {
                contentViewModel.loadTemplate(actionLink.orEmpty(), TemplateHookType.SHOW, actionId)
                dismiss()
            }
            Builder.Action.REMOVE -> {
                // The result comes back as a state; the collector prompts and closes the sheet.
                val context = requireContext().applicationContext
                // The check is true for a null job and also for a finished or cancelled job, so a
                // collector exists only once at a time. It runs in the view lifecycle scope and
                // stops when the view is destroyed. It is started before submitForm, so it is
                // already collecting when the result state comes.
                if (stateJob?.isActive != true) {
                    stateJob = viewLifecycleOwner.lifecycleScope.launch {
                        contentViewModel.getStates().collect(ItemInfoDialogStateCollector(this@ItemInfoDialog, context))
                    }
                }
                // If setAction was given a null id, the item's own id is used instead.
                contentViewModel.submitForm(deleteUrl.orEmpty(), actionId ?: holder.id, holder.componentId, holder.showId)
            }
            // This action's button is disabled, so in practice the branch is not reached through a
            // tap.
            Builder.Action.NOW_PLAYING -> Unit
        }
    }

    /**
     * This toast stays on screen longer than the one from showDefaultPrompt.
     */
    fun showAuthPrompt(context: Context) {
        Toast.makeText(context, R.string.item_info_sign_in_prompt, Toast.LENGTH_LONG).show()
    }

    fun showDefaultPrompt(context: Context) {
        Toast.makeText(context, R.string.item_info_updated_prompt, Toast.LENGTH_SHORT).show()
    }

    /** What the sheet shows of the item, and the ids its remove action posts with. */
    class ItemInfoHolder(
        val id: String,
        val title: String,
        val description: String,
        val details: String,
        val componentId: String,
        val showId: String,
        private val cardModel: VideoCardModel? = null,
    ) {
        /**
         * This is set only by the VideoCardModel setModel overload, so the other overloads leave
         * it null.
         */
        fun getCardModel(): VideoCardModel? = cardModel
    }

    /**
     * Every setter returns this builder, so calls can be chained. Calling setModel again replaces
     * the earlier item.
     */
    class Builder {
        /**
         * label is a string resource id, and it is used as the primary button's text.
         */
        enum class Action(val label: Int) {
            WATCH_NOW(R.string.item_info_watch_now),
            RESUME(R.string.item_info_resume),
            NOW_PLAYING(R.string.item_info_now_playing),
            GO_TO_SHOW(R.string.item_info_go_to_show),
            REMOVE(R.string.item_info_remove),
        }

        private var holder: ItemInfoHolder? = null
        private var action: Action? = null
        private var link: String? = null
        private var id: String? = null
        private val extraActions = mutableListOf<Action>()
        /**
         * This becomes the dialog's isCancelable. With false, the back key and a tap outside the
         * sheet no longer close it.
         */
        private var dismissible = true
        private var deleteUrl: String? = null

        /**
         * The long description is preferred, and the short one is used when it is null. When the
         * model has no show, the show id is empty.
         */
        fun setModel(context: Context, model: ListVideoModel): Builder = apply {
            holder = ItemInfoHolder(
                model.id, model.title, model.longDescription ?: model.description,
                episodeLine(context, model.seasonNumber, model.episodeNumber),
                model.componentId, model.show?.id.orEmpty()
            )
        }

        /**
         * The card model is kept in the holder. The details and show id are empty, so the episode
         * line is hidden.
         */
        fun setModel(model: VideoCardModel): Builder = apply {
            holder = ItemInfoHolder(
                model.id, model.metadata.videoTitle, model.metadata.description, "", model.componentId, "", model
            )
        }

        /**
         * Downloaded items have no component id, so an empty string is passed for it.
         */
        fun setModel(context: Context, model: DownloadInfoSheetContent): Builder = apply {
            holder = ItemInfoHolder(
                model.id, model.title, model.longDescription ?: model.description,
                episodeLine(context, model.seasonNumber, model.episodeNumber), "", model.showId
            )
        }

        /** The primary action, with the link it opens and the id of what it opens. */
        fun setAction(action: Action, shareUrl: String?, id: String?): Builder = apply {
            // Calling setAction again overwrites all three values at once.
            this.action = action
            this.link = shareUrl
            this.id = id
        }

        fun setDismissible(dismissible: Boolean): Builder = apply { this.dismissible = dismissible }

        /**
         * Duplicates are allowed, since the sheet only checks whether REMOVE is in the list.
         */
        fun addAction(action: Action): Builder = apply { extraActions += action }

        fun setDeleteUrl(deleteUrl: String?): Builder = apply { this.deleteUrl = deleteUrl }

        fun build(): ItemInfoDialog = ItemInfoDialog().also {
            it.itemInfoHolder = holder
            it.primaryAction = action
            it.actionLink = link
            it.actionId = id
            // The list is copied, so later addAction calls on this builder do not change a dialog
            // that was already built.
            it.extraActions = extraActions.toList()
            it.deleteUrl = deleteUrl
            it.isCancelable = dismissible
        }

        /**
         * For example, season 2 with episode 5 fills the format string with 2 and 5. If either
         * number is null, the result is an empty string.
         */
        private fun episodeLine(context: Context, season: Int?, episode: Int?): String =
            if (season != null && episode != null) context.getString(R.string.item_info_season_episode, season, episode) else ""
    }

    companion object {
        const val TAG = "ItemInfoDialog"
    }
}
