/*
 * Registers each injectable activity with dagger.android. Every @ContributesAndroidInjector method
 * makes Dagger generate a subcomponent for that activity type, installs the listed modules in it,
 * and adds its factory to the injector map served by the app-level component. When an activity
 * asks to be injected, the matching subcomponent is built, and its bindings can use everything
 * from the parent graph. Fragment provider modules named on an activity make those fragments
 * injectable only through that activity's injector.
 */
package com.brimebex.logis.di

import com.brimebex.logis.ui.auth.signin.SignInActivity
import com.brimebex.logis.ui.auth.signin.SignInActivityModule
import com.brimebex.logis.ui.auth.verify.VerifyOtpActivity
import com.brimebex.logis.ui.auth.verify.VerifyOtpActivityModule
import com.brimebex.logis.ui.dashboard.chat.ChatFragmentProviders
import com.brimebex.logis.ui.dashboard.delivery.DeliveryNoteActivity
import com.brimebex.logis.ui.dashboard.delivery.DeliveryNoteActivityModule
import com.brimebex.logis.ui.dashboard.delivery.complete.CompleteOrderFragmentProviders
import com.brimebex.logis.ui.dashboard.delivery.signature.SignatureFragmentProviders
import com.brimebex.logis.ui.dashboard.history.HistoryFragmentProviders
import com.brimebex.logis.ui.dashboard.history.attachment.AttachmentActivity
import com.brimebex.logis.ui.dashboard.history.attachment.AttachmentActivityModule
import com.brimebex.logis.ui.dashboard.history.details.HistoryDetailActivity
import com.brimebex.logis.ui.dashboard.history.details.HistoryDetailActivityModule
import com.brimebex.logis.ui.dashboard.main.MainActivity
import com.brimebex.logis.ui.dashboard.map.MapsFragmentProviders
import com.brimebex.logis.ui.dashboard.order.OrderFragmentProviders
import com.brimebex.logis.ui.dashboard.order.details.OrderDetailActivity
import com.brimebex.logis.ui.dashboard.orders.OrdersFragmentProviders
import com.brimebex.logis.ui.dashboard.performance.PerformanceFragmentProviders
import com.brimebex.logis.ui.dashboard.settings.SettingsFragmentProviders
import com.brimebex.logis.ui.splash.SplashActivity
import com.brimebex.logis.ui.splash.SplashActivityModule
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ActivityModule {

    @ContributesAndroidInjector(modules = [SplashActivityModule::class])
    internal abstract fun contributeSplashActivity(): SplashActivity

    @ContributesAndroidInjector(modules = [SignInActivityModule::class])
    internal abstract fun contributeSignInActivity(): SignInActivity

    @ContributesAndroidInjector(modules = [VerifyOtpActivityModule::class])
    internal abstract fun contributeVerifyOtpActivity(): VerifyOtpActivity

    /**
     * MainActivity has no module of its own. Its subcomponent carries only fragment providers, so
     * each of these seven fragment kinds can get an injector while MainActivity hosts it.
     */
    @ContributesAndroidInjector(
        modules = [OrdersFragmentProviders::class, ChatFragmentProviders::class, SettingsFragmentProviders::class,
            PerformanceFragmentProviders::class, HistoryFragmentProviders::class, MapsFragmentProviders::class, OrderFragmentProviders::class
        ]
    )
    internal abstract fun contributeMainActivity(): MainActivity

    @ContributesAndroidInjector(
        modules = [CompleteOrderFragmentProviders::class, SignatureFragmentProviders::class]
    )
    internal abstract fun contributeOrderDetailActivity(): OrderDetailActivity

    @ContributesAndroidInjector(modules = [HistoryDetailActivityModule::class])
    internal abstract fun contributeHistoryDetailActivity(): HistoryDetailActivity

    /**
     * The complete-order and signature fragment providers appear here and under
     * OrderDetailActivity. Each subcomponent gets its own copy of those bindings, so the fragments
     * can be injected under either host.
     */
    @ContributesAndroidInjector(
        modules = [DeliveryNoteActivityModule::class, CompleteOrderFragmentProviders::class, SignatureFragmentProviders::class]
    )
    internal abstract fun contributeDeliveryNoteActivity(): DeliveryNoteActivity

    @ContributesAndroidInjector(modules = [AttachmentActivityModule::class])
    internal abstract fun contributeAttachmentActivity(): AttachmentActivity
}
