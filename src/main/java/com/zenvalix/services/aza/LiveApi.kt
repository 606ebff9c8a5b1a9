/*
 * Declares the live stream calls as Singles: the live login data and the live banners.
 */
package com.zenvalix.services.aza

import com.zenvalix.stream.model.BannerLiveResponse
import com.zenvalix.stream.model.LoginLiveResponse

import io.reactivex.rxjava3.core.Single

interface LiveApi {

    fun getLoginLive(): Single<LoginLiveResponse>

    fun getBannerLive(): Single<BannerLiveResponse>
}
