/*
 * Supplies the String key from DekhoJeetoViewModel_HiltModules.KeyModule.provide() through one
 * shared factory instance whose get() delegates to provide().
 */
package com.bradavio.live.cleanarchitecture.presentation.dialogs.dekhojeeto;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DekhoJeetoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DekhoJeetoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // missing key fails here instead of later.
    return Preconditions.checkNotNullFromProvides(DekhoJeetoViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DekhoJeetoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DekhoJeetoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
