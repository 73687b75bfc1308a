package vzan.live.chuan_shan_jia.viewmodel;

import P7.l_2;

import T6.E_2;
import T6.W_2;

import androidx.compose.runtime.internal.StabilityInferred;

import com.vzan.lib_base.base.BaseViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

@StabilityInferred(parameters = 0)
public final class HomeShortVideoViewModel extends BaseViewModel {


    /**
     * createFlow runs only on the first getFlow() call. LazyKt.lazy's default mode builds it once
     * even across threads, and later calls return the cached instance.
     */
    @l_2
    public final Lazy lazyFlow = LazyKt.lazy(HomeShortVideoViewModel::createFlow);

    public static final E_2<Boolean> createFlow() {
        return W_2.a(Boolean.TRUE);
    }

    @l_2
    public final E_2<Boolean> getFlow() {
        // Unchecked cast of the lazily created value.
        return (E_2) lazyFlow.getValue();
    }
}
