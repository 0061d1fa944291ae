/*
 * Dagger factory for FetchDekhoJeetoDataUseCase, whose only dependency is a
 * JeetoFirebaseRepository. get pulls the repository from the stored provider and passes it to
 * newInstance, so every call yields a new use case object.
 */
package com.bradavio.live.cleanarchitecture.domain.usecase;

import com.bradavio.live.cleanarchitecture.data.remote.JeetoFirebaseRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class FetchDekhoJeetoDataUseCase_Factory implements Factory<FetchDekhoJeetoDataUseCase> {
  /**
   * Resolved on each get, not in the constructor; create only wraps it.
   */
  private final Provider<JeetoFirebaseRepository> repositoryProvider;

  public FetchDekhoJeetoDataUseCase_Factory(
      Provider<JeetoFirebaseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FetchDekhoJeetoDataUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static FetchDekhoJeetoDataUseCase_Factory create(
      Provider<JeetoFirebaseRepository> repositoryProvider) {
    return new FetchDekhoJeetoDataUseCase_Factory(repositoryProvider);
  }

  public static FetchDekhoJeetoDataUseCase newInstance(JeetoFirebaseRepository repository) {
    return new FetchDekhoJeetoDataUseCase(repository);
  }
}
