/*
 * Produces FetchTestersUseCase objects from a JeetoFirebaseRepository provider, resolving the
 * repository inside get and building a new use case through newInstance on each call.
 */
package com.bradavio.live.cleanarchitecture.domain.usecase.mainactivity;

import com.bradavio.live.cleanarchitecture.data.remote.JeetoFirebaseRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class FetchTestersUseCase_Factory implements Factory<FetchTestersUseCase> {
  /**
   * Nothing reads the provider before get, so creating the factory does not create a repository.
   */
  private final Provider<JeetoFirebaseRepository> repositoryProvider;

  public FetchTestersUseCase_Factory(Provider<JeetoFirebaseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FetchTestersUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static FetchTestersUseCase_Factory create(
      Provider<JeetoFirebaseRepository> repositoryProvider) {
    return new FetchTestersUseCase_Factory(repositoryProvider);
  }

  /**
   * Also the direct path when a repository is already available.
   */
  public static FetchTestersUseCase newInstance(JeetoFirebaseRepository repository) {
    return new FetchTestersUseCase(repository);
  }
}
