// Stand-in for the Media Home video library (com.google.android.mediahome:video, not served): its
// contract class. e.a is the channels table and e.c the watch-next programs table; they point at
// the platform's TV provider tables (android.media.tv.TvContract), which the library writes to.
package com.google.android.mediahome.video

import android.media.tv.TvContract
import android.net.Uri

class e {
    object a {
        @JvmField
        val a: Uri = TvContract.Channels.CONTENT_URI
    }

    object b {
        @JvmField
        val a: Uri = TvContract.PreviewPrograms.CONTENT_URI
    }

    object c {
        @JvmField
        val a: Uri = TvContract.WatchNextPrograms.CONTENT_URI
    }
}
