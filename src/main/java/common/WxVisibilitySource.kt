package common

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Whether the other-login entry is hidden for channels that hide it after a login.
 */
object WxVisibilitySource {
    val hidden = MutableStateFlow(false)

    fun visibilityFlow(): StateFlow<Boolean> = hidden
}
