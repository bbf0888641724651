/*
 * Binds a ListVideoModel into a metadata panel with a title, the show name as an overline, a
 * content rating, a subtitle line and an overflow icon. The component arguments supply the layout
 * context and the owners the rating view needs before its model is set. Tapping the icon opens an
 * item info dialog through the hosting activity's support fragment manager.
 */
package com.veltavo.plus.ui.components.views.player

import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.core.models.data.Route
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.newCommons.ActivityProvider
import com.veltavo.plus.databinding.VideoContainerMetadataBinding
import com.veltavo.plus.legacy.contentrating.model.ContentRatingModel
import com.veltavo.plus.presentation.dialogs.ItemInfoDialog
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.ui.components.models.extensions.getRatings
import com.veltavo.plus.ui.components.presenters.VideoSubtitleBuilder
import com.veltavo.plus.ui.components.views.BindingFrameLayout

class VideoInfoView @JvmOverloads constructor(
    private val widgetArgs: LunaComponent.Arguments
) : BindingFrameLayout<ListVideoModel, VideoContainerMetadataBinding>(
    widgetArgs.context
) {
    /**
     * Inflating with attach set to true adds the layout as a child of this frame as soon as the
     * view is built.
     */
    override val binding: VideoContainerMetadataBinding = VideoContainerMetadataBinding.inflate(inflater, this, true)

    override fun bind(model: ListVideoModel) {
        with(binding) {
            videoTitle.text = model.title
            videoTitle.isVisible = model.title != null
            val showTitle = model.show?.name
            videoOverline.text = showTitle.orEmpty()
            videoOverline.isVisible = showTitle != null
            // The accessibility heading API needs API 28 or later. The whole view is marked as a
            // heading when either text line is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                setAccessibilityHeading(videoTitle.isVisible || videoOverline.isVisible)
            }

            // The rating view is given its owners before setRatingModel on every bind.
            contentRating.initialise(widgetArgs.viewModelStoreOwner, widgetArgs.lifecycleOwner)
            contentRating.setRatingModel(
                ContentRatingModel(getRatings(model), ComponentType.StandaloneKind, true, false)
            )
            val videoInfoSpannable = VideoSubtitleBuilder.buildSubtitle(context, model)
            videoInfo.text = videoInfoSpannable
            videoInfo.isVisible = videoInfoSpannable.isNotEmpty()
            kebabIcon.setOnClickListener {
                // The dialog gets a copy with package availability turned off, and the bound model
                // is left unchanged.
                showItemInfoDialog(model.copy(showPackageAvailability = false))
            }
            kebabIcon.isVisible = true
        }
    }

    /**
     * If the activity is not an AppCompatActivity, no dialog is shown. A share URL is passed only
     * when the show's route is Route.Valid, otherwise it is null.
     */
    private fun showItemInfoDialog(model: ListVideoModel) {
        // cast to AppCompatActivity to access fragment manager
        (ActivityProvider.getActivity(this) as? AppCompatActivity)?.supportFragmentManager
            ?.let { fragmentManager ->
                ItemInfoDialog.Builder()
                    .setModel(context, model)
                    .setAction(
                        action = ItemInfoDialog.Builder.Action.NOW_PLAYING,
                        shareUrl = (model.show?.route() as? Route.Valid)?.url,
                        id = model.show?.id
                    )
                    .build()
                    .show(fragmentManager, ItemInfoDialog.TAG)
            }
    }
}
