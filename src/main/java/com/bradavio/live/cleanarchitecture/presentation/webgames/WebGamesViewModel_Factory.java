/*
 * Builds WebGamesViewModel instances for the injection graph. Each get() asks the supplied
 * provider for a GetActiveExternalGamesUseCase and hands it to newInstance, which calls the view
 * model constructor directly. create wraps a provider in a new factory, and newInstance can be
 * called alone when a use case is already at hand.
 */
package com.bradavio.live.cleanarchitecture.presentation.webgames;

import com.bradavio.live.cleanarchitecture.domain.usecase.webgames.GetActiveExternalGamesUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WebGamesViewModel_Factory implements Factory<WebGamesViewModel> {
  // Resolved again on every get(), so the provider's own scoping decides whether two view models
  // share one use case.
  private final Provider<GetActiveExternalGamesUseCase> useCaseProvider;

  public WebGamesViewModel_Factory(Provider<GetActiveExternalGamesUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public WebGamesViewModel get() {
    return newInstance(useCaseProvider.get());
  }

  public static WebGamesViewModel_Factory create(
      Provider<GetActiveExternalGamesUseCase> useCaseProvider) {
    return new WebGamesViewModel_Factory(useCaseProvider);
  }

  public static WebGamesViewModel newInstance(GetActiveExternalGamesUseCase useCase) {
    return new WebGamesViewModel(useCase);
  }
}
