package com.norvovia.utils

object InitResourcesUtils {
    /** The distribution channel this build was published to. */
    var uMChannelName: String = "official"
}
