/*
 * Because Error is a Response<Nothing>, out-variance lets one Error value stand for any
 * Response<T>.
 */
package com.fennelor.news.domain.models

/**
 * Result of a data call: the value on success, the text to show on error.
 */
sealed class Response<out T> {
    data class Success<out T>(val value: T) : Response<T>()
    data class Error(val error: String) : Response<Nothing>()
}
