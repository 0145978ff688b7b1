/*
 * Collects every screen's ViewModel into one Dagger multibound map. Each @Binds @IntoMap method
 * adds an entry keyed by the ViewModel's class, so injecting Map<Class<out ViewModel>,
 * Provider<ViewModel>> gives a lookup from a class to a way of creating that ViewModel. Entries
 * hold providers, so a new instance is created each time one is asked for unless the ViewModel
 * type is scoped. Because the module is installed in AppComponent, the map is reachable from every
 * activity subcomponent.
 */
package com.brimebex.logis.di

import androidx.lifecycle.ViewModel
import com.brimebex.logis.ui.auth.signin.SignInViewModel
import com.brimebex.logis.ui.auth.verify.VerifyOtpViewModel
import com.brimebex.logis.ui.dashboard.chat.ChatViewModel
import com.brimebex.logis.ui.dashboard.delivery.DeliveryNoteViewModel
import com.brimebex.logis.ui.dashboard.delivery.complete.CompleteOrderViewModel
import com.brimebex.logis.ui.dashboard.delivery.signature.SignatureViewModel
import com.brimebex.logis.ui.dashboard.history.HistoryViewModel
import com.brimebex.logis.ui.dashboard.history.attachment.AttachmentViewModel
import com.brimebex.logis.ui.dashboard.history.details.HistoryDetailViewModel
import com.brimebex.logis.ui.dashboard.main.MainViewModel
import com.brimebex.logis.ui.dashboard.map.MapsViewModel
import com.brimebex.logis.ui.dashboard.order.OrderViewModel
import com.brimebex.logis.ui.dashboard.order.details.OrderDetailViewModel
import com.brimebex.logis.ui.dashboard.orders.OrdersViewModel
import com.brimebex.logis.ui.dashboard.performance.PerformanceViewModel
import com.brimebex.logis.ui.dashboard.settings.SettingsViewModel
import com.brimebex.logis.ui.splash.SplashViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Adding a screen means adding one more method here. Two methods with the same key fail the Dagger
 * build, and so does a ViewModel that the graph has no way to construct.
 */
@Module
abstract class ViewModelModule {
    /**
     * The method name says SplashActivity, but the key and the bound type are SplashViewModel, so
     * lookups must use SplashViewModel::class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SplashViewModel::class)
    internal abstract fun bindSplashActivityViewModel(splashActivityViewModel: SplashViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SignInViewModel::class)
    internal abstract fun bindSignInActivityViewModel(signInActivityViewModel: SignInViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(VerifyOtpViewModel::class)
    internal abstract fun bindVerifyOtpViewModel(verifyOtpViewModel: VerifyOtpViewModel): ViewModel

    /**
     * Keys are exact classes. Asking the map for a superclass or interface of OrdersViewModel
     * finds no entry.
     */
    @Binds
    @IntoMap
    @ViewModelKey(OrdersViewModel::class)
    internal abstract fun bindOrdersViewModel(ordersViewModel: OrdersViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MainViewModel::class)
    internal abstract fun bindMainViewModel(mainViewModel: MainViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OrderViewModel::class)
    internal abstract fun bindOrderViewModel(orderViewModel: OrderViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(HistoryViewModel::class)
    internal abstract fun bindHistoryViewModel(historyViewModel: HistoryViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SettingsViewModel::class)
    internal abstract fun bindSettingsViewModel(settingsViewModel: SettingsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ChatViewModel::class)
    internal abstract fun bindChatViewModel(chatViewModel: ChatViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PerformanceViewModel::class)
    internal abstract fun bindPerformanceViewModel(performanceViewModel: PerformanceViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MapsViewModel::class)
    internal abstract fun bindMapsViewModel(mapsViewModel: MapsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OrderDetailViewModel::class)
    internal abstract fun bindOrderDetailViewModel(orderDetailViewModel: OrderDetailViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DeliveryNoteViewModel::class)
    internal abstract fun bindDeliveryNoteViewModel(deliveryNoteViewModel: DeliveryNoteViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SignatureViewModel::class)
    internal abstract fun bindSignatureViewModel(signatureViewModel: SignatureViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CompleteOrderViewModel::class)
    internal abstract fun bindCompleteOrderViewModel(completeOrderViewModel: CompleteOrderViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(HistoryDetailViewModel::class)
    internal abstract fun bindHistoryDetailViewModel(historyDetailViewModel: HistoryDetailViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AttachmentViewModel::class)
    internal abstract fun bindAttachmentViewModel(attachmentViewModel: AttachmentViewModel): ViewModel
}
