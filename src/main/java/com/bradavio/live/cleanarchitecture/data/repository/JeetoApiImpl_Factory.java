/*
 * Dagger factory that builds a JeetoApiImpl from an OkHttpClient. create wraps a provider, and
 * each get asks that provider for a client and passes it to newInstance, which calls the
 * constructor.
 */
package com.bradavio.live.cleanarchitecture.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class JeetoApiImpl_Factory implements Factory<JeetoApiImpl> {
  private final Provider<OkHttpClient> clientProvider;

  public JeetoApiImpl_Factory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public JeetoApiImpl get() {
    return newInstance(clientProvider.get());
  }

  public static JeetoApiImpl_Factory create(Provider<OkHttpClient> clientProvider) {
    return new JeetoApiImpl_Factory(clientProvider);
  }

  /**
   * Lets callers that already hold a client construct the object directly, bypassing the provider.
   */
  public static JeetoApiImpl newInstance(OkHttpClient client) {
    return new JeetoApiImpl(client);
  }
}
