/*
 * Dagger module that builds a ChatViewModel from the injected Context and wraps it in
 * ViewModelProviderFactory. That factory is bound as the ViewModelProvider.Factory in
 * ChatFragment's injector.
 */
package com.brimebex.logis.ui.dashboard.chat

import android.content.Context

import androidx.lifecycle.ViewModelProvider

import com.brimebex.logis.utils.ViewModelProviderFactory

import dagger.Module
import dagger.Provides

@Module
class ChatFragmentModule {

    @Provides
    internal fun providesViewModel(context: Context): ChatViewModel {
        return ChatViewModel(context)
    }

    @Provides
    internal fun provideViewModelProvider(chatViewModel: ChatViewModel): ViewModelProvider.Factory {
        return ViewModelProviderFactory(chatViewModel)
    }

}
