/*
 * Creates FetchDailyShowsDataUseCase instances. The constructor or create stores a repository
 * provider, and get resolves it and calls newInstance, which invokes the use case constructor with
 * that repository.
 */
package com.bradavio.live.cleanarchitecture.domain.usecase.mainactivity;

import com.bradavio.live.cleanarchitecture.data.remote.JeetoFirebaseRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class FetchDailyShowsDataUseCase_Factory implements Factory<FetchDailyShowsDataUseCase> {
  private final Provider<JeetoFirebaseRepository> repositoryProvider;

  public FetchDailyShowsDataUseCase_Factory(Provider<JeetoFirebaseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FetchDailyShowsDataUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static FetchDailyShowsDataUseCase_Factory create(
      Provider<JeetoFirebaseRepository> repositoryProvider) {
    return new FetchDailyShowsDataUseCase_Factory(repositoryProvider);
  }

  /**
   * Static, so callers that hold a repository can build the use case without a provider; get
   * relies on it too.
   */
  public static FetchDailyShowsDataUseCase newInstance(JeetoFirebaseRepository repository) {
    return new FetchDailyShowsDataUseCase(repository);
  }
}
