/*
 * Builds SignInViewModel by calling its constructor directly with a Context, a LoginUseCase, a
 * GetMessagesUseCase and a GetMessageByCodeUseCase. Each one is pulled from its own Provider when
 * get runs, without going through SignInActivityModule.
 */
package com.brimebex.logis.ui.auth.signin;

import android.content.Context;

import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase;
import com.brimebex.logis.domain.usecases.GetMessagesUseCase;
import com.brimebex.logis.domain.usecases.LoginUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInViewModel_Factory implements Factory<SignInViewModel> {
    /**
     * Providers are kept unresolved, so constructing this factory creates none of the
     * dependencies.
     */
    private final Provider<Context> contextProvider;

    private final Provider<LoginUseCase> useCaseProvider;

    private final Provider<GetMessagesUseCase> getMessageUseCaseProvider;

    private final Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider;

    public SignInViewModel_Factory(Provider<Context> contextProvider,
                                   Provider<LoginUseCase> useCaseProvider,
                                   Provider<GetMessagesUseCase> getMessageUseCaseProvider,
                                   Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider) {
        this.contextProvider = contextProvider;
        this.useCaseProvider = useCaseProvider;
        this.getMessageUseCaseProvider = getMessageUseCaseProvider;
        this.getMessageByCodeUseCaseProvider = getMessageByCodeUseCaseProvider;
    }

    @Override
    public SignInViewModel get() {
        // Each get makes a new SignInViewModel. The providers are called in parameter order, so a
        // failure in the context provider means the use case providers are never asked.
        return newInstance(contextProvider.get(), useCaseProvider.get(), getMessageUseCaseProvider.get(),
                getMessageByCodeUseCaseProvider.get());
    }

    public static SignInViewModel_Factory create(Provider<Context> contextProvider,
                                                 Provider<LoginUseCase> useCaseProvider,
                                                 Provider<GetMessagesUseCase> getMessageUseCaseProvider,
                                                 Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider) {
        // Argument order matches the constructor. Each provider has a distinct type, so a mismatch
        // fails to compile.
        return new SignInViewModel_Factory(contextProvider, useCaseProvider, getMessageUseCaseProvider, getMessageByCodeUseCaseProvider);
    }

    public static SignInViewModel newInstance(Context context, LoginUseCase useCase,
                                              GetMessagesUseCase getMessageUseCase,
                                              GetMessageByCodeUseCase getMessageByCodeUseCase) {
        // A constructor call cannot return null, so no checkNotNull guard is needed here as it is
        // on the module path.
        return new SignInViewModel(context, useCase, getMessageUseCase, getMessageByCodeUseCase);
    }
}
