/*
 * A frame layout that lists a playlist's videos in a RecyclerView and reports the playing video to
 * an optional selection listener. Attaching to the window installs the adapter and starts
 * observing the view model's current index, and detaching stops that observation. bindPlaylist
 * sends the videos to the view model and the model to the player presenter, while submitVideos
 * only fills the adapter. The view model comes from the given store owner, so views sharing that
 * owner share its state.
 */
package com.veltavo.plus.ui.components.views

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.playerview.PlayerView
import com.veltavo.plus.databinding.ComponentPlaylistBinding
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.presentation.viewmodel.VideoPlayerViewModel
import com.veltavo.plus.ui.components.models.PlaylistModel
import com.veltavo.plus.ui.components.presenters.PlaylistPresenterHolder
import com.veltavo.plus.ui.components.views.tabbed.content.detail.TabbedContentDetailAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlaylistVideosView @JvmOverloads constructor(
    context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val itemClickListener: ItemSelectionListener<ListVideoModel>? = null,
    playingVideoItemIndex: LiveData<Int> = MutableLiveData(),
    viewModelStoreOwner: ViewModelStoreOwner,
    private val playlistPlayerPresenter: PlaylistPresenterHolder<PlayerView> = PlaylistPresenterHolder()
) : BindingFrameLayout<List<ListVideoModel>, ComponentPlaylistBinding>(context) {
    override val binding: ComponentPlaylistBinding =
        ComponentPlaylistBinding.inflate(inflater, this, true)

    private val videosAdapter: TabbedContentDetailAdapter =
        TabbedContentDetailAdapter(
            lifecycleOwner = lifecycleOwner,
            selectedIndex = playingVideoItemIndex,
            viewModelStoreOwner = viewModelStoreOwner,
        )

    /**
     * Resolved on first use, so a store owner that is neither a ComponentActivity nor a Fragment
     * throws IllegalArgumentException on the first attach.
     */
    private val playlistViewModel: VideoPlayerViewModel by lazy {
        when (viewModelStoreOwner) {
            is ComponentActivity -> viewModelStoreOwner.viewModel<VideoPlayerViewModel>().value
            is Fragment -> viewModelStoreOwner.viewModel<VideoPlayerViewModel>().value
            else -> throw IllegalArgumentException()
        }
    }

    fun submitVideos(model: List<ListVideoModel>) {
        videosAdapter.submitList(model)
    }

    fun observePlayingIndex() {
        playlistViewModel
            .currentIndexLiveData
            .observe(lifecycleOwner) { index ->
                itemClickListener?.onItemSelected(videosAdapter.currentList[index], index)
            }
    }

    fun setUpVideoList() {
        videosAdapter.itemClickListener = itemClickListener
        binding.videosRecyclerView.adapter = videosAdapter
        observePlayingIndex()
    }

    fun bindPlaylist(
        playlistModel: PlaylistModel
    ) {
        // The adapter is not updated here; the list shown in the RecyclerView changes only through
        // submitVideos.
        playlistViewModel.updateVideoList(playlistModel.videoList)
        playlistPlayerPresenter.loadModel(playlistModel)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach adds another observer, so the removal on detach keeps a reattached view from
        // reporting each index twice.
        setUpVideoList()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This removes every observer tied to this lifecycle owner on that LiveData, including any
        // added outside this view.
        playlistViewModel.currentIndexLiveData.removeObservers(lifecycleOwner)
    }
}
