/*
 * A serializable pair of String keys for the session and the user id.
 */
package com.zenvalix.stream.model

import java.io.Serializable

data class LoginLive(
    val encryptedSessionKey : String,
    val encryptedUserIdKey: String
): Serializable
