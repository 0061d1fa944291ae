/*
 * Dagger factory for VzCheckFuidUseCase, which depends on a JeetoApi. Each get takes an API object
 * from the provider and builds a new use case with it through newInstance.
 */
package com.bradavio.live.cleanarchitecture.domain.usecase.mainactivity;

import com.bradavio.live.cleanarchitecture.data.remote.JeetoApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class VzCheckFuidUseCase_Factory implements Factory<VzCheckFuidUseCase> {
  /**
   * Read only inside get, so the API is not resolved when the factory is created.
   */
  private final Provider<JeetoApi> apiProvider;

  public VzCheckFuidUseCase_Factory(Provider<JeetoApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public VzCheckFuidUseCase get() {
    return newInstance(apiProvider.get());
  }

  public static VzCheckFuidUseCase_Factory create(Provider<JeetoApi> apiProvider) {
    return new VzCheckFuidUseCase_Factory(apiProvider);
  }

  public static VzCheckFuidUseCase newInstance(JeetoApi api) {
    return new VzCheckFuidUseCase(api);
  }
}
