package com.veltavo.plus.image.data.loaders

import com.veltavo.plus.image.data.models.ImageModel

/** The images kept on the device for offline use. */
interface ImagePersisterDataSource {
    /** Deletes the stored image; an image that was never stored counts as deleted. */
    suspend fun deleteImage(image: ImageModel): Result<Unit>
}
