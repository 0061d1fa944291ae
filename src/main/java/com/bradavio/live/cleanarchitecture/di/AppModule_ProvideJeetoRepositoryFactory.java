/*
 * Produces the JeetoApi binding. get takes an OkHttpClient from the provider and passes it to
 * AppModule.INSTANCE.provideJeetoRepository, returning whatever JeetoApi that module method
 * builds.
 */
package com.bradavio.live.cleanarchitecture.di;

import com.bradavio.live.cleanarchitecture.data.remote.JeetoApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class AppModule_ProvideJeetoRepositoryFactory implements Factory<JeetoApi> {
  /**
   * Held unresolved, so the client is fetched only when get runs.
   */
  private final Provider<OkHttpClient> clientProvider;

  public AppModule_ProvideJeetoRepositoryFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public JeetoApi get() {
    return provideJeetoRepository(clientProvider.get());
  }

  public static AppModule_ProvideJeetoRepositoryFactory create(
      Provider<OkHttpClient> clientProvider) {
    return new AppModule_ProvideJeetoRepositoryFactory(clientProvider);
  }

  public static JeetoApi provideJeetoRepository(OkHttpClient client) {
    // A null result from the module method throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideJeetoRepository(client));
  }
}
