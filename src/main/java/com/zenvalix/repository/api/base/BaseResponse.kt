/*
 * Wraps an API payload with its status, code, message and any throwable caught while fetching it,
 * and the companion builds success, copied and error instances. A response counts as successful
 * only when no throwable is attached and status equals SUCCESS. The throwable's type tells an HTTP
 * error from a CodeApiError.
 */
package com.zenvalix.repository.api.base

import com.google.gson.annotations.SerializedName

import retrofit2.HttpException

open class BaseResponse<T>(@SerializedName("data") val data: T? = null,
		@SerializedName("status") val status: String? = null) {

	@SerializedName("code")
	var code: String? = null

	@SerializedName("message")
	var message: String? = null

	var orgThrowable: Throwable? = null

	/**
	 * fromData leaves status null, so its result is not a success: fromData(list).isSuccess()
	 * returns false.
	 */
	fun isSuccess(): Boolean {
		return orgThrowable == null && status == SUCCESS
	}

	fun isHttpError(): Boolean {
		return orgThrowable is HttpException
	}

	fun isCodeApiError(): Boolean {
		return orgThrowable is CodeApiError
	}

	companion object {

			val SUCCESS = "success"

			fun <T> fromData(data: T): BaseResponse<T> {
				return BaseResponse(data)
			}

			fun <T> fromBaseResponse(base: BaseResponse<*>, data: T): BaseResponse<T> {
				val baseRes = BaseResponse(data, base.status)
				baseRes.code = base.code
				baseRes.orgThrowable = base.orgThrowable
				baseRes.message = base.message
				return baseRes
			}

			fun <T> fromErrorCode(code: Int): BaseResponse<T> {
				val baseRes = BaseResponse<T>()
				baseRes.code = code.toString()
				baseRes.orgThrowable = CodeApiError(baseRes.code)
				return baseRes
			}

			fun <T> fromErrorCode(code: String): BaseResponse<T> {
				val baseRes = BaseResponse<T>()
				baseRes.code = code
				baseRes.orgThrowable = CodeApiError(baseRes.code)
				return baseRes
			}

			fun <T> fromErrorBody(baseRes: BaseResponse<*>): BaseResponse<T> {
				val res = BaseResponse<T>(null, baseRes.status)
				res.code = baseRes.code
				res.orgThrowable = baseRes.orgThrowable
				res.message = baseRes.message
				return res
			}

			/**
			 * For an HttpException the code becomes the HTTP status, such as "404", and the
			 * message is replaced by the status message.
			 */
			fun <T> fromError(throwable: Throwable): BaseResponse<T> {
				val baseRes = BaseResponse<T>()
				baseRes.orgThrowable = throwable
				baseRes.message = throwable.message ?: ""
				if (throwable is HttpException) {
					baseRes.code = throwable.code().toString()
					baseRes.message = throwable.message()
				}
				return baseRes
			}
	}


}
