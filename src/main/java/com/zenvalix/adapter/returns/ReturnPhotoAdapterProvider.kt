package com.zenvalix.adapter.returns

import com.zenvalix.adapter.base.BaseAdapterProvider
import com.zenvalix.model.azaApi.returns.PhotoImage

/**
 * The photos attached to one complaint item; a delete tap hands over the photo's uploaded URL.
 */
abstract class ReturnPhotoAdapterProvider : BaseAdapterProvider<PhotoImage>() {
    abstract fun deletePhoto(photoUrl: String)
}
