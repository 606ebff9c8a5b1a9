package com.zenvalix.fragment.returns

import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.ResponseModelBase
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.uri.ReturnsUri
import com.zenvalix.util.helpers.NetworkHelper

/**
 * Answer to the return authorization of [fragment]'s email and order number: once the server
 * accepts them, the returns form of that order opens; otherwise the server's error is shown.
 */
internal fun returnAuthorizeCallback(fragment: ReturnsUnauthorizedFragment): AzaResponse<ResponseModelBase>.() -> Unit = {
    onSuccess {
        NavHelper.deeplinkUri(ReturnsUri(fragment.orderNumberET.text.toLong())).sendEvent()
    }
    onError {
        NetworkHelper.onResponseError(fragment.view, error)
    }
}
