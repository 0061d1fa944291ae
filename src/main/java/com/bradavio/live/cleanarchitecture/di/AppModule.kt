/*
 * Tells Hilt how to build app-wide singletons: an OkHttpClient with a 10-second connect timeout is
 * passed into JeetoApiImpl, and a FirebaseFirestore with disk persistence off is passed into
 * JeetoFirebaseRepositoryImpl.
 */
package com.bradavio.live.cleanarchitecture.di

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.bradavio.live.cleanarchitecture.data.remote.JeetoApi
import com.bradavio.live.cleanarchitecture.data.remote.JeetoFirebaseRepository
import com.bradavio.live.cleanarchitecture.data.repository.JeetoApiImpl
import com.bradavio.live.cleanarchitecture.data.repository.JeetoFirebaseRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {


    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient {
        // Only the connect timeout changes; read and write timeouts keep OkHttp's defaults.
        return OkHttpClient().newBuilder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .build()
    }
    @Provides
    @Singleton
    fun provideJeetoRepository(okHttpClient: OkHttpClient): JeetoApi {
        return JeetoApiImpl(okHttpClient)
    }

    @Provides
    @Singleton
    fun provideFirebaseFirestore(): FirebaseFirestore {

        // With persistence off, Firestore keeps its cache in memory only, so nothing survives a
        // restart.
        val firestoreSettings = FirebaseFirestoreSettings.Builder()
            .setPersistenceEnabled(false)
            .build()

        // Settings must be set before the instance is first used, or Firestore throws.
        FirebaseFirestore.getInstance().firestoreSettings = firestoreSettings
        return FirebaseFirestore.getInstance()
    }

    @Provides
    @Singleton
    fun provideJeetoFirebaseRepository(firebaseFirestore: FirebaseFirestore): JeetoFirebaseRepository {
        return JeetoFirebaseRepositoryImpl(firebaseFirestore)
    }

}
