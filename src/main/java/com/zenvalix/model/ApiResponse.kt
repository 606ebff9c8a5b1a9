/*
 * Wraps a request result as a status, optional data, a message and an error code, with one factory
 * per status and one that converts a BaseResponse.
 */
package com.zenvalix.model

import com.zenvalix.repository.api.base.BaseResponse

data class ApiResponse<T>(
    val status: RequestStatus,
    val data: T?,
    val message: String?,
    val code: String? = null
) {
    companion object {
        /**
         * success and loading leave message and code null. loading takes optional data, which
         * defaults to null.
         */
        fun <T> success(data: T?): ApiResponse<T> {
            return ApiResponse(RequestStatus.SUCCESS, data, null)
        }

        fun <T> error(data: T?, message: String?, code: String?): ApiResponse<T> {
            return ApiResponse(RequestStatus.ERROR, data, message, code)
        }

        fun <T> loading(data: T? = null): ApiResponse<T> {
            return ApiResponse(RequestStatus.LOADING, data, null)
        }

        /**
         * Any response whose isSuccess is false becomes ERROR and keeps its data, message and
         * code. This path never yields LOADING.
         */
        fun <T> fromBaseResponse(baseResponse: BaseResponse<T>): ApiResponse<T>{
            val status = if (baseResponse.isSuccess()) RequestStatus.SUCCESS else RequestStatus.ERROR
            return ApiResponse(
                status = status,
                data = baseResponse.data,
                message = baseResponse.message,
                code = baseResponse.code
            )
        }

    }
}
