package com.vzan.lib_base.bean

/**
 * An app-wide event posted on EventBus: code says what happened, data and content carry its
 * result (for the WeChat login, 0 or -1 and the authorization code).
 */
data class MessageEvent<T>(val code: Int, val data: T?, val content: String?)
