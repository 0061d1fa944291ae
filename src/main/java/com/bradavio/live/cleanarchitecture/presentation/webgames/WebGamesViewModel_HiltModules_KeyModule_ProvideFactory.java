/*
 * Supplies the String from WebGamesViewModel_HiltModules.KeyModule.provide() to the graph, with
 * Preconditions.checkNotNullFromProvides throwing rather than passing on a null key. The factory
 * keeps no state, so create always returns the one shared instance held in InstanceHolder.
 */
package com.bradavio.live.cleanarchitecture.presentation.webgames;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WebGamesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WebGamesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WebGamesViewModel_HiltModules.KeyModule.provide());
  }

  // The holder class is initialized only when create first reads INSTANCE, and JVM class
  // initialization makes that thread-safe without locking.
  private static final class InstanceHolder {
    private static final WebGamesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WebGamesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
