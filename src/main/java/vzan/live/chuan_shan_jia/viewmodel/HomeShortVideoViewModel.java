/*
 * Holds one boolean state flow, created through a Kotlin lazy on the first getFlow call and
 * starting at TRUE; later calls return that same instance, so every writer and collector shares
 * it.
 */
package vzan.live.chuan_shan_jia.viewmodel;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.compose.runtime.internal.StabilityInferred;

import com.vzan.lib_base.base.BaseViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

@StabilityInferred(parameters = 0)
public final class HomeShortVideoViewModel extends BaseViewModel {


    @NotNull
    public final Lazy lazyFlow = LazyKt.lazy(HomeShortVideoViewModel::createFlow);

    public static final MutableStateFlow<Boolean> createFlow() {
        return StateFlowKt.MutableStateFlow(Boolean.TRUE);
    }

    @NotNull
    public final MutableStateFlow<Boolean> getFlow() {
        return (MutableStateFlow) lazyFlow.getValue();
    }
}
