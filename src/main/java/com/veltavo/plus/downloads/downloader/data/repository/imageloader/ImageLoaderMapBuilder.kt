package com.veltavo.plus.downloads.downloader.data.repository.imageloader

import com.veltavo.plus.image.data.loaders.ImagePersisterDataSource
import com.veltavo.plus.image.data.models.ImageModel

/** The images kept for offline use with each download (the downloads group of the image store). */
class ImageLoaderMapBuilder(
    private val imagePersisterDataSource: ImagePersisterDataSource
) {
    /** Deletes the download's stored image; one that was never stored counts as deleted. */
    suspend fun remove(downloadId: String): Result<Unit> =
        imagePersisterDataSource.deleteImage(ImageModel(group = DOWNLOADS_IMAGES_GROUP, id = downloadId))

    private companion object {
        const val DOWNLOADS_IMAGES_GROUP = "downloadsImages"
    }
}
