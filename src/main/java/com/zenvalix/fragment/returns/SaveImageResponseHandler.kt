package com.zenvalix.fragment.returns

import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess
import com.zenvalix.model.azaApi.returns.PhotoResponse
import com.zenvalix.model.azaApi.returns.ReturnItem
import com.zenvalix.util.helpers.NetworkHelper
import java.io.File

/**
 * Result of a photo upload for [product]: the placeholder image (the one still without a photo)
 * gets the uploaded url, or is dropped when the upload failed. Either way the photo lock
 * (selectedProductCode) and the upload mark (isImageLoading) are released and the local copy
 * [tempFile] is deleted.
 */
internal class SaveImageResponseHandler(
    private val product: ReturnItem,
    private val fragment: ReturnSelectShipment,
    private val tempFile: File
) : Function1<AzaResponse<PhotoResponse>, Unit> {
    override fun invoke(response: AzaResponse<PhotoResponse>) {
        response.onSuccess {
            product.addImages?.lastOrNull { it.photo == null }?.photo = this.response.data.imageUrl
        }
        response.onError {
            product.addImages?.removeAll { it.photo == null }
            NetworkHelper.onResponseError(fragment.view, error)
        }
        fragment.selectedProductCode = ""
        fragment.isImageLoading = false
        tempFile.delete()
        fragment.complaintAdapter?.notifyDataSetChanged()
    }
}
