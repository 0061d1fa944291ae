/*
 * Supplies the String key from MainActivityViewModel_HiltModules.KeyModule.provide(); a single
 * factory instance, created lazily, is shared, and its get() only delegates to provide().
 */
package com.bradavio.live.cleanarchitecture.presentation.mainactivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class MainActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MainActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if the module returns null, so a null key is never handed on.
    return Preconditions.checkNotNullFromProvides(MainActivityViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Loaded on its first use in create(), so INSTANCE is built once, thread-safely.
   */
  private static final class InstanceHolder {
    private static final MainActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
