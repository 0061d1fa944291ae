/*
 * Supplies GetTokenAccPhnUseCase to Dagger. It takes the single JeetoApi dependency from a
 * provider at each get call and passes it to newInstance, so every call returns a new use case.
 */
package com.bradavio.live.cleanarchitecture.domain.usecase.mainactivity;

import com.bradavio.live.cleanarchitecture.data.remote.JeetoApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class GetTokenAccPhnUseCase_Factory implements Factory<GetTokenAccPhnUseCase> {
  /**
   * create stores this provider without calling it.
   */
  private final Provider<JeetoApi> apiProvider;

  public GetTokenAccPhnUseCase_Factory(Provider<JeetoApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GetTokenAccPhnUseCase get() {
    return newInstance(apiProvider.get());
  }

  public static GetTokenAccPhnUseCase_Factory create(Provider<JeetoApi> apiProvider) {
    return new GetTokenAccPhnUseCase_Factory(apiProvider);
  }

  public static GetTokenAccPhnUseCase newInstance(JeetoApi api) {
    return new GetTokenAccPhnUseCase(api);
  }
}
