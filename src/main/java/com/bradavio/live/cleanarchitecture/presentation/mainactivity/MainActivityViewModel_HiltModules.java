/*
 * Registers MainActivityViewModel with Hilt's view model support. BindsModule puts the instance
 * into the view model map, keyed by the fully qualified class name. KeyModule adds the same name
 * to the key set. The two strings must match for Hilt's factory to build this view model.
 */
package com.bradavio.live.cleanarchitecture.presentation.mainactivity;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
    topLevelClass = MainActivityViewModel.class
)
public final class MainActivityViewModel_HiltModules {
  private MainActivityViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Installed in the view model component, so each instance is provided in its own view model
     * scope.
     */
    @Binds
    @IntoMap
    @StringKey("com.bradavio.live.cleanarchitecture.presentation.mainactivity.MainActivityViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(MainActivityViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes only the name, to the set Hilt reads to decide which view models it builds.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.bradavio.live.cleanarchitecture.presentation.mainactivity.MainActivityViewModel";
    }
  }
}
