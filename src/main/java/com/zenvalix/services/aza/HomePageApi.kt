package com.zenvalix.services.aza

import com.zenvalix.model.azaApi.homepage.HomePageResponse

import io.reactivex.rxjava3.core.Single

interface HomePageApi {

    /** kind is the gender index; hash of the last loaded page lets the server answer briefly. */
    fun loadHomepage(kind: Int, hash: String?): Single<HomePageResponse>
}
