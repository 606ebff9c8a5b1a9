/*
 * Lists the login methods, and each one carries a lowercase name string.
 */
package com.zenvalix.manager.analytics

enum class LoginMethodTypeEnum(val loginMethodName: String) {
    FACEBOOK("facebook"),
    GOOGLE("google"),
    EMAIL("email")
}
