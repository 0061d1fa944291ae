/*
 * Dagger factory for FetchTheGameRealtimeUseCase. create or the constructor keeps a
 * JeetoFirebaseRepository provider, and get calls it once per invocation before handing the
 * repository to newInstance.
 */
package com.bradavio.live.cleanarchitecture.domain.usecase.mainactivity;

import com.bradavio.live.cleanarchitecture.data.remote.JeetoFirebaseRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class FetchTheGameRealtimeUseCase_Factory implements Factory<FetchTheGameRealtimeUseCase> {
  private final Provider<JeetoFirebaseRepository> repositoryProvider;

  public FetchTheGameRealtimeUseCase_Factory(
      Provider<JeetoFirebaseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FetchTheGameRealtimeUseCase get() {
    // Two get calls produce two use case objects, each built with the provider's answer at that
    // moment.
    return newInstance(repositoryProvider.get());
  }

  public static FetchTheGameRealtimeUseCase_Factory create(
      Provider<JeetoFirebaseRepository> repositoryProvider) {
    return new FetchTheGameRealtimeUseCase_Factory(repositoryProvider);
  }

  public static FetchTheGameRealtimeUseCase newInstance(JeetoFirebaseRepository repository) {
    return new FetchTheGameRealtimeUseCase(repository);
  }
}
