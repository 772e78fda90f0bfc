/*
 * Models a network call's outcome: success carrying data, an error message, or loading.
 */
package com.dorraren.pestasquad.utils

sealed class NetworkResult<out T> {
    data class Success<T>(val data: T, val message: String = "") : NetworkResult<T>()
    data class Error(val message: String) : NetworkResult<Nothing>()
    object Loading : NetworkResult<Nothing>()
}
