/*
 * Passes each notification call straight to AzaApiConnection and converts its result with
 * mapAzaResponse, so every method returns a Single of AzaResponse; nothing is cached and no state
 * is kept between calls.
 */
package com.zenvalix.repository

import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.ResponseModelBase
import com.zenvalix.model.azaApi.mapAzaResponse
import com.zenvalix.model.azaApi.notifications.NotificationToken
import com.zenvalix.model.azaApi.notifications.NotificationsResponse
import com.zenvalix.services.aza.AzaApiConnection

import io.reactivex.rxjava3.core.Single

class NotificationsRepository(private val apiDataSource: AzaApiConnection) {
    /**
     * setToken passes no argument, so the token sent is not supplied by this class.
     */
    fun setToken(): Single<AzaResponse<ResponseModelBase>> = apiDataSource.setToken().mapAzaResponse()

    fun getNotificationHistory(): Single<AzaResponse<NotificationsResponse>> = apiDataSource.getNotificationHistory().mapAzaResponse()

    fun setNotificationAsReadById(id: String): Single<AzaResponse<ResponseModelBase>> = apiDataSource.setNotificationAsReadById(id).mapAzaResponse()

    fun setUserTokenDevice(request: NotificationToken): Single<AzaResponse<ResponseModelBase>> = apiDataSource.setUserTokenDevice(request).mapAzaResponse()
}
