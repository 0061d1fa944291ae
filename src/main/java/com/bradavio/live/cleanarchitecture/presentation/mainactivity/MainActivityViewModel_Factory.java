/*
 * Assembles MainActivityViewModel from eleven use cases. The factory keeps one provider per use
 * case; get() pulls a value from every provider and passes them, in constructor parameter order,
 * to newInstance, which calls the view model constructor. create() is a static route to the
 * constructor, and newInstance can be used directly when the use cases are already built. The only
 * state is the final provider fields, set once in the constructor.
 */
package com.bradavio.live.cleanarchitecture.presentation.mainactivity;

import com.bradavio.live.cleanarchitecture.domain.usecase.FetchDekhoJeetoDataUseCase;
import com.bradavio.live.cleanarchitecture.domain.usecase.mainactivity.FetchAdsIdsUseCase;
import com.bradavio.live.cleanarchitecture.domain.usecase.mainactivity.FetchDailyShowsDataUseCase;
import com.bradavio.live.cleanarchitecture.domain.usecase.mainactivity.FetchSettingsTheGameUseCase;
import com.bradavio.live.cleanarchitecture.domain.usecase.mainactivity.FetchStreakDataUseCase;
import com.bradavio.live.cleanarchitecture.domain.usecase.mainactivity.FetchTestersUseCase;
import com.bradavio.live.cleanarchitecture.domain.usecase.mainactivity.FetchTheGameRealtimeUseCase;
import com.bradavio.live.cleanarchitecture.domain.usecase.mainactivity.GetTokenAccFireUseCase;
import com.bradavio.live.cleanarchitecture.domain.usecase.mainactivity.GetTokenAccPhnUseCase;
import com.bradavio.live.cleanarchitecture.domain.usecase.mainactivity.SIgnInWithFirebaseUseCase;
import com.bradavio.live.cleanarchitecture.domain.usecase.mainactivity.VzCheckFuidUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  /**
   * These fields are set only in the constructor, and their order mirrors the parameter lists of
   * the constructor, create() and newInstance, which must all stay aligned when a dependency is
   * added or removed.
   */
  private final Provider<SIgnInWithFirebaseUseCase> signInWithFirebaseUseCaseProvider;

  private final Provider<GetTokenAccPhnUseCase> getTokenAccPhnUseCaseProvider;

  private final Provider<GetTokenAccFireUseCase> getTokenAccFireUseCaseProvider;

  private final Provider<VzCheckFuidUseCase> vzCheckFuidUseCaseProvider;

  private final Provider<FetchAdsIdsUseCase> fetchAdsIdsUseCaseProvider;

  private final Provider<FetchSettingsTheGameUseCase> fetchSettingsTheGameUseCaseProvider;

  private final Provider<FetchTestersUseCase> fetchTestersUseCaseProvider;

  private final Provider<FetchTheGameRealtimeUseCase> fetchTheGameRealtimeUseCaseProvider;

  private final Provider<FetchDailyShowsDataUseCase> fetchDailyShowsDataUseCaseProvider;

  private final Provider<FetchStreakDataUseCase> fetchStreakDataUseCaseProvider;

  private final Provider<FetchDekhoJeetoDataUseCase> fetchDekhoJeetoDataUseCaseProvider;

  /**
   * Stores the providers without calling them, so no use case is built until get() runs; nothing
   * is checked for null here, so a null provider only fails with a NullPointerException when get()
   * dereferences it.
   */
  public MainActivityViewModel_Factory(
      Provider<SIgnInWithFirebaseUseCase> signInWithFirebaseUseCaseProvider,
      Provider<GetTokenAccPhnUseCase> getTokenAccPhnUseCaseProvider,
      Provider<GetTokenAccFireUseCase> getTokenAccFireUseCaseProvider,
      Provider<VzCheckFuidUseCase> vzCheckFuidUseCaseProvider,
      Provider<FetchAdsIdsUseCase> fetchAdsIdsUseCaseProvider,
      Provider<FetchSettingsTheGameUseCase> fetchSettingsTheGameUseCaseProvider,
      Provider<FetchTestersUseCase> fetchTestersUseCaseProvider,
      Provider<FetchTheGameRealtimeUseCase> fetchTheGameRealtimeUseCaseProvider,
      Provider<FetchDailyShowsDataUseCase> fetchDailyShowsDataUseCaseProvider,
      Provider<FetchStreakDataUseCase> fetchStreakDataUseCaseProvider,
      Provider<FetchDekhoJeetoDataUseCase> fetchDekhoJeetoDataUseCaseProvider) {
    this.signInWithFirebaseUseCaseProvider = signInWithFirebaseUseCaseProvider;
    this.getTokenAccPhnUseCaseProvider = getTokenAccPhnUseCaseProvider;
    this.getTokenAccFireUseCaseProvider = getTokenAccFireUseCaseProvider;
    this.vzCheckFuidUseCaseProvider = vzCheckFuidUseCaseProvider;
    this.fetchAdsIdsUseCaseProvider = fetchAdsIdsUseCaseProvider;
    this.fetchSettingsTheGameUseCaseProvider = fetchSettingsTheGameUseCaseProvider;
    this.fetchTestersUseCaseProvider = fetchTestersUseCaseProvider;
    this.fetchTheGameRealtimeUseCaseProvider = fetchTheGameRealtimeUseCaseProvider;
    this.fetchDailyShowsDataUseCaseProvider = fetchDailyShowsDataUseCaseProvider;
    this.fetchStreakDataUseCaseProvider = fetchStreakDataUseCaseProvider;
    this.fetchDekhoJeetoDataUseCaseProvider = fetchDekhoJeetoDataUseCaseProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in declaration order,
    // the sign-in use case first and the DekhoJeeto data use case last; if any get() throws, the
    // later providers are not called and no view model is made. Each call creates a new
    // MainActivityViewModel.
    return newInstance(signInWithFirebaseUseCaseProvider.get(), getTokenAccPhnUseCaseProvider.get(), getTokenAccFireUseCaseProvider.get(), vzCheckFuidUseCaseProvider.get(), fetchAdsIdsUseCaseProvider.get(), fetchSettingsTheGameUseCaseProvider.get(), fetchTestersUseCaseProvider.get(), fetchTheGameRealtimeUseCaseProvider.get(), fetchDailyShowsDataUseCaseProvider.get(), fetchStreakDataUseCaseProvider.get(), fetchDekhoJeetoDataUseCaseProvider.get());
  }

  /**
   * Passes every provider straight through by position; since all eleven types differ, putting two
   * arguments in the wrong order is a compile error rather than a silent swap.
   */
  public static MainActivityViewModel_Factory create(
      Provider<SIgnInWithFirebaseUseCase> signInWithFirebaseUseCaseProvider,
      Provider<GetTokenAccPhnUseCase> getTokenAccPhnUseCaseProvider,
      Provider<GetTokenAccFireUseCase> getTokenAccFireUseCaseProvider,
      Provider<VzCheckFuidUseCase> vzCheckFuidUseCaseProvider,
      Provider<FetchAdsIdsUseCase> fetchAdsIdsUseCaseProvider,
      Provider<FetchSettingsTheGameUseCase> fetchSettingsTheGameUseCaseProvider,
      Provider<FetchTestersUseCase> fetchTestersUseCaseProvider,
      Provider<FetchTheGameRealtimeUseCase> fetchTheGameRealtimeUseCaseProvider,
      Provider<FetchDailyShowsDataUseCase> fetchDailyShowsDataUseCaseProvider,
      Provider<FetchStreakDataUseCase> fetchStreakDataUseCaseProvider,
      Provider<FetchDekhoJeetoDataUseCase> fetchDekhoJeetoDataUseCaseProvider) {
    return new MainActivityViewModel_Factory(signInWithFirebaseUseCaseProvider, getTokenAccPhnUseCaseProvider, getTokenAccFireUseCaseProvider, vzCheckFuidUseCaseProvider, fetchAdsIdsUseCaseProvider, fetchSettingsTheGameUseCaseProvider, fetchTestersUseCaseProvider, fetchTheGameRealtimeUseCaseProvider, fetchDailyShowsDataUseCaseProvider, fetchStreakDataUseCaseProvider, fetchDekhoJeetoDataUseCaseProvider);
  }

  /**
   * Takes use cases that are already built, so the view model can be constructed without going
   * through the providers, for example with hand-made use cases.
   */
  public static MainActivityViewModel newInstance(SIgnInWithFirebaseUseCase siiwfuc,
      GetTokenAccPhnUseCase gtapuc, GetTokenAccFireUseCase gtafuc, VzCheckFuidUseCase vcfuc,
      FetchAdsIdsUseCase faiuc, FetchSettingsTheGameUseCase fstguc, FetchTestersUseCase ftuc,
      FetchTheGameRealtimeUseCase ftgruc, FetchDailyShowsDataUseCase fdsduc,
      FetchStreakDataUseCase fsduc, FetchDekhoJeetoDataUseCase fdjduc) {
    return new MainActivityViewModel(siiwfuc, gtapuc, gtafuc, vcfuc, faiuc, fstguc, ftuc, ftgruc, fdsduc, fsduc, fdjduc);
  }
}
