/*
 * Dagger factory that turns a JeetoFirebaseRepository provider into FetchSettingsTheGameUseCase
 * objects. get asks the provider for a repository and then constructs the use case via
 * newInstance, producing a new object on each call.
 */
package com.bradavio.live.cleanarchitecture.domain.usecase.mainactivity;

import com.bradavio.live.cleanarchitecture.data.remote.JeetoFirebaseRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class FetchSettingsTheGameUseCase_Factory implements Factory<FetchSettingsTheGameUseCase> {
  /**
   * Final and set once; create and the public constructor are the two ways to supply it.
   */
  private final Provider<JeetoFirebaseRepository> repositoryProvider;

  public FetchSettingsTheGameUseCase_Factory(Provider<JeetoFirebaseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FetchSettingsTheGameUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static FetchSettingsTheGameUseCase_Factory create(
      Provider<JeetoFirebaseRepository> repositoryProvider) {
    return new FetchSettingsTheGameUseCase_Factory(repositoryProvider);
  }

  public static FetchSettingsTheGameUseCase newInstance(JeetoFirebaseRepository repository) {
    return new FetchSettingsTheGameUseCase(repository);
  }
}
