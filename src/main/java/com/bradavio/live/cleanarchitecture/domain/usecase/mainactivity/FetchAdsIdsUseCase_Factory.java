/*
 * Builds FetchAdsIdsUseCase objects from a JeetoFirebaseRepository provider. Each get call fetches
 * the repository and constructs a fresh use case through newInstance.
 */
package com.bradavio.live.cleanarchitecture.domain.usecase.mainactivity;

import com.bradavio.live.cleanarchitecture.data.remote.JeetoFirebaseRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class FetchAdsIdsUseCase_Factory implements Factory<FetchAdsIdsUseCase> {
  /**
   * Whether get receives a shared or a new repository depends on the provider passed to create,
   * not on this class.
   */
  private final Provider<JeetoFirebaseRepository> repositoryProvider;

  public FetchAdsIdsUseCase_Factory(Provider<JeetoFirebaseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FetchAdsIdsUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static FetchAdsIdsUseCase_Factory create(
      Provider<JeetoFirebaseRepository> repositoryProvider) {
    return new FetchAdsIdsUseCase_Factory(repositoryProvider);
  }

  public static FetchAdsIdsUseCase newInstance(JeetoFirebaseRepository repository) {
    return new FetchAdsIdsUseCase(repository);
  }
}
