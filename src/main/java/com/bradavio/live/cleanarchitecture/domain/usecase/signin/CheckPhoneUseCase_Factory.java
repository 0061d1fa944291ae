/*
 * Builds CheckPhoneUseCase objects for injection: the factory keeps a JeetoApi provider, and each
 * get() asks it for an api and passes that to newInstance, which calls the use case constructor.
 */
package com.bradavio.live.cleanarchitecture.domain.usecase.signin;

import com.bradavio.live.cleanarchitecture.data.remote.JeetoApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CheckPhoneUseCase_Factory implements Factory<CheckPhoneUseCase> {
  private final Provider<JeetoApi> apiProvider;

  public CheckPhoneUseCase_Factory(Provider<JeetoApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CheckPhoneUseCase get() {
    // The provider is only queried here, so no api is requested until a use case is actually
    // needed.
    return newInstance(apiProvider.get());
  }

  public static CheckPhoneUseCase_Factory create(Provider<JeetoApi> apiProvider) {
    return new CheckPhoneUseCase_Factory(apiProvider);
  }

  public static CheckPhoneUseCase newInstance(JeetoApi api) {
    return new CheckPhoneUseCase(api);
  }
}
