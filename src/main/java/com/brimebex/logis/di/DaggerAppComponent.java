/*
 * Builds the app's object graph from the Application handed to the builder: a database and its
 * DAOs, an HTTP stack and remote endpoint, four repositories, use cases and seventeen view models,
 * all reached through one shared view-model factory. initialize() assigns every provider once, in
 * dependency order. Providers wrapped in DoubleCheck hand out one instance for the life of the
 * component, while the rest build a new object on every get(). Activities and fragments are
 * injected through per-class subcomponent factories held in class-keyed maps inside
 * DispatchingAndroidInjector instances. The application receives the activity-level injector, and
 * MainActivity, OrderDetailActivity and DeliveryNoteActivity each receive a fragment-level one.
 */
package com.brimebex.logis.di;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.brimebex.logis.data.local.AppDatabase;
import com.brimebex.logis.data.local.MessageDao;
import com.brimebex.logis.data.local.SettingDao;
import com.brimebex.logis.data.local.UserDao;
import com.brimebex.logis.data.remote.RemoteService;
import com.brimebex.logis.data.repository.HistoryRepositoryImpl;
import com.brimebex.logis.data.repository.MessageRepositoryImpl;
import com.brimebex.logis.data.repository.OrderRepositoryImpl;
import com.brimebex.logis.data.repository.UserRepositoryImpl;
import com.brimebex.logis.di.factory.AppViewModelFactory;
import com.brimebex.logis.di.factory.AppViewModelFactory_Factory;
import com.brimebex.logis.di.intercepter.TokenAuthenticator;
import com.brimebex.logis.domain.usecases.CompleteOrderUseCase;
import com.brimebex.logis.domain.usecases.CompleteOrderUseCase_Factory;
import com.brimebex.logis.domain.usecases.EnableNotificationUseCase;
import com.brimebex.logis.domain.usecases.EnableNotificationUseCase_Factory;
import com.brimebex.logis.domain.usecases.FailureOrderUseCase;
import com.brimebex.logis.domain.usecases.FailureOrderUseCase_Factory;
import com.brimebex.logis.domain.usecases.GetDownloadRequirementUseCase;
import com.brimebex.logis.domain.usecases.GetDownloadRequirementUseCase_Factory;
import com.brimebex.logis.domain.usecases.GetFailureReasonsUseCase;
import com.brimebex.logis.domain.usecases.GetFailureReasonsUseCase_Factory;
import com.brimebex.logis.domain.usecases.GetHistoryUseCase;
import com.brimebex.logis.domain.usecases.GetHistoryUseCase_Factory;
import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase;
import com.brimebex.logis.domain.usecases.GetMessageByCodeUseCase_Factory;
import com.brimebex.logis.domain.usecases.GetMessagesUseCase;
import com.brimebex.logis.domain.usecases.GetMessagesUseCase_Factory;
import com.brimebex.logis.domain.usecases.GetOrdersUseCase;
import com.brimebex.logis.domain.usecases.GetOrdersUseCase_Factory;
import com.brimebex.logis.domain.usecases.GetRequirementDeliveryUseCase;
import com.brimebex.logis.domain.usecases.GetRequirementDeliveryUseCase_Factory;
import com.brimebex.logis.domain.usecases.GetSettingsUseCase;
import com.brimebex.logis.domain.usecases.GetSettingsUseCase_Factory;
import com.brimebex.logis.domain.usecases.GetUserUseCase;
import com.brimebex.logis.domain.usecases.GetUserUseCase_Factory;
import com.brimebex.logis.domain.usecases.LoginUseCase;
import com.brimebex.logis.domain.usecases.LoginUseCase_Factory;
import com.brimebex.logis.domain.usecases.LogoutUseCase;
import com.brimebex.logis.domain.usecases.LogoutUseCase_Factory;
import com.brimebex.logis.domain.usecases.PostSendTokenUseCase;
import com.brimebex.logis.domain.usecases.PostSendTokenUseCase_Factory;
import com.brimebex.logis.domain.usecases.PutDriverStatusUseCase;
import com.brimebex.logis.domain.usecases.PutDriverStatusUseCase_Factory;
import com.brimebex.logis.domain.usecases.PutSettingsUseCase;
import com.brimebex.logis.domain.usecases.PutSettingsUseCase_Factory;
import com.brimebex.logis.domain.usecases.StartOrderUseCase;
import com.brimebex.logis.domain.usecases.StartOrderUseCase_Factory;
import com.brimebex.logis.domain.usecases.VerifyOtpUseCase;
import com.brimebex.logis.domain.usecases.VerifyOtpUseCase_Factory;
import com.brimebex.logis.ui.auth.signin.SignInActivity;
import com.brimebex.logis.ui.auth.signin.SignInActivity_MembersInjector;
import com.brimebex.logis.ui.auth.signin.SignInViewModel;
import com.brimebex.logis.ui.auth.signin.SignInViewModel_Factory;
import com.brimebex.logis.ui.auth.verify.VerifyOtpActivity;
import com.brimebex.logis.ui.auth.verify.VerifyOtpActivity_MembersInjector;
import com.brimebex.logis.ui.auth.verify.VerifyOtpViewModel;
import com.brimebex.logis.ui.auth.verify.VerifyOtpViewModel_Factory;
import com.brimebex.logis.ui.dashboard.chat.ChatFragment;
import com.brimebex.logis.ui.dashboard.chat.ChatFragmentProviders_ProvideChatFragmentFactory$app_release;
import com.brimebex.logis.ui.dashboard.chat.ChatViewModel;
import com.brimebex.logis.ui.dashboard.chat.ChatViewModel_Factory;
import com.brimebex.logis.ui.dashboard.delivery.DeliveryNoteActivity;
import com.brimebex.logis.ui.dashboard.delivery.DeliveryNoteActivity_MembersInjector;
import com.brimebex.logis.ui.dashboard.delivery.DeliveryNoteViewModel;
import com.brimebex.logis.ui.dashboard.delivery.DeliveryNoteViewModel_Factory;
import com.brimebex.logis.ui.dashboard.delivery.complete.CompleteOrderFragment;
import com.brimebex.logis.ui.dashboard.delivery.complete.CompleteOrderFragmentProviders_ProvideCompleteOrderFragmentFactory$app_release;
import com.brimebex.logis.ui.dashboard.delivery.complete.CompleteOrderFragment_MembersInjector;
import com.brimebex.logis.ui.dashboard.delivery.complete.CompleteOrderViewModel;
import com.brimebex.logis.ui.dashboard.delivery.complete.CompleteOrderViewModel_Factory;
import com.brimebex.logis.ui.dashboard.delivery.signature.SignatureFragment;
import com.brimebex.logis.ui.dashboard.delivery.signature.SignatureFragmentProviders_ProvideSignatureFragmentFactory$app_release;
import com.brimebex.logis.ui.dashboard.delivery.signature.SignatureFragment_MembersInjector;
import com.brimebex.logis.ui.dashboard.delivery.signature.SignatureViewModel;
import com.brimebex.logis.ui.dashboard.delivery.signature.SignatureViewModel_Factory;
import com.brimebex.logis.ui.dashboard.history.HistoryFragment;
import com.brimebex.logis.ui.dashboard.history.HistoryFragmentProviders_ProvideHistoryFragmentFactory$app_release;
import com.brimebex.logis.ui.dashboard.history.HistoryFragment_MembersInjector;
import com.brimebex.logis.ui.dashboard.history.HistoryViewModel;
import com.brimebex.logis.ui.dashboard.history.HistoryViewModel_Factory;
import com.brimebex.logis.ui.dashboard.history.attachment.AttachmentActivity;
import com.brimebex.logis.ui.dashboard.history.attachment.AttachmentViewModel;
import com.brimebex.logis.ui.dashboard.history.attachment.AttachmentViewModel_Factory;
import com.brimebex.logis.ui.dashboard.history.details.HistoryDetailActivity;
import com.brimebex.logis.ui.dashboard.history.details.HistoryDetailActivity_MembersInjector;
import com.brimebex.logis.ui.dashboard.history.details.HistoryDetailViewModel;
import com.brimebex.logis.ui.dashboard.history.details.HistoryDetailViewModel_Factory;
import com.brimebex.logis.ui.dashboard.main.MainActivity;
import com.brimebex.logis.ui.dashboard.main.MainActivity_MembersInjector;
import com.brimebex.logis.ui.dashboard.main.MainViewModel;
import com.brimebex.logis.ui.dashboard.main.MainViewModel_Factory;
import com.brimebex.logis.ui.dashboard.map.MapsFragment;
import com.brimebex.logis.ui.dashboard.map.MapsFragmentProviders_ProvideMapsFragmentFactory$app_release;
import com.brimebex.logis.ui.dashboard.map.MapsFragment_MembersInjector;
import com.brimebex.logis.ui.dashboard.map.MapsViewModel;
import com.brimebex.logis.ui.dashboard.map.MapsViewModel_Factory;
import com.brimebex.logis.ui.dashboard.order.OrderFragment;
import com.brimebex.logis.ui.dashboard.order.OrderFragmentProviders_ProvideOrderFragmentFactory$app_release;
import com.brimebex.logis.ui.dashboard.order.OrderFragment_MembersInjector;
import com.brimebex.logis.ui.dashboard.order.OrderViewModel;
import com.brimebex.logis.ui.dashboard.order.OrderViewModel_Factory;
import com.brimebex.logis.ui.dashboard.order.details.OrderDetailActivity;
import com.brimebex.logis.ui.dashboard.order.details.OrderDetailActivity_MembersInjector;
import com.brimebex.logis.ui.dashboard.order.details.OrderDetailViewModel;
import com.brimebex.logis.ui.dashboard.order.details.OrderDetailViewModel_Factory;
import com.brimebex.logis.ui.dashboard.orders.OrdersFragment;
import com.brimebex.logis.ui.dashboard.orders.OrdersFragmentProviders_ProvideOrdersFragmentFactory$app_release;
import com.brimebex.logis.ui.dashboard.orders.OrdersFragment_MembersInjector;
import com.brimebex.logis.ui.dashboard.orders.OrdersViewModel;
import com.brimebex.logis.ui.dashboard.orders.OrdersViewModel_Factory;
import com.brimebex.logis.ui.dashboard.performance.PerformanceFragment;
import com.brimebex.logis.ui.dashboard.performance.PerformanceFragmentProviders_ProvidePerformanceFragmentFactory$app_release;
import com.brimebex.logis.ui.dashboard.performance.PerformanceFragment_MembersInjector;
import com.brimebex.logis.ui.dashboard.performance.PerformanceViewModel;
import com.brimebex.logis.ui.dashboard.performance.PerformanceViewModel_Factory;
import com.brimebex.logis.ui.dashboard.settings.SettingsFragment;
import com.brimebex.logis.ui.dashboard.settings.SettingsFragmentProviders_ProvideSettingsFragmentFactory$app_release;
import com.brimebex.logis.ui.dashboard.settings.SettingsFragment_MembersInjector;
import com.brimebex.logis.ui.dashboard.settings.SettingsViewModel;
import com.brimebex.logis.ui.dashboard.settings.SettingsViewModel_Factory;
import com.brimebex.logis.ui.splash.SplashActivity;
import com.brimebex.logis.ui.splash.SplashActivity_MembersInjector;
import com.brimebex.logis.ui.splash.SplashViewModel;
import com.brimebex.logis.ui.splash.SplashViewModel_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Root component behind AppComponent. The constructor is private, so instances come only from
 * builder(). Every provider field below is assigned exactly once, in initialize(), before the
 * constructor returns.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Holds the Application given to the builder; every get() returns that same object. It is the
   * root input of both the database provider and the context provider.
   */
  private Provider<Application> applicationProvider;

  /**
   * Memoized, so every DAO below is taken from one shared database instance.
   */
  private Provider<AppDatabase> provideDatabaseProvider;

  /**
   * Read by the user repository and by the authorization interceptor, so the network layer and the
   * repository see the same DAO object.
   */
  private Provider<UserDao> provideUserDaoProvider;

  private Provider<MessageDao> provideMessageDaoProvider;

  private Provider<SettingDao> provideSettingDaoProvider;

  /**
   * One memoized Gson, shared by the converter factory and the token authenticator so both parse
   * JSON the same way.
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * Memoized single repository behind login, OTP, logout, user, settings, token and notification
   * use cases, and returned by exposeUserRepositoryImpl().
   */
  private Provider<UserRepositoryImpl> provideUserRepositoryImplProvider;

  /**
   * Context obtained from the Application through AppModule, memoized, and passed to most view
   * models and to the order and history repositories.
   */
  private Provider<Context> provideContextProvider;

  private Provider<OrderRepositoryImpl> provideOrderRepositoryImplProvider;

  private Provider<HistoryRepositoryImpl> provideHistoryRepositoryImplProvider;

  private Provider<MessageRepositoryImpl> provideMessageRepositoryImplProvider;

  /**
   * Use-case providers are not memoized, so every view model built from them gets its own use-case
   * object, while the repository underneath is shared.
   */
  private Provider<LoginUseCase> loginUseCaseProvider;

  private Provider<GetMessagesUseCase> getMessagesUseCaseProvider;

  private Provider<GetMessageByCodeUseCase> getMessageByCodeUseCaseProvider;

  /**
   * View-model providers are not memoized either; each get() builds a new view model from its
   * current dependencies.
   */
  private Provider<SignInViewModel> signInViewModelProvider;

  private Provider<VerifyOtpUseCase> verifyOtpUseCaseProvider;

  private Provider<GetOrdersUseCase> getOrdersUseCaseProvider;

  private Provider<VerifyOtpViewModel> verifyOtpViewModelProvider;

  private Provider<SplashViewModel> splashViewModelProvider;

  private Provider<LogoutUseCase> logoutUseCaseProvider;

  private Provider<GetUserUseCase> getUserUseCaseProvider;

  private Provider<GetSettingsUseCase> getSettingsUseCaseProvider;

  private Provider<PutDriverStatusUseCase> putDriverStatusUseCaseProvider;

  private Provider<PostSendTokenUseCase> postSendTokenUseCaseProvider;

  private Provider<EnableNotificationUseCase> enableNotificationUseCaseProvider;

  private Provider<MainViewModel> mainViewModelProvider;

  private Provider<OrdersViewModel> ordersViewModelProvider;

  private Provider<ChatViewModel> chatViewModelProvider;

  private Provider<StartOrderUseCase> startOrderUseCaseProvider;

  private Provider<GetRequirementDeliveryUseCase> getRequirementDeliveryUseCaseProvider;

  private Provider<OrderDetailViewModel> orderDetailViewModelProvider;

  private Provider<PutSettingsUseCase> putSettingsUseCaseProvider;

  private Provider<SettingsViewModel> settingsViewModelProvider;

  private Provider<PerformanceViewModel> performanceViewModelProvider;

  private Provider<MapsViewModel> mapsViewModelProvider;

  private Provider<GetHistoryUseCase> getHistoryUseCaseProvider;

  private Provider<HistoryViewModel> historyViewModelProvider;

  private Provider<GetFailureReasonsUseCase> getFailureReasonsUseCaseProvider;

  private Provider<CompleteOrderUseCase> completeOrderUseCaseProvider;

  private Provider<FailureOrderUseCase> failureOrderUseCaseProvider;

  private Provider<CompleteOrderViewModel> completeOrderViewModelProvider;

  private Provider<SignatureViewModel> signatureViewModelProvider;

  private Provider<DeliveryNoteViewModel> deliveryNoteViewModelProvider;

  private Provider<GetDownloadRequirementUseCase> getDownloadRequirementUseCaseProvider;

  private Provider<HistoryDetailViewModel> historyDetailViewModelProvider;

  private Provider<OrderViewModel> orderViewModelProvider;

  private Provider<AttachmentViewModel> attachmentViewModelProvider;

  /**
   * Provider of a map from view-model class to that class's provider, holding seventeen entries.
   * It is the only input of the view-model factory.
   */
  private Provider<
          Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * Memoized, so every activity and fragment injected below receives the same view-model factory
   * object.
   */
  private Provider<AppViewModelFactory> appViewModelFactoryProvider;

  /**
   * Memoized Retrofit instance, built from the client, converter, authenticator and call adapter
   * providers.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<RxJava2CallAdapterFactory> provideRxJavaFactoryProvider;

  private Provider<GsonConverterFactory> provideGsonFactoryProvider;

  /**
   * Memoized HTTP client that combines the logging and authorization interceptors.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Interceptor> provideLoggingInterceptorProvider;

  private Provider<Interceptor> provideAuthorizationInterceptorProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() asks IOModule again. Here it is read only by the
   * Retrofit provider.
   */
  private Provider<TokenAuthenticator> provideTokenAuthenticatorProvider;

  /**
   * Memoized remote service shared by all four repositories.
   */
  private Provider<RemoteService> provideEndpoint$app_releaseProvider;

  /**
   * Each activity subcomponent factory provider is an anonymous class assigned at the top of
   * initialize(). The activity-level maps refer to these eight fields.
   */
  private Provider<ActivityModule_ContributeSignInActivity$app_release.SignInActivitySubcomponent.
          Factory>
      signInActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeSplashActivity$app_release.SplashActivitySubcomponent.
          Factory>
      splashActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeVerifyOtpActivity$app_release.
          VerifyOtpActivitySubcomponent.Factory>
      verifyOtpActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeMainActivity$app_release.MainActivitySubcomponent.
          Factory>
      mainActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeOrderDetailActivity$app_release.
          OrderDetailActivitySubcomponent.Factory>
      orderDetailActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeDeliveryNoteActivity$app_release.
          DeliveryNoteActivitySubcomponent.Factory>
      deliveryNoteActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeHistoryDetailActivity$app_release.
          HistoryDetailActivitySubcomponent.Factory>
      historyDetailActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeAttachmentActivity$app_release.
          AttachmentActivitySubcomponent.Factory>
      attachmentActivitySubcomponentFactoryProvider;

  /**
   * Private; only Builder.build() calls this, passing freshly built modules. Everything is wired
   * here before any interface method can run.
   */
  private DaggerAppComponent(
      AppModule appModuleParam,
      AppDbModule appDbModuleParam,
      IOModule ioModuleParam,
      Application applicationParam) {
    initialize(appModuleParam, appDbModuleParam, ioModuleParam, applicationParam);
  }

  /**
   * Entry point: set the application on the returned builder, then call build().
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new immutable map on every call, keyed by the eight activity classes. Each value is
   * the provider of that activity's subcomponent factory. A duplicate key would make build()
   * throw.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
      getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    // The expected size of 8 matches the eight put() calls. The raw (Provider) casts let each
    // concretely typed factory provider go into a map typed for AndroidInjector.Factory.
    return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(8)
        .put(SignInActivity.class, (Provider) signInActivitySubcomponentFactoryProvider)
        .put(SplashActivity.class, (Provider) splashActivitySubcomponentFactoryProvider)
        .put(VerifyOtpActivity.class, (Provider) verifyOtpActivitySubcomponentFactoryProvider)
        .put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider)
        .put(OrderDetailActivity.class, (Provider) orderDetailActivitySubcomponentFactoryProvider)
        .put(DeliveryNoteActivity.class, (Provider) deliveryNoteActivitySubcomponentFactoryProvider)
        .put(HistoryDetailActivity.class, (Provider) historyDetailActivitySubcomponentFactoryProvider)
        .put(AttachmentActivity.class, (Provider) attachmentActivitySubcomponentFactoryProvider)
        .build();
  }

  /**
   * Wraps the class-keyed map in a dispatching injector. The second, empty map is the string-keyed
   * variant, so only the eight classes above can be dispatched. A new injector is made on each
   * call.
   */
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.<Object>newInstance(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
        ImmutableMap.of());
  }

  /**
   * Order matters here: each create() call captures the provider objects it is given at that
   * moment. Passing a field that has not been assigned yet would capture null and fail on the
   * first get(). Dependencies are therefore always assigned before their consumers.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final AppModule appModuleParam,
      final AppDbModule appDbModuleParam,
      final IOModule ioModuleParam,
      final Application applicationParam) {
    // Activity factory providers come first because they depend on nothing. Each get() returns a
    // new, stateless factory, and these factories reach the outer component's fields through the
    // enclosing instance.
    this.signInActivitySubcomponentFactoryProvider =
        new Provider<ActivityModule_ContributeSignInActivity$app_release.SignInActivitySubcomponent.
            Factory>() {
          @Override
          public ActivityModule_ContributeSignInActivity$app_release.SignInActivitySubcomponent
                  .Factory
              get() {
            return new SignInActivitySubcomponentFactory();
          }
        };
    this.splashActivitySubcomponentFactoryProvider =
        new Provider<ActivityModule_ContributeSplashActivity$app_release.SplashActivitySubcomponent.
            Factory>() {
          @Override
          public ActivityModule_ContributeSplashActivity$app_release.SplashActivitySubcomponent
                  .Factory
              get() {
            return new SplashActivitySubcomponentFactory();
          }
        };
    this.verifyOtpActivitySubcomponentFactoryProvider =
        new Provider<
            ActivityModule_ContributeVerifyOtpActivity$app_release.VerifyOtpActivitySubcomponent.
                Factory>() {
          @Override
          public ActivityModule_ContributeVerifyOtpActivity$app_release.VerifyOtpActivitySubcomponent
                  .Factory
              get() {
            return new VerifyOtpActivitySubcomponentFactory();
          }
        };
    this.mainActivitySubcomponentFactoryProvider =
        new Provider<ActivityModule_ContributeMainActivity$app_release.MainActivitySubcomponent.
            Factory>() {
          @Override
          public ActivityModule_ContributeMainActivity$app_release.MainActivitySubcomponent.Factory
              get() {
            return new MainActivitySubcomponentFactory();
          }
        };
    this.orderDetailActivitySubcomponentFactoryProvider =
        new Provider<
            ActivityModule_ContributeOrderDetailActivity$app_release.OrderDetailActivitySubcomponent
                .Factory>() {
          @Override
          public ActivityModule_ContributeOrderDetailActivity$app_release
                  .OrderDetailActivitySubcomponent.Factory
              get() {
            return new OrderDetailActivitySubcomponentFactory();
          }
        };
    this.deliveryNoteActivitySubcomponentFactoryProvider =
        new Provider<
            ActivityModule_ContributeDeliveryNoteActivity$app_release
                .DeliveryNoteActivitySubcomponent.Factory>() {
          @Override
          public ActivityModule_ContributeDeliveryNoteActivity$app_release
                  .DeliveryNoteActivitySubcomponent.Factory
              get() {
            return new DeliveryNoteActivitySubcomponentFactory();
          }
        };
    this.historyDetailActivitySubcomponentFactoryProvider =
        new Provider<
            ActivityModule_ContributeHistoryDetailActivity$app_release
                .HistoryDetailActivitySubcomponent.Factory>() {
          @Override
          public ActivityModule_ContributeHistoryDetailActivity$app_release
                  .HistoryDetailActivitySubcomponent.Factory
              get() {
            return new HistoryDetailActivitySubcomponentFactory();
          }
        };
    this.attachmentActivitySubcomponentFactoryProvider =
        new Provider<
            ActivityModule_ContributeAttachmentActivity$app_release.AttachmentActivitySubcomponent
                .Factory>() {
          @Override
          public ActivityModule_ContributeAttachmentActivity$app_release
                  .AttachmentActivitySubcomponent.Factory
              get() {
            return new AttachmentActivitySubcomponentFactory();
          }
        };
    // InstanceFactory simply returns the given Application object on every get(); it is not a lazy
    // provider.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // DoubleCheck builds the database on the first get() and returns that same object afterwards,
    // using locking so concurrent first calls still yield one instance.
    this.provideDatabaseProvider =
        DoubleCheck.provider(
            AppDbModule_ProvideDatabaseFactory.create(
                appDbModuleParam, applicationProvider));
    // Both DAOs below take the database provider assigned just above. Moving them before it would
    // capture null.
    this.provideUserDaoProvider =
        DoubleCheck.provider(
            AppDbModule_ProvideUserDaoFactory.create(appDbModuleParam, provideDatabaseProvider));
    this.provideSettingDaoProvider =
        DoubleCheck.provider(
            AppDbModule_ProvideSettingDaoFactory.create(
                appDbModuleParam, provideDatabaseProvider));
    // The logging interceptor has no graph dependencies, so it can be created early. The HTTP
    // client below needs it.
    this.provideLoggingInterceptorProvider =
        DoubleCheck.provider(IOModule_ProvideLoggingInterceptorFactory.create(ioModuleParam));
    // The authorization interceptor receives the user DAO, which is why the DAO providers are
    // assigned before the network providers.
    this.provideAuthorizationInterceptorProvider =
        DoubleCheck.provider(
            IOModule_ProvideAuthorizationInterceptorFactory.create(
                ioModuleParam, provideUserDaoProvider));
    // The client depends on both interceptor providers. Reordering it above either of them would
    // break the capture rule described at the top of initialize().
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            IOModule_ProvideOkHttpClientFactory.create(ioModuleParam, provideLoggingInterceptorProvider, provideAuthorizationInterceptorProvider));
    this.provideGsonProvider = DoubleCheck.provider(IOModule_ProvideGsonFactory.create(ioModuleParam));
    // The converter factory wraps the shared Gson provider, so it must follow it.
    this.provideGsonFactoryProvider =
        DoubleCheck.provider(IOModule_ProvideGsonFactoryFactory.create(ioModuleParam, provideGsonProvider));
    // The authenticator takes Gson, the HTTP client and the user DAO. All three are assigned
    // above, and Retrofit below consumes this provider.
    this.provideTokenAuthenticatorProvider =
        IOModule_ProvideTokenAuthenticatorFactory.create(ioModuleParam, provideGsonProvider, provideOkHttpClientProvider, provideUserDaoProvider);
    this.provideRxJavaFactoryProvider =
        DoubleCheck.provider(IOModule_ProvideRxJavaFactoryFactory.create(ioModuleParam));
    // Retrofit pulls together four providers, so all of them must already be set. Because it is
    // memoized, the module builds it once and every later request reuses it.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            IOModule_ProvideRetrofitFactory.create(
                ioModuleParam, provideOkHttpClientProvider, provideGsonFactoryProvider, provideTokenAuthenticatorProvider, provideRxJavaFactoryProvider));
    // The endpoint depends only on Retrofit. Every repository below needs it, so it is built
    // before any of them.
    this.provideEndpoint$app_releaseProvider =
        DoubleCheck.provider(
            IOModule_ProvideEndpoint$app_releaseFactory.create(ioModuleParam, provideRetrofitProvider));
    // The user repository combines local storage (user and setting DAOs) with the remote endpoint.
    // A single memoized instance backs every user-related use case.
    this.provideUserRepositoryImplProvider =
        DoubleCheck.provider(
            AppModule_ProvideUserRepositoryImplFactory.create(
                appModuleParam,
                provideUserDaoProvider,
                provideSettingDaoProvider,
                provideEndpoint$app_releaseProvider));
    // The memoized context comes from the Application, not from any activity, so holding it in
    // singletons does not tie them to a screen.
    this.provideContextProvider =
        DoubleCheck.provider(
            AppModule_ProvideContextFactory.create(appModuleParam, applicationProvider));
    // The order and history repositories both take the context and the endpoint and need no DAO.
    this.provideOrderRepositoryImplProvider =
        DoubleCheck.provider(
            AppModule_ProvideOrderRepositoryImplFactory.create(
                appModuleParam, provideContextProvider, provideEndpoint$app_releaseProvider));
    this.provideHistoryRepositoryImplProvider =
        DoubleCheck.provider(
            AppModule_ProvideHistoryRepositoryImplFactory.create(
                appModuleParam, provideContextProvider, provideEndpoint$app_releaseProvider));
    // The message DAO is assigned here, just before its only consumer in this graph, the message
    // repository.
    this.provideMessageDaoProvider =
        DoubleCheck.provider(
            AppDbModule_ProvideMessageDaoFactory.create(
                appDbModuleParam, provideDatabaseProvider));
    // The message repository mixes the remote endpoint with the message DAO. GetMessages and
    // GetMessageByCode below both use it.
    this.provideMessageRepositoryImplProvider =
        DoubleCheck.provider(
            AppModule_ProvideMessageRepositoryImplFactory.create(
                appModuleParam, provideEndpoint$app_releaseProvider, provideMessageDaoProvider));
    // Use-case factories wrap repository providers. Each use-case get() returns a new object that
    // holds the shared repository.
    this.loginUseCaseProvider = LoginUseCase_Factory.create(provideUserRepositoryImplProvider);
    this.getMessagesUseCaseProvider =
        GetMessagesUseCase_Factory.create(provideMessageRepositoryImplProvider);
    this.getMessageByCodeUseCaseProvider =
        GetMessageByCodeUseCase_Factory.create(provideMessageRepositoryImplProvider);
    // The sign-in view model needs login plus both message lookups, so the three use-case
    // providers above must exist first.
    this.signInViewModelProvider =
        SignInViewModel_Factory.create(
            provideContextProvider,
            loginUseCaseProvider,
            getMessagesUseCaseProvider,
            getMessageByCodeUseCaseProvider);
    this.verifyOtpUseCaseProvider =
        VerifyOtpUseCase_Factory.create(provideUserRepositoryImplProvider);
    this.getOrdersUseCaseProvider =
        GetOrdersUseCase_Factory.create(provideOrderRepositoryImplProvider);
    // OTP verification reuses the login use case and also loads orders, which requires the orders
    // use case defined just above.
    this.verifyOtpViewModelProvider =
        VerifyOtpViewModel_Factory.create(
            provideContextProvider,
            verifyOtpUseCaseProvider,
            loginUseCaseProvider,
            getMessageByCodeUseCaseProvider,
            getOrdersUseCaseProvider);
    // The splash view model takes the user repository provider directly, alongside the orders use
    // case, rather than going through a user use case.
    this.splashViewModelProvider =
        SplashViewModel_Factory.create(
            provideUserRepositoryImplProvider, getOrdersUseCaseProvider);
    this.logoutUseCaseProvider = LogoutUseCase_Factory.create(provideUserRepositoryImplProvider);
    this.getUserUseCaseProvider = GetUserUseCase_Factory.create(provideUserRepositoryImplProvider);
    this.getSettingsUseCaseProvider =
        GetSettingsUseCase_Factory.create(provideUserRepositoryImplProvider);
    this.putDriverStatusUseCaseProvider =
        PutDriverStatusUseCase_Factory.create(provideOrderRepositoryImplProvider);
    this.postSendTokenUseCaseProvider =
        PostSendTokenUseCase_Factory.create(provideUserRepositoryImplProvider);
    this.enableNotificationUseCaseProvider =
        EnableNotificationUseCase_Factory.create(provideUserRepositoryImplProvider);
    // The main view model has the widest set of inputs, nine providers, covering logout, user and
    // settings reads, driver status, messages, push-token upload and notification enabling.
    this.mainViewModelProvider =
        MainViewModel_Factory.create(
            provideContextProvider,
            logoutUseCaseProvider,
            getUserUseCaseProvider,
            getSettingsUseCaseProvider,
            putDriverStatusUseCaseProvider,
            getMessagesUseCaseProvider,
            getMessageByCodeUseCaseProvider,
            postSendTokenUseCaseProvider,
            enableNotificationUseCaseProvider);
    this.ordersViewModelProvider =
        OrdersViewModel_Factory.create(
            provideContextProvider, getOrdersUseCaseProvider, getMessageByCodeUseCaseProvider);
    // The chat view model depends only on the context.
    this.chatViewModelProvider = ChatViewModel_Factory.create(provideContextProvider);
    this.startOrderUseCaseProvider =
        StartOrderUseCase_Factory.create(provideOrderRepositoryImplProvider);
    this.getRequirementDeliveryUseCaseProvider =
        GetRequirementDeliveryUseCase_Factory.create(provideOrderRepositoryImplProvider);
    // The order-detail view model combines starting an order, driver status, message lookup and
    // delivery requirements. It shares the requirement use-case provider with the complete-order
    // view model.
    this.orderDetailViewModelProvider =
        OrderDetailViewModel_Factory.create(
            provideContextProvider,
            startOrderUseCaseProvider,
            putDriverStatusUseCaseProvider,
            getMessageByCodeUseCaseProvider,
            getRequirementDeliveryUseCaseProvider);
    this.putSettingsUseCaseProvider =
        PutSettingsUseCase_Factory.create(provideUserRepositoryImplProvider);
    // The settings view model reads and writes settings through GetSettings and PutSettings, both
    // backed by the shared user repository.
    this.settingsViewModelProvider =
        SettingsViewModel_Factory.create(
            provideContextProvider,
            getUserUseCaseProvider,
            getSettingsUseCaseProvider,
            putSettingsUseCaseProvider,
            getMessageByCodeUseCaseProvider);
    // The performance view model depends only on the context, as do the signature, delivery-note
    // and attachment view models below.
    this.performanceViewModelProvider = PerformanceViewModel_Factory.create(provideContextProvider);
    // The maps view model takes the same three inputs as the orders view model, context, orders
    // and message lookup, as two separate provider chains.
    this.mapsViewModelProvider =
        MapsViewModel_Factory.create(
            provideContextProvider, getOrdersUseCaseProvider, getMessageByCodeUseCaseProvider);
    // The only use case backed by the history repository.
    this.getHistoryUseCaseProvider =
        GetHistoryUseCase_Factory.create(provideHistoryRepositoryImplProvider);
    this.historyViewModelProvider =
        HistoryViewModel_Factory.create(
            provideContextProvider, getHistoryUseCaseProvider, getMessageByCodeUseCaseProvider);
    this.getFailureReasonsUseCaseProvider =
        GetFailureReasonsUseCase_Factory.create(provideOrderRepositoryImplProvider);
    this.completeOrderUseCaseProvider =
        CompleteOrderUseCase_Factory.create(provideOrderRepositoryImplProvider);
    this.failureOrderUseCaseProvider =
        FailureOrderUseCase_Factory.create(provideOrderRepositoryImplProvider);
    // The complete-order view model takes seven providers, including success and failure paths for
    // an order and the list of failure reasons, all from the order repository.
    this.completeOrderViewModelProvider =
        CompleteOrderViewModel_Factory.create(
            provideContextProvider,
            getFailureReasonsUseCaseProvider,
            getRequirementDeliveryUseCaseProvider,
            completeOrderUseCaseProvider,
            failureOrderUseCaseProvider,
            putDriverStatusUseCaseProvider,
            getMessageByCodeUseCaseProvider);
    this.signatureViewModelProvider = SignatureViewModel_Factory.create(provideContextProvider);
    this.deliveryNoteViewModelProvider =
        DeliveryNoteViewModel_Factory.create(provideContextProvider);
    // Despite feeding the history-detail screen, the download-requirement use case is backed by
    // the order repository, not the history repository.
    this.getDownloadRequirementUseCaseProvider =
        GetDownloadRequirementUseCase_Factory.create(provideOrderRepositoryImplProvider);
    this.historyDetailViewModelProvider =
        HistoryDetailViewModel_Factory.create(
            provideContextProvider,
            getDownloadRequirementUseCaseProvider,
            getMessageByCodeUseCaseProvider);
    // The single-order view model covers driver status and message lookup only.
    this.orderViewModelProvider =
        OrderViewModel_Factory.create(
            provideContextProvider, putDriverStatusUseCaseProvider, getMessageByCodeUseCaseProvider);
    this.attachmentViewModelProvider = AttachmentViewModel_Factory.create(provideContextProvider);
    // The capacity of 17 equals the number of put() calls. Keys are view-model classes, and values
    // are the unmemoized providers, so each lookup through this map can build a fresh view model.
    // A new view-model class must be added here to be reachable from the factory.
    this.mapOfClassOfAndProviderOfViewModelProvider =
        MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(17)
            .put(SignInViewModel.class, (Provider) signInViewModelProvider)
            .put(VerifyOtpViewModel.class, (Provider) verifyOtpViewModelProvider)
            .put(SplashViewModel.class, (Provider) splashViewModelProvider)
            .put(MainViewModel.class, (Provider) mainViewModelProvider)
            .put(OrdersViewModel.class, (Provider) ordersViewModelProvider)
            .put(ChatViewModel.class, (Provider) chatViewModelProvider)
            .put(OrderDetailViewModel.class, (Provider) orderDetailViewModelProvider)
            .put(SettingsViewModel.class, (Provider) settingsViewModelProvider)
            .put(PerformanceViewModel.class, (Provider) performanceViewModelProvider)
            .put(MapsViewModel.class, (Provider) mapsViewModelProvider)
            .put(HistoryViewModel.class, (Provider) historyViewModelProvider)
            .put(CompleteOrderViewModel.class, (Provider) completeOrderViewModelProvider)
            .put(SignatureViewModel.class, (Provider) signatureViewModelProvider)
            .put(DeliveryNoteViewModel.class, (Provider) deliveryNoteViewModelProvider)
            .put(HistoryDetailViewModel.class, (Provider) historyDetailViewModelProvider)
            .put(OrderViewModel.class, (Provider) orderViewModelProvider)
            .put(AttachmentViewModel.class, (Provider) attachmentViewModelProvider)
            .build();
    // Assigned last because it consumes the finished map provider. Being memoized, one factory
    // instance is injected into every screen.
    this.appViewModelFactoryProvider =
        DoubleCheck.provider(
            AppViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  /**
   * Installs the activity-level dispatching injector on the application. This is the path through
   * which every activity subcomponent factory is reached.
   */
  @Override
  public void inject(DaggerApplication daggerApplication) {
    injectDaggerApplication(daggerApplication);
  }

  /**
   * Returns the same memoized repository object that the use cases hold, so state kept in it is
   * shared with the screens.
   */
  @Override
  public UserRepositoryImpl exposeUserRepositoryImpl() {
    return provideUserRepositoryImplProvider.get();
  }

  @Override
  public OrderRepositoryImpl exposeOrderRepositoryImpl() {
    return provideOrderRepositoryImplProvider.get();
  }

  @Override
  public HistoryRepositoryImpl exposeHistoryRepositoryImpl() {
    return provideHistoryRepositoryImplProvider.get();
  }

  @Override
  public MessageRepositoryImpl exposeMessageRepositoryImpl() {
    return provideMessageRepositoryImplProvider.get();
  }

  /**
   * Returns the memoized application-derived context, the same object injected into the view
   * models.
   */
  @Override
  public Context getApplicationContext() {
    return provideContextProvider.get();
  }

  /**
   * Builds a new dispatching injector from the eight-entry activity map and sets it as the
   * application's androidInjector through its members injector.
   */
  private DaggerApplication injectDaggerApplication(DaggerApplication instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(
        instance, getDispatchingAndroidInjectorOfObject());
    return instance;
  }

  /**
   * Rejects a null activity with NullPointerException before building anything. Each create()
   * returns a new subcomponent.
   */
  private final class SignInActivitySubcomponentFactory
      implements ActivityModule_ContributeSignInActivity$app_release.SignInActivitySubcomponent.
          Factory {
    @Override
    public ActivityModule_ContributeSignInActivity$app_release.SignInActivitySubcomponent create(
        SignInActivity activity) {
      if (activity == null) {
        throw new NullPointerException();
      }
      return new SignInActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Keeps no reference to the activity it was created for. It only supplies the shared view-model
   * factory when inject() runs.
   */
  private final class SignInActivitySubcomponentImpl
      implements ActivityModule_ContributeSignInActivity$app_release.SignInActivitySubcomponent {
    private SignInActivitySubcomponentImpl(SignInActivity activity) {}

    @Override
    public void inject(SignInActivity activity) {
      injectSignInActivity(activity);
    }

    /**
     * Sets the activity's view-model factory to the memoized instance from the enclosing
     * component.
     */
    private SignInActivity injectSignInActivity(SignInActivity instance) {
      SignInActivity_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.appViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Same shape as the sign-in factory: a null check, then a new subcomponent per call.
   */
  private final class SplashActivitySubcomponentFactory
      implements ActivityModule_ContributeSplashActivity$app_release.SplashActivitySubcomponent
          .Factory {
    @Override
    public ActivityModule_ContributeSplashActivity$app_release.SplashActivitySubcomponent create(
        SplashActivity activity) {
      if (activity == null) {
        throw new NullPointerException();
      }
      return new SplashActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Injects only the view-model factory into the splash activity.
   */
  private final class SplashActivitySubcomponentImpl
      implements ActivityModule_ContributeSplashActivity$app_release.SplashActivitySubcomponent {
    private SplashActivitySubcomponentImpl(SplashActivity activity) {}

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
      SplashActivity_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.appViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Null-checks the OTP activity, then returns a new subcomponent.
   */
  private final class VerifyOtpActivitySubcomponentFactory
      implements ActivityModule_ContributeVerifyOtpActivity$app_release.VerifyOtpActivitySubcomponent
          .Factory {
    @Override
    public ActivityModule_ContributeVerifyOtpActivity$app_release.VerifyOtpActivitySubcomponent
        create(VerifyOtpActivity activity) {
      if (activity == null) {
        throw new NullPointerException();
      }
      return new VerifyOtpActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Injects only the shared view-model factory.
   */
  private final class VerifyOtpActivitySubcomponentImpl
      implements ActivityModule_ContributeVerifyOtpActivity$app_release.VerifyOtpActivitySubcomponent {
    private VerifyOtpActivitySubcomponentImpl(VerifyOtpActivity activity) {}

    @Override
    public void inject(VerifyOtpActivity activity) {
      injectVerifyOtpActivity(activity);
    }

    private VerifyOtpActivity injectVerifyOtpActivity(VerifyOtpActivity instance) {
      VerifyOtpActivity_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.appViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Null-checks the main activity. Unlike most activity factories, the subcomponent it returns
   * also carries fragment injection.
   */
  private final class MainActivitySubcomponentFactory
      implements ActivityModule_ContributeMainActivity$app_release.MainActivitySubcomponent
          .Factory {
    @Override
    public ActivityModule_ContributeMainActivity$app_release.MainActivitySubcomponent create(
        MainActivity activity) {
      if (activity == null) {
        throw new NullPointerException();
      }
      return new MainActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Owns seven fragment factory providers. The main activity's fragments are injected through
   * these rather than through the application's injector.
   */
  private final class MainActivitySubcomponentImpl
      implements ActivityModule_ContributeMainActivity$app_release.MainActivitySubcomponent {
    private Provider<OrdersFragmentProviders_ProvideOrdersFragmentFactory$app_release.
            OrdersFragmentSubcomponent.Factory>
        ordersFragmentSubcomponentFactoryProvider;

    private Provider<ChatFragmentProviders_ProvideChatFragmentFactory$app_release.
            ChatFragmentSubcomponent.Factory>
        chatFragmentSubcomponentFactoryProvider;

    private Provider<SettingsFragmentProviders_ProvideSettingsFragmentFactory$app_release.
            SettingsFragmentSubcomponent.Factory>
        settingsFragmentSubcomponentFactoryProvider;

    private Provider<PerformanceFragmentProviders_ProvidePerformanceFragmentFactory$app_release.
            PerformanceFragmentSubcomponent.Factory>
        performanceFragmentSubcomponentFactoryProvider;

    private Provider<HistoryFragmentProviders_ProvideHistoryFragmentFactory$app_release.
            HistoryFragmentSubcomponent.Factory>
        historyFragmentSubcomponentFactoryProvider;

    private Provider<MapsFragmentProviders_ProvideMapsFragmentFactory$app_release.
            MapsFragmentSubcomponent.Factory>
        mapsFragmentSubcomponentFactoryProvider;

    private Provider<OrderFragmentProviders_ProvideOrderFragmentFactory$app_release.
            OrderFragmentSubcomponent.Factory>
        orderFragmentSubcomponentFactoryProvider;

    /**
     * Assigns the fragment factory providers before the subcomponent is returned, so they are set
     * before inject() can build the fragment map.
     */
    private MainActivitySubcomponentImpl(MainActivity activity) {
      initialize(activity);
    }

    /**
     * Fifteen entries: the eight activity factories read from the enclosing component, plus the
     * seven fragment factories owned here. It is built anew on each call.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(
              15)
          .put(SignInActivity.class, (Provider) signInActivitySubcomponentFactoryProvider)
          .put(SplashActivity.class, (Provider) splashActivitySubcomponentFactoryProvider)
          .put(VerifyOtpActivity.class, (Provider) verifyOtpActivitySubcomponentFactoryProvider)
          .put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider)
          .put(OrderDetailActivity.class, (Provider) orderDetailActivitySubcomponentFactoryProvider)
          .put(DeliveryNoteActivity.class, (Provider) deliveryNoteActivitySubcomponentFactoryProvider)
          .put(HistoryDetailActivity.class, (Provider) historyDetailActivitySubcomponentFactoryProvider)
          .put(AttachmentActivity.class, (Provider) attachmentActivitySubcomponentFactoryProvider)
          .put(OrdersFragment.class, (Provider) ordersFragmentSubcomponentFactoryProvider)
          .put(ChatFragment.class, (Provider) chatFragmentSubcomponentFactoryProvider)
          .put(SettingsFragment.class, (Provider) settingsFragmentSubcomponentFactoryProvider)
          .put(PerformanceFragment.class, (Provider) performanceFragmentSubcomponentFactoryProvider)
          .put(HistoryFragment.class, (Provider) historyFragmentSubcomponentFactoryProvider)
          .put(MapsFragment.class, (Provider) mapsFragmentSubcomponentFactoryProvider)
          .put(OrderFragment.class, (Provider) orderFragmentSubcomponentFactoryProvider)
          .build();
    }

    /**
     * Gives the main activity a Fragment-typed dispatching injector over the fifteen-entry map.
     * The string-keyed map is again empty.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<Fragment>newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
          ImmutableMap.of());
    }

    /**
     * Each anonymous provider returns a new, stateless fragment factory per get(). They depend on
     * nothing, so their order does not matter.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MainActivity activity) {
      this.ordersFragmentSubcomponentFactoryProvider =
          new Provider<OrdersFragmentProviders_ProvideOrdersFragmentFactory$app_release.
              OrdersFragmentSubcomponent.Factory>() {
            @Override
            public OrdersFragmentProviders_ProvideOrdersFragmentFactory$app_release.
                OrdersFragmentSubcomponent.Factory
                get() {
              return new OrdersFragmentSubcomponentFactory();
            }
          };
      this.chatFragmentSubcomponentFactoryProvider =
          new Provider<ChatFragmentProviders_ProvideChatFragmentFactory$app_release.
              ChatFragmentSubcomponent.Factory>() {
            @Override
            public ChatFragmentProviders_ProvideChatFragmentFactory$app_release.
                ChatFragmentSubcomponent.Factory
                get() {
              return new ChatFragmentSubcomponentFactory();
            }
          };
      this.settingsFragmentSubcomponentFactoryProvider =
          new Provider<SettingsFragmentProviders_ProvideSettingsFragmentFactory$app_release.
              SettingsFragmentSubcomponent.Factory>() {
            @Override
            public SettingsFragmentProviders_ProvideSettingsFragmentFactory$app_release.
                SettingsFragmentSubcomponent.Factory
                get() {
              return new SettingsFragmentSubcomponentFactory();
            }
          };
      this.performanceFragmentSubcomponentFactoryProvider =
          new Provider<PerformanceFragmentProviders_ProvidePerformanceFragmentFactory$app_release.
              PerformanceFragmentSubcomponent.Factory>() {
            @Override
            public PerformanceFragmentProviders_ProvidePerformanceFragmentFactory$app_release.
                PerformanceFragmentSubcomponent.Factory
                get() {
              return new PerformanceFragmentSubcomponentFactory();
            }
          };
      this.historyFragmentSubcomponentFactoryProvider =
          new Provider<HistoryFragmentProviders_ProvideHistoryFragmentFactory$app_release.
              HistoryFragmentSubcomponent.Factory>() {
            @Override
            public HistoryFragmentProviders_ProvideHistoryFragmentFactory$app_release.
                HistoryFragmentSubcomponent.Factory
                get() {
              return new HistoryFragmentSubcomponentFactory();
            }
          };
      this.mapsFragmentSubcomponentFactoryProvider =
          new Provider<MapsFragmentProviders_ProvideMapsFragmentFactory$app_release.
              MapsFragmentSubcomponent.Factory>() {
            @Override
            public MapsFragmentProviders_ProvideMapsFragmentFactory$app_release.
                MapsFragmentSubcomponent.Factory
                get() {
              return new MapsFragmentSubcomponentFactory();
            }
          };
      this.orderFragmentSubcomponentFactoryProvider =
          new Provider<OrderFragmentProviders_ProvideOrderFragmentFactory$app_release.
              OrderFragmentSubcomponent.Factory>() {
            @Override
            public OrderFragmentProviders_ProvideOrderFragmentFactory$app_release.
                OrderFragmentSubcomponent.Factory
                get() {
              return new OrderFragmentSubcomponentFactory();
            }
          };
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * Sets two members, the shared view-model factory and a fresh fragment dispatching injector,
     * which the activity can use to inject its fragments.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.appViewModelFactoryProvider.get());
      MainActivity_MembersInjector.injectDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * Null-checks the orders fragment and returns a new subcomponent for it.
     */
    private final class OrdersFragmentSubcomponentFactory
        implements OrdersFragmentProviders_ProvideOrdersFragmentFactory$app_release.
            OrdersFragmentSubcomponent.Factory {
      @Override
      public OrdersFragmentProviders_ProvideOrdersFragmentFactory$app_release.
          OrdersFragmentSubcomponent create(OrdersFragment fragment) {
        if (fragment == null) {
          throw new NullPointerException();
        }
        return new OrdersFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Injects the shared view-model factory into the orders fragment and nothing else.
     */
    private final class OrdersFragmentSubcomponentImpl
        implements OrdersFragmentProviders_ProvideOrdersFragmentFactory$app_release.
            OrdersFragmentSubcomponent {
      private OrdersFragmentSubcomponentImpl(OrdersFragment fragment) {}

      @Override
      public void inject(OrdersFragment fragment) {
        injectOrdersFragment(fragment);
      }

      private OrdersFragment injectOrdersFragment(OrdersFragment instance) {
        OrdersFragment_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.appViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Null-checks the chat fragment before creating its subcomponent.
     */
    private final class ChatFragmentSubcomponentFactory
        implements ChatFragmentProviders_ProvideChatFragmentFactory$app_release.ChatFragmentSubcomponent
            .Factory {
      @Override
      public ChatFragmentProviders_ProvideChatFragmentFactory$app_release.ChatFragmentSubcomponent
          create(ChatFragment fragment) {
        if (fragment == null) {
          throw new NullPointerException();
        }
        return new ChatFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * inject() on this subcomponent sets no members on the chat fragment.
     */
    private final class ChatFragmentSubcomponentImpl
        implements ChatFragmentProviders_ProvideChatFragmentFactory$app_release.ChatFragmentSubcomponent {
      private ChatFragmentSubcomponentImpl(ChatFragment fragment) {}

      @Override
      public void inject(ChatFragment fragment) {}
    }

    /**
     * Null-checks the settings fragment, then returns a new subcomponent.
     */
    private final class SettingsFragmentSubcomponentFactory
        implements SettingsFragmentProviders_ProvideSettingsFragmentFactory$app_release.
            SettingsFragmentSubcomponent.Factory {
      @Override
      public SettingsFragmentProviders_ProvideSettingsFragmentFactory$app_release.
          SettingsFragmentSubcomponent create(SettingsFragment fragment) {
        if (fragment == null) {
          throw new NullPointerException();
        }
        return new SettingsFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Supplies the settings fragment with the shared view-model factory.
     */
    private final class SettingsFragmentSubcomponentImpl
        implements SettingsFragmentProviders_ProvideSettingsFragmentFactory$app_release.
            SettingsFragmentSubcomponent {
      private SettingsFragmentSubcomponentImpl(SettingsFragment fragment) {}

      @Override
      public void inject(SettingsFragment fragment) {
        injectSettingsFragment(fragment);
      }

      private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
        SettingsFragment_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.appViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Null-checks the performance fragment, then returns a new subcomponent.
     */
    private final class PerformanceFragmentSubcomponentFactory
        implements PerformanceFragmentProviders_ProvidePerformanceFragmentFactory$app_release.
            PerformanceFragmentSubcomponent.Factory {
      @Override
      public PerformanceFragmentProviders_ProvidePerformanceFragmentFactory$app_release.
          PerformanceFragmentSubcomponent create(PerformanceFragment fragment) {
        if (fragment == null) {
          throw new NullPointerException();
        }
        return new PerformanceFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Supplies the performance fragment with the shared view-model factory.
     */
    private final class PerformanceFragmentSubcomponentImpl
        implements PerformanceFragmentProviders_ProvidePerformanceFragmentFactory$app_release.
            PerformanceFragmentSubcomponent {
      private PerformanceFragmentSubcomponentImpl(PerformanceFragment fragment) {}

      @Override
      public void inject(PerformanceFragment fragment) {
        injectPerformanceFragment(fragment);
      }

      private PerformanceFragment injectPerformanceFragment(PerformanceFragment instance) {
        PerformanceFragment_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.appViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Null-checks the history fragment, then returns a new subcomponent.
     */
    private final class HistoryFragmentSubcomponentFactory
        implements HistoryFragmentProviders_ProvideHistoryFragmentFactory$app_release.
            HistoryFragmentSubcomponent.Factory {
      @Override
      public HistoryFragmentProviders_ProvideHistoryFragmentFactory$app_release.
          HistoryFragmentSubcomponent create(HistoryFragment fragment) {
        if (fragment == null) {
          throw new NullPointerException();
        }
        return new HistoryFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Supplies the history fragment with the shared view-model factory.
     */
    private final class HistoryFragmentSubcomponentImpl
        implements HistoryFragmentProviders_ProvideHistoryFragmentFactory$app_release.
            HistoryFragmentSubcomponent {
      private HistoryFragmentSubcomponentImpl(HistoryFragment fragment) {}

      @Override
      public void inject(HistoryFragment fragment) {
        injectHistoryFragment(fragment);
      }

      private HistoryFragment injectHistoryFragment(HistoryFragment instance) {
        HistoryFragment_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.appViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Null-checks the maps fragment, then returns a new subcomponent.
     */
    private final class MapsFragmentSubcomponentFactory
        implements MapsFragmentProviders_ProvideMapsFragmentFactory$app_release.MapsFragmentSubcomponent
            .Factory {
      @Override
      public MapsFragmentProviders_ProvideMapsFragmentFactory$app_release.MapsFragmentSubcomponent
          create(MapsFragment fragment) {
        if (fragment == null) {
          throw new NullPointerException();
        }
        return new MapsFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Supplies the maps fragment with the shared view-model factory.
     */
    private final class MapsFragmentSubcomponentImpl
        implements MapsFragmentProviders_ProvideMapsFragmentFactory$app_release.MapsFragmentSubcomponent {
      private MapsFragmentSubcomponentImpl(MapsFragment fragment) {}

      @Override
      public void inject(MapsFragment fragment) {
        injectMapsFragment(fragment);
      }

      private MapsFragment injectMapsFragment(MapsFragment instance) {
        MapsFragment_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.appViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Null-checks the single-order fragment, then returns a new subcomponent.
     */
    private final class OrderFragmentSubcomponentFactory
        implements OrderFragmentProviders_ProvideOrderFragmentFactory$app_release.
            OrderFragmentSubcomponent.Factory {
      @Override
      public OrderFragmentProviders_ProvideOrderFragmentFactory$app_release.
          OrderFragmentSubcomponent create(OrderFragment fragment) {
        if (fragment == null) {
          throw new NullPointerException();
        }
        return new OrderFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Supplies the single-order fragment with the shared view-model factory.
     */
    private final class OrderFragmentSubcomponentImpl
        implements OrderFragmentProviders_ProvideOrderFragmentFactory$app_release.
            OrderFragmentSubcomponent {
      private OrderFragmentSubcomponentImpl(OrderFragment fragment) {}

      @Override
      public void inject(OrderFragment fragment) {
        injectOrderFragment(fragment);
      }

      private OrderFragment injectOrderFragment(OrderFragment instance) {
        OrderFragment_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.appViewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Null-checks the order-detail activity and returns a subcomponent that also handles its two
   * fragments.
   */
  private final class OrderDetailActivitySubcomponentFactory
      implements ActivityModule_ContributeOrderDetailActivity$app_release.OrderDetailActivitySubcomponent
          .Factory {
    @Override
    public ActivityModule_ContributeOrderDetailActivity$app_release.OrderDetailActivitySubcomponent
        create(OrderDetailActivity activity) {
      if (activity == null) {
        throw new NullPointerException();
      }
      return new OrderDetailActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Owns the complete-order and signature fragment factory providers, so those fragments are
   * injected only when hosted by an activity whose map contains them.
   */
  private final class OrderDetailActivitySubcomponentImpl
      implements ActivityModule_ContributeOrderDetailActivity$app_release.OrderDetailActivitySubcomponent {
    private Provider<CompleteOrderFragmentProviders_ProvideCompleteOrderFragmentFactory$app_release.
            CompleteOrderFragmentSubcomponent.Factory>
        completeOrderFragmentSubcomponentFactoryProvider;

    private Provider<SignatureFragmentProviders_ProvideSignatureFragmentFactory$app_release.
            SignatureFragmentSubcomponent.Factory>
        signatureFragmentSubcomponentFactoryProvider;

    private OrderDetailActivitySubcomponentImpl(OrderDetailActivity activity) {
      initialize(activity);
    }

    /**
     * Ten entries: the eight activity factories plus the complete-order and signature fragment
     * factories held by this subcomponent.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(
              10)
          .put(SignInActivity.class, (Provider) signInActivitySubcomponentFactoryProvider)
          .put(SplashActivity.class, (Provider) splashActivitySubcomponentFactoryProvider)
          .put(VerifyOtpActivity.class, (Provider) verifyOtpActivitySubcomponentFactoryProvider)
          .put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider)
          .put(OrderDetailActivity.class, (Provider) orderDetailActivitySubcomponentFactoryProvider)
          .put(DeliveryNoteActivity.class, (Provider) deliveryNoteActivitySubcomponentFactoryProvider)
          .put(HistoryDetailActivity.class, (Provider) historyDetailActivitySubcomponentFactoryProvider)
          .put(AttachmentActivity.class, (Provider) attachmentActivitySubcomponentFactoryProvider)
          .put(CompleteOrderFragment.class, (Provider) completeOrderFragmentSubcomponentFactoryProvider)
          .put(SignatureFragment.class, (Provider) signatureFragmentSubcomponentFactoryProvider)
          .build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<Fragment>newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
          ImmutableMap.of());
    }

    /**
     * Assigns the two fragment factory providers. Each get() returns a new factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final OrderDetailActivity activity) {
      this.completeOrderFragmentSubcomponentFactoryProvider =
          new Provider<
              CompleteOrderFragmentProviders_ProvideCompleteOrderFragmentFactory$app_release.
                  CompleteOrderFragmentSubcomponent.Factory>() {
            @Override
            public CompleteOrderFragmentProviders_ProvideCompleteOrderFragmentFactory$app_release.
                CompleteOrderFragmentSubcomponent.Factory
                get() {
              return new CompleteOrderFragmentSubcomponentFactory();
            }
          };
      this.signatureFragmentSubcomponentFactoryProvider =
          new Provider<SignatureFragmentProviders_ProvideSignatureFragmentFactory$app_release.
              SignatureFragmentSubcomponent.Factory>() {
            @Override
            public SignatureFragmentProviders_ProvideSignatureFragmentFactory$app_release.
                SignatureFragmentSubcomponent.Factory
                get() {
              return new SignatureFragmentSubcomponentFactory();
            }
          };
    }

    @Override
    public void inject(OrderDetailActivity activity) {
      injectOrderDetailActivity(activity);
    }

    /**
     * Sets the fragment dispatching injector first and the view-model factory second. Both are set
     * before the activity is returned.
     */
    private OrderDetailActivity injectOrderDetailActivity(OrderDetailActivity instance) {
      OrderDetailActivity_MembersInjector.injectDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      OrderDetailActivity_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.appViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * These fragment factory and subcomponent classes exist separately inside each hosting
     * activity's subcomponent, but all of them hand out the same outer view-model factory.
     */
    private final class CompleteOrderFragmentSubcomponentFactory
        implements CompleteOrderFragmentProviders_ProvideCompleteOrderFragmentFactory$app_release.
            CompleteOrderFragmentSubcomponent.Factory {
      @Override
      public CompleteOrderFragmentProviders_ProvideCompleteOrderFragmentFactory$app_release.
          CompleteOrderFragmentSubcomponent create(CompleteOrderFragment fragment) {
        if (fragment == null) {
          throw new NullPointerException();
        }
        return new CompleteOrderFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Injects only the shared view-model factory into the complete-order fragment.
     */
    private final class CompleteOrderFragmentSubcomponentImpl
        implements CompleteOrderFragmentProviders_ProvideCompleteOrderFragmentFactory$app_release.
            CompleteOrderFragmentSubcomponent {
      private CompleteOrderFragmentSubcomponentImpl(CompleteOrderFragment fragment) {}

      @Override
      public void inject(CompleteOrderFragment fragment) {
        injectCompleteOrderFragment(fragment);
      }

      private CompleteOrderFragment injectCompleteOrderFragment(CompleteOrderFragment instance) {
        CompleteOrderFragment_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.appViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Null-checks the signature fragment, then returns a new subcomponent.
     */
    private final class SignatureFragmentSubcomponentFactory
        implements SignatureFragmentProviders_ProvideSignatureFragmentFactory$app_release.
            SignatureFragmentSubcomponent.Factory {
      @Override
      public SignatureFragmentProviders_ProvideSignatureFragmentFactory$app_release.
          SignatureFragmentSubcomponent create(SignatureFragment fragment) {
        if (fragment == null) {
          throw new NullPointerException();
        }
        return new SignatureFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Injects only the shared view-model factory into the signature fragment.
     */
    private final class SignatureFragmentSubcomponentImpl
        implements SignatureFragmentProviders_ProvideSignatureFragmentFactory$app_release.
            SignatureFragmentSubcomponent {
      private SignatureFragmentSubcomponentImpl(SignatureFragment fragment) {}

      @Override
      public void inject(SignatureFragment fragment) {
        injectSignatureFragment(fragment);
      }

      private SignatureFragment injectSignatureFragment(SignatureFragment instance) {
        SignatureFragment_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.appViewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Null-checks the delivery-note activity. Its subcomponent mirrors the order-detail one and
   * hosts the same two fragment types.
   */
  private final class DeliveryNoteActivitySubcomponentFactory
      implements ActivityModule_ContributeDeliveryNoteActivity$app_release
          .DeliveryNoteActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeDeliveryNoteActivity$app_release.DeliveryNoteActivitySubcomponent
        create(DeliveryNoteActivity activity) {
      if (activity == null) {
        throw new NullPointerException();
      }
      return new DeliveryNoteActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Holds its own complete-order and signature fragment factory providers, independent of those in
   * the order-detail subcomponent.
   */
  private final class DeliveryNoteActivitySubcomponentImpl
      implements ActivityModule_ContributeDeliveryNoteActivity$app_release
          .DeliveryNoteActivitySubcomponent {
    private Provider<CompleteOrderFragmentProviders_ProvideCompleteOrderFragmentFactory$app_release.
            CompleteOrderFragmentSubcomponent.Factory>
        completeOrderFragmentSubcomponentFactoryProvider;

    private Provider<SignatureFragmentProviders_ProvideSignatureFragmentFactory$app_release.
            SignatureFragmentSubcomponent.Factory>
        signatureFragmentSubcomponentFactoryProvider;

    private DeliveryNoteActivitySubcomponentImpl(DeliveryNoteActivity activity) {
      initialize(activity);
    }

    /**
     * The same ten keys as the order-detail map, but the two fragment values point at this
     * subcomponent's own providers.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(
              10)
          .put(SignInActivity.class, (Provider) signInActivitySubcomponentFactoryProvider)
          .put(SplashActivity.class, (Provider) splashActivitySubcomponentFactoryProvider)
          .put(VerifyOtpActivity.class, (Provider) verifyOtpActivitySubcomponentFactoryProvider)
          .put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider)
          .put(OrderDetailActivity.class, (Provider) orderDetailActivitySubcomponentFactoryProvider)
          .put(DeliveryNoteActivity.class, (Provider) deliveryNoteActivitySubcomponentFactoryProvider)
          .put(HistoryDetailActivity.class, (Provider) historyDetailActivitySubcomponentFactoryProvider)
          .put(AttachmentActivity.class, (Provider) attachmentActivitySubcomponentFactoryProvider)
          .put(CompleteOrderFragment.class, (Provider) completeOrderFragmentSubcomponentFactoryProvider)
          .put(SignatureFragment.class, (Provider) signatureFragmentSubcomponentFactoryProvider)
          .build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<Fragment>newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
          ImmutableMap.of());
    }

    /**
     * Assigns the two fragment factory providers before any map is built.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final DeliveryNoteActivity activity) {
      this.completeOrderFragmentSubcomponentFactoryProvider =
          new Provider<
              CompleteOrderFragmentProviders_ProvideCompleteOrderFragmentFactory$app_release.
                  CompleteOrderFragmentSubcomponent.Factory>() {
            @Override
            public CompleteOrderFragmentProviders_ProvideCompleteOrderFragmentFactory$app_release.
                CompleteOrderFragmentSubcomponent.Factory
                get() {
              return new CompleteOrderFragmentSubcomponentFactory();
            }
          };
      this.signatureFragmentSubcomponentFactoryProvider =
          new Provider<SignatureFragmentProviders_ProvideSignatureFragmentFactory$app_release.
              SignatureFragmentSubcomponent.Factory>() {
            @Override
            public SignatureFragmentProviders_ProvideSignatureFragmentFactory$app_release.
                SignatureFragmentSubcomponent.Factory
                get() {
              return new SignatureFragmentSubcomponentFactory();
            }
          };
    }

    @Override
    public void inject(DeliveryNoteActivity activity) {
      injectDeliveryNoteActivity(activity);
    }

    /**
     * Sets the view-model factory first and then a new fragment dispatching injector built from
     * the ten-entry map.
     */
    private DeliveryNoteActivity injectDeliveryNoteActivity(DeliveryNoteActivity instance) {
      DeliveryNoteActivity_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.appViewModelFactoryProvider.get());
      DeliveryNoteActivity_MembersInjector.injectDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    private final class CompleteOrderFragmentSubcomponentFactory
        implements CompleteOrderFragmentProviders_ProvideCompleteOrderFragmentFactory$app_release.
            CompleteOrderFragmentSubcomponent.Factory {
      @Override
      public CompleteOrderFragmentProviders_ProvideCompleteOrderFragmentFactory$app_release.
          CompleteOrderFragmentSubcomponent create(CompleteOrderFragment fragment) {
        if (fragment == null) {
          throw new NullPointerException();
        }
        return new CompleteOrderFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Injects only the shared view-model factory into the complete-order fragment.
     */
    private final class CompleteOrderFragmentSubcomponentImpl
        implements CompleteOrderFragmentProviders_ProvideCompleteOrderFragmentFactory$app_release.
            CompleteOrderFragmentSubcomponent {
      private CompleteOrderFragmentSubcomponentImpl(CompleteOrderFragment fragment) {}

      @Override
      public void inject(CompleteOrderFragment fragment) {
        injectCompleteOrderFragment(fragment);
      }

      private CompleteOrderFragment injectCompleteOrderFragment(CompleteOrderFragment instance) {
        CompleteOrderFragment_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.appViewModelFactoryProvider.get());
        return instance;
      }
    }

    private final class SignatureFragmentSubcomponentFactory
        implements SignatureFragmentProviders_ProvideSignatureFragmentFactory$app_release.
            SignatureFragmentSubcomponent.Factory {
      @Override
      public SignatureFragmentProviders_ProvideSignatureFragmentFactory$app_release.
          SignatureFragmentSubcomponent create(SignatureFragment fragment) {
        if (fragment == null) {
          throw new NullPointerException();
        }
        return new SignatureFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Injects only the shared view-model factory into the signature fragment.
     */
    private final class SignatureFragmentSubcomponentImpl
        implements SignatureFragmentProviders_ProvideSignatureFragmentFactory$app_release.
            SignatureFragmentSubcomponent {
      private SignatureFragmentSubcomponentImpl(SignatureFragment fragment) {}

      @Override
      public void inject(SignatureFragment fragment) {
        injectSignatureFragment(fragment);
      }

      private SignatureFragment injectSignatureFragment(SignatureFragment instance) {
        SignatureFragment_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.appViewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Null-checks the history-detail activity. It hosts no injected fragments, so its subcomponent
   * has no map of its own.
   */
  private final class HistoryDetailActivitySubcomponentFactory
      implements ActivityModule_ContributeHistoryDetailActivity$app_release
          .HistoryDetailActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeHistoryDetailActivity$app_release.HistoryDetailActivitySubcomponent
        create(HistoryDetailActivity activity) {
      if (activity == null) {
        throw new NullPointerException();
      }
      return new HistoryDetailActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Injects only the shared view-model factory into the history-detail activity.
   */
  private final class HistoryDetailActivitySubcomponentImpl
      implements ActivityModule_ContributeHistoryDetailActivity$app_release.
          HistoryDetailActivitySubcomponent {
    private HistoryDetailActivitySubcomponentImpl(HistoryDetailActivity activity) {}

    @Override
    public void inject(HistoryDetailActivity activity) {
      injectHistoryDetailActivity(activity);
    }

    private HistoryDetailActivity injectHistoryDetailActivity(HistoryDetailActivity instance) {
      HistoryDetailActivity_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.appViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Null-checks the attachment activity, then returns a new subcomponent.
   */
  private final class AttachmentActivitySubcomponentFactory
      implements ActivityModule_ContributeAttachmentActivity$app_release.
          AttachmentActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeAttachmentActivity$app_release.AttachmentActivitySubcomponent
        create(AttachmentActivity activity) {
      if (activity == null) {
        throw new NullPointerException();
      }
      return new AttachmentActivitySubcomponentImpl(activity);
    }
  }

  /**
   * inject() on this subcomponent sets no members on the attachment activity, even though
   * AttachmentViewModel is registered in the view-model map.
   */
  private final class AttachmentActivitySubcomponentImpl
      implements ActivityModule_ContributeAttachmentActivity$app_release.
          AttachmentActivitySubcomponent {
    private AttachmentActivitySubcomponentImpl(AttachmentActivity activity) {}

    @Override
    public void inject(AttachmentActivity activity) {}
  }

  /**
   * The only way to construct the component. It collects the Application and supplies the three
   * modules itself.
   */
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // Rejects null immediately with NullPointerException, so a later build() never sees a null
      // that was explicitly passed in.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException if application(...) was never called, naming Application as
      // the missing requirement.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Each build() creates new module objects and a new component, so two builds share no
      // singletons, not even the database provider.
      return new DaggerAppComponent(new AppModule(), new AppDbModule(), new IOModule(), application);
    }
  }
}
