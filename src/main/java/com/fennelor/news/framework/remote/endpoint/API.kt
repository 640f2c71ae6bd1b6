/*
 * Generic response envelope holding a numeric status, a message and a typed result.
 */
package com.fennelor.news.framework.remote.endpoint

data class API<T>(
    val status: Int,
    val message: String,
    val result: T
)
