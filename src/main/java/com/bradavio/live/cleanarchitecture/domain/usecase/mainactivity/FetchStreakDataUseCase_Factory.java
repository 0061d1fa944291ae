/*
 * Supplies FetchStreakDataUseCase to Dagger. get resolves the repository provider at call time and
 * passes the result to newInstance, so each use case gets whatever repository the provider returns
 * at that moment.
 */
package com.bradavio.live.cleanarchitecture.domain.usecase.mainactivity;

import com.bradavio.live.cleanarchitecture.data.remote.JeetoFirebaseRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class FetchStreakDataUseCase_Factory implements Factory<FetchStreakDataUseCase> {
  /**
   * Stored unresolved by both the constructor and create.
   */
  private final Provider<JeetoFirebaseRepository> repositoryProvider;

  public FetchStreakDataUseCase_Factory(Provider<JeetoFirebaseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FetchStreakDataUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static FetchStreakDataUseCase_Factory create(
      Provider<JeetoFirebaseRepository> repositoryProvider) {
    return new FetchStreakDataUseCase_Factory(repositoryProvider);
  }

  /**
   * Bypasses the provider; the repository argument goes straight to the constructor.
   */
  public static FetchStreakDataUseCase newInstance(JeetoFirebaseRepository repository) {
    return new FetchStreakDataUseCase(repository);
  }
}
