package com.zenvalix.services.aza

import com.zenvalix.model.azaApi.config.ConfigResponse

import io.reactivex.rxjava3.core.Single

/**
 * The calls the app-wide managers and tasks make at start, apart from the feature endpoints.
 */
interface AzaApiManagersInterface {

    fun loadConfig(): Single<ConfigResponse>
}
