// Stand-in for the view accessors that the Kotlin Android Extensions plugin (kotlin-android-extensions,
// removed in Kotlin 2) generated for layout/fragment_luna_page_loader.xml: one property per view id that
// LunaPageLoaderFragment imports, looking the view up by its R.id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_luna_page_loader

import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.veltavo.luna.mobile.R

val Fragment.swipeRefresh: SwipeRefreshLayout
    get() = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)!!

val Fragment.progressSpinner: ProgressBar
    get() = requireView().findViewById<ProgressBar>(R.id.progressSpinner)!!

val Fragment.errorOverlayContainer: FrameLayout
    get() = requireView().findViewById<FrameLayout>(R.id.errorOverlayContainer)!!

val Fragment.pageContent: FrameLayout
    get() = requireView().findViewById<FrameLayout>(R.id.pageContent)!!
