/*
 * Asks Dagger to generate an injector for ChatFragment whose subcomponent installs
 * ChatFragmentModule's bindings.
 */
package com.brimebex.logis.ui.dashboard.chat

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ChatFragmentProviders {

    @ContributesAndroidInjector(
        modules = [ChatFragmentModule::class]
    )
    internal abstract fun provideChatFragmentFactory(): ChatFragment


}
