/*
 * Creates ViewModels for ViewModelProvider from an injected map of ViewModel classes to providers,
 * held as a singleton. An exact class match is used first, then a subclass match, and
 * IllegalArgumentException is thrown if neither is found.
 */
package com.brimebex.logis.di.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class AppViewModelFactory @Inject constructor(
    private val viewModels: MutableMap<Class<out ViewModel>, Provider<ViewModel>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        var viewModel = viewModels[modelClass]

        // Fall back to the first registered subclass of the requested type
        if (viewModel == null) {
            // When several keys are subclasses of the requested type, the map's iteration order
            // decides which provider is used.
            for (entry in viewModels.entries) {

                if (modelClass.isAssignableFrom(entry.key)) {
                    viewModel = entry.value

                    break
                }
            }
        }
        if (viewModel == null) {
            throw IllegalArgumentException("unknown model class $modelClass")
        }
        return try {
            viewModel.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
