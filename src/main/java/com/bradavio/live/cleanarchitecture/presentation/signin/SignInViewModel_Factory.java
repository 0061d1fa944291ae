/*
 * Builds SignInViewModel objects around a CheckPhoneUseCase. The factory stores a provider of the
 * use case; each get() asks it for one and hands it to newInstance, which calls the view model
 * constructor, so every call yields a new view model.
 */
package com.bradavio.live.cleanarchitecture.presentation.signin;

import com.bradavio.live.cleanarchitecture.domain.usecase.signin.CheckPhoneUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SignInViewModel_Factory implements Factory<SignInViewModel> {
  private final Provider<CheckPhoneUseCase> checkPhoneUseCaseProvider;

  public SignInViewModel_Factory(Provider<CheckPhoneUseCase> checkPhoneUseCaseProvider) {
    this.checkPhoneUseCaseProvider = checkPhoneUseCaseProvider;
  }

  @Override
  public SignInViewModel get() {
    // The use case comes from the provider on each call; if that get() throws, no view model is
    // created.
    return newInstance(checkPhoneUseCaseProvider.get());
  }

  public static SignInViewModel_Factory create(
      Provider<CheckPhoneUseCase> checkPhoneUseCaseProvider) {
    return new SignInViewModel_Factory(checkPhoneUseCaseProvider);
  }

  /**
   * Lets code that already holds a CheckPhoneUseCase build the view model without a provider.
   */
  public static SignInViewModel newInstance(CheckPhoneUseCase checkPhoneUseCase) {
    return new SignInViewModel(checkPhoneUseCase);
  }
}
