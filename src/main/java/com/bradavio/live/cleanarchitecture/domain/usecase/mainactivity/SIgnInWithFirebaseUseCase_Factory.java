/*
 * Creates SIgnInWithFirebaseUseCase objects with a JeetoFirebaseRepository. get resolves the
 * stored provider and newInstance passes the result to the constructor, so no instance is reused
 * between calls.
 */
package com.bradavio.live.cleanarchitecture.domain.usecase.mainactivity;

import com.bradavio.live.cleanarchitecture.data.remote.JeetoFirebaseRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SIgnInWithFirebaseUseCase_Factory implements Factory<SIgnInWithFirebaseUseCase> {
  /**
   * Final field set by the constructor; create is a static shortcut to that constructor.
   */
  private final Provider<JeetoFirebaseRepository> repositoryProvider;

  public SIgnInWithFirebaseUseCase_Factory(Provider<JeetoFirebaseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SIgnInWithFirebaseUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static SIgnInWithFirebaseUseCase_Factory create(
      Provider<JeetoFirebaseRepository> repositoryProvider) {
    return new SIgnInWithFirebaseUseCase_Factory(repositoryProvider);
  }

  /**
   * Skips the provider entirely.
   */
  public static SIgnInWithFirebaseUseCase newInstance(JeetoFirebaseRepository repository) {
    return new SIgnInWithFirebaseUseCase(repository);
  }
}
