/*
 * Room entity holding one stored login: token parts, credentials, social data and a logged-in
 * flag, keyed by login. The update methods change the instance in place and return it, so calls
 * can chain before the result is saved.
 */
package com.zenvalix.database.realm

import androidx.annotation.Nullable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.zenvalix.model.azaApi.user.LoginResponse
import com.zenvalix.model.requestDataModel.Token

/**
 * Login defaults to "guest".
 * */
@Entity
data class UserState(
  @Nullable @ColumnInfo(index = true) var loginCurrentFlag: Boolean? = null,
  @Nullable @ColumnInfo var tokenString: String? = null,
  @Nullable @ColumnInfo var tokenValidation: Long? = null,
  @PrimaryKey @ColumnInfo var login: String = "guest",
  @Nullable @ColumnInfo var password: String? = null,
  @Nullable @ColumnInfo var socialProvider: String? = null,
  @Nullable @ColumnInfo var socialToken: String? = null,
) {

  /**
   * The getter always builds a Token, even when both columns are null; setting null clears both
   * columns.
   */
  var token: Token?
    get() = Token(tokenString, tokenValidation)
    set(value) {
      this.tokenString = value?.token
      this.tokenValidation = value?.expires
    }

  /**
   * Decided by isTokenValid on the token rebuilt from the two columns.
   */
  val hasValidToken get() = token != null && token?.isTokenValid  () ?: false

  val hasCredentials get() = login != null && password != null

  val isLoggedIn get() = loginCurrentFlag ?: false

  fun updateLoginAndPassword(login: String, password: String?) = this.apply {
    this.login = login
    this.password = password
  }

  fun updateSocialData(provider: String?, socialToken: String?) : UserState = this.apply {
    this.socialProvider = provider
    this.socialToken = socialToken
  }

  companion object {
    /**
     * Starts from defaults, so login is guest and password null. The flag is true only when the
     * response status succeeded and its token is valid.
     */
    fun parse(loginResponse: LoginResponse) = UserState().apply {
      token = loginResponse.data
      this.loginCurrentFlag = loginResponse.isStatusSuccess && loginResponse.data.isTokenValid()

    }
  }
}
