/*
 * Supplies DekhoJeetoViewModel objects, which take no dependencies, so one shared factory instance
 * serves all callers and each get() just calls the no-argument constructor.
 */
package com.bradavio.live.cleanarchitecture.presentation.dialogs.dekhojeeto;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DekhoJeetoViewModel_Factory implements Factory<DekhoJeetoViewModel> {
  @Override
  public DekhoJeetoViewModel get() {
    return newInstance();
  }

  public static DekhoJeetoViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DekhoJeetoViewModel newInstance() {
    return new DekhoJeetoViewModel();
  }

  /**
   * The JVM initializes this nested class, and so INSTANCE, on its first use in create(), once and
   * thread-safely.
   */
  private static final class InstanceHolder {
    private static final DekhoJeetoViewModel_Factory INSTANCE = new DekhoJeetoViewModel_Factory();
  }
}
