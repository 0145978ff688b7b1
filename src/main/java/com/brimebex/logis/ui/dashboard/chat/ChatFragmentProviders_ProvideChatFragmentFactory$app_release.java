/*
 * Registers how ChatFragment instances get injected: through a subcomponent built from
 * ChatFragmentModule, whose factory is bound into a map keyed by the ChatFragment class.
 */
package com.brimebex.logis.ui.dashboard.chat;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = {
    ChatFragmentProviders_ProvideChatFragmentFactory$app_release.ChatFragmentSubcomponent.class
  }
)
public abstract class ChatFragmentProviders_ProvideChatFragmentFactory$app_release {
  private ChatFragmentProviders_ProvideChatFragmentFactory$app_release() {}

  // The class key lets a map lookup find this subcomponent's factory when an injector is requested
  // for a ChatFragment.
  @Binds
  @IntoMap
  @ClassKey(ChatFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChatFragmentSubcomponent.Factory builder);

  @Subcomponent(
    modules = {
      ChatFragmentModule.class
    }
  )
  public interface ChatFragmentSubcomponent extends AndroidInjector<ChatFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChatFragment> {}
  }
}
