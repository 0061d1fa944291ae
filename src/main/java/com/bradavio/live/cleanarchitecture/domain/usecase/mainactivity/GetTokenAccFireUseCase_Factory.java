/*
 * Builds GetTokenAccFireUseCase from a JeetoApi rather than the Firebase repository. get fetches
 * the API from its provider and constructs the use case through newInstance.
 */
package com.bradavio.live.cleanarchitecture.domain.usecase.mainactivity;

import com.bradavio.live.cleanarchitecture.data.remote.JeetoApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class GetTokenAccFireUseCase_Factory implements Factory<GetTokenAccFireUseCase> {
  /**
   * Resolved lazily, on every get call.
   */
  private final Provider<JeetoApi> apiProvider;

  public GetTokenAccFireUseCase_Factory(Provider<JeetoApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GetTokenAccFireUseCase get() {
    return newInstance(apiProvider.get());
  }

  public static GetTokenAccFireUseCase_Factory create(Provider<JeetoApi> apiProvider) {
    return new GetTokenAccFireUseCase_Factory(apiProvider);
  }

  /**
   * Constructs the use case directly when an API object is already at hand.
   */
  public static GetTokenAccFireUseCase newInstance(JeetoApi api) {
    return new GetTokenAccFireUseCase(api);
  }
}
