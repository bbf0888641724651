package com.veltavo.plus.image.data.loaders

import android.content.Context
import com.veltavo.plus.image.data.models.ImageModel
import java.io.File

/** Keeps each image as a file named by its id in a folder per group, under the app's files. */
class ImagePersister(private val context: Context) : ImagePersisterDataSource {

    override suspend fun deleteImage(image: ImageModel): Result<Unit> = runCatching {
        val file = File(File(File(context.filesDir, IMAGES_DIR), image.group), image.id)
        if (file.exists() && !file.delete()) error("Could not delete image ${image.group}/${image.id}")
    }

    private companion object {
        const val IMAGES_DIR = "images"
    }
}
