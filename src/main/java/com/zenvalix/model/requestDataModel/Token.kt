/*
 * Holds a token response: the token, its expiry, status, provider, and optional error and modal
 * content. It is Serializable, so its fields can travel together with it.
 */
package com.zenvalix.model.requestDataModel

import com.zenvalix.model.azaApi.config.SuperRichText
import com.zenvalix.model.enums.NewResponseStatus
import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class Token(
  @SerializedName("token")
  var token: String? = null,

  @SerializedName("expires")
  var expires: Long? = null,

  @SerializedName("status")
  var status: String? = null,

  @SerializedName("provider")
  var provider: String? = null,

  @SerializedName("content")
  var errorContent: ErrorContent? = null,

  @SerializedName("modalContent")
  var modalContent:List<SuperRichText>? = null,
): Serializable {
  /**
   * Only checks that an expiry is present; it never compares the expiry with the current time.
   */
  fun isTokenValid(): Boolean = expires != null
  /**
   * A missing status counts as success, as does a status equal to the SUCCESS text.
   */
  fun isStatusSuccess(): Boolean = status == null || status == NewResponseStatus.SUCCESS.text

  /**
   * The property's getter would get the same JVM signature as the function above, so it is renamed
   * to isStatusSuccessValue.
   */
  val isStatusSuccess: Boolean
    @JvmName("isStatusSuccessValue") get() = isStatusSuccess()
}
