/*
 * Keeps analytics parameter keys in one object, so every caller uses the same spelling.
 */
package com.zenvalix.manager.analytics

/**
 * These keys are plain vals, not const, so callers read them through getters on the object at
 * runtime.
 */
object Params {
    val time = "time"
    val email = "email"
    val uuid = "uuid"
    val timeOn = "timeOn"
    val timeOut = "timeOut"
    val search_phrase = "search_phrase"
    /**
     * Some keys contain spaces or capitals and are passed exactly as written, so editing one
     * changes the key every caller sends.
     */
    val sharedPoint = "Shared Point"
    val bannerName = "BannerName"
    val userId = "user_id"

    val screenName = "screen_name"
    val logged = "logged"

    val os = "os"
    val osVersion = "osVersion"
    val currentSDKVersion = "currentSDKVersion"
    val appVersion = "appVersion"
    val source = "source"
    val deviceModel = "deviceModel"
    val deviceManufacturer = "deviceManufacturer"
    val deviceResolution = "deviceResolution"
    val firebaseMessagingToken = "Firebase Messaging Token"
}
