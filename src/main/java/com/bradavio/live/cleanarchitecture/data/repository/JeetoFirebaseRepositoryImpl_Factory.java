/*
 * Dagger factory for JeetoFirebaseRepositoryImpl. It keeps a FirebaseFirestore provider, and on
 * each get it fetches a Firestore instance and hands it to newInstance, which calls the
 * constructor.
 */
package com.bradavio.live.cleanarchitecture.data.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class JeetoFirebaseRepositoryImpl_Factory implements Factory<JeetoFirebaseRepositoryImpl> {
  /**
   * Not read until get runs, so the Firestore dependency is resolved lazily, once per get call,
   * and not when the factory is built.
   */
  private final Provider<FirebaseFirestore> firestoreProvider;

  public JeetoFirebaseRepositoryImpl_Factory(Provider<FirebaseFirestore> firestoreProvider) {
    this.firestoreProvider = firestoreProvider;
  }

  @Override
  public JeetoFirebaseRepositoryImpl get() {
    return newInstance(firestoreProvider.get());
  }

  public static JeetoFirebaseRepositoryImpl_Factory create(
      Provider<FirebaseFirestore> firestoreProvider) {
    return new JeetoFirebaseRepositoryImpl_Factory(firestoreProvider);
  }

  public static JeetoFirebaseRepositoryImpl newInstance(FirebaseFirestore firestore) {
    return new JeetoFirebaseRepositoryImpl(firestore);
  }
}
