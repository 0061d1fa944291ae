/*
 * Supplies GetActiveExternalGamesUseCase objects. It stores a JeetoApi provider when constructed,
 * then each get() pulls an api from it and hands it to newInstance, so every call yields a new use
 * case.
 */
package com.bradavio.live.cleanarchitecture.domain.usecase.webgames;

import com.bradavio.live.cleanarchitecture.data.remote.JeetoApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class GetActiveExternalGamesUseCase_Factory implements Factory<GetActiveExternalGamesUseCase> {
  private final Provider<JeetoApi> apiProvider;

  public GetActiveExternalGamesUseCase_Factory(Provider<JeetoApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GetActiveExternalGamesUseCase get() {
    return newInstance(apiProvider.get());
  }

  public static GetActiveExternalGamesUseCase_Factory create(Provider<JeetoApi> apiProvider) {
    return new GetActiveExternalGamesUseCase_Factory(apiProvider);
  }

  /**
   * Static, so code that already holds a JeetoApi can build the use case without any provider or
   * factory instance.
   */
  public static GetActiveExternalGamesUseCase newInstance(JeetoApi api) {
    return new GetActiveExternalGamesUseCase(api);
  }
}
