/*
 * Supplies the JeetoFirebaseRepository interface type by passing a FirebaseFirestore from its
 * provider to AppModule.INSTANCE.provideJeetoFirebaseRepository, so the concrete class is chosen
 * in the module, not here. Each get resolves Firestore afresh and calls the module again.
 */
package com.bradavio.live.cleanarchitecture.di;

import com.google.firebase.firestore.FirebaseFirestore;
import com.bradavio.live.cleanarchitecture.data.remote.JeetoFirebaseRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AppModule_ProvideJeetoFirebaseRepositoryFactory implements Factory<JeetoFirebaseRepository> {
  private final Provider<FirebaseFirestore> firestoreProvider;

  public AppModule_ProvideJeetoFirebaseRepositoryFactory(
      Provider<FirebaseFirestore> firestoreProvider) {
    this.firestoreProvider = firestoreProvider;
  }

  @Override
  public JeetoFirebaseRepository get() {
    return provideJeetoFirebaseRepository(firestoreProvider.get());
  }

  public static AppModule_ProvideJeetoFirebaseRepositoryFactory create(
      Provider<FirebaseFirestore> firestoreProvider) {
    return new AppModule_ProvideJeetoFirebaseRepositoryFactory(firestoreProvider);
  }

  public static JeetoFirebaseRepository provideJeetoFirebaseRepository(FirebaseFirestore firestore) {
    // A null from the module method becomes a NullPointerException here, rather than a null
    // dependency that fails later in some caller.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideJeetoFirebaseRepository(firestore));
  }
}
