/*
 * Builds the application-wide dependency graph and a tree of nested scopes: activity-retained,
 * activity, fragment, view, view-with-fragment, service and view-model. Each scope is created
 * through its own builder, which holds references to every parent scope. The top-level object
 * lazily creates and caches exactly one FirebaseFirestore, one OkHttpClient, one JeetoApi built on
 * that client and one JeetoFirebaseRepository built on that Firestore. View-model scopes build use
 * cases afresh on each request from those shared instances and expose four view models by class
 * name. The Builder must receive an ApplicationContextModule before build succeeds.
 */
package com.bradavio.live;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.firestore.FirebaseFirestore;
import com.bradavio.live.cleanarchitecture.data.remote.JeetoApi;
import com.bradavio.live.cleanarchitecture.data.remote.JeetoFirebaseRepository;
import com.bradavio.live.cleanarchitecture.di.AppModule;
import com.bradavio.live.cleanarchitecture.di.AppModule_ProvideFirebaseFirestoreFactory;
import com.bradavio.live.cleanarchitecture.di.AppModule_ProvideJeetoFirebaseRepositoryFactory;
import com.bradavio.live.cleanarchitecture.di.AppModule_ProvideJeetoRepositoryFactory;
import com.bradavio.live.cleanarchitecture.di.AppModule_ProvideOkHttpClientFactory;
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
import com.bradavio.live.cleanarchitecture.domain.usecase.signin.CheckPhoneUseCase;
import com.bradavio.live.cleanarchitecture.domain.usecase.webgames.GetActiveExternalGamesUseCase;
import com.bradavio.live.cleanarchitecture.presentation.dashboard.JeetoDashboard;
import com.bradavio.live.cleanarchitecture.presentation.dialogs.dekhojeeto.DekhoJeetoViewModel;
import com.bradavio.live.cleanarchitecture.presentation.dialogs.dekhojeeto.DekhoJeetoViewModel_HiltModules_KeyModule_ProvideFactory;
import com.bradavio.live.cleanarchitecture.presentation.mainactivity.MainActivityViewModel;
import com.bradavio.live.cleanarchitecture.presentation.mainactivity.MainActivityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.bradavio.live.cleanarchitecture.presentation.signin.SignInViewModel;
import com.bradavio.live.cleanarchitecture.presentation.signin.SignInViewModel_HiltModules_KeyModule_ProvideFactory;
import com.bradavio.live.cleanarchitecture.presentation.webgames.WebGamesViewModel;
import com.bradavio.live.cleanarchitecture.presentation.webgames.WebGamesViewModel_HiltModules_KeyModule_ProvideFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerMyApplication_HiltComponents_SingletonC extends MyApplication_HiltComponents.SingletonC {
  // Handed to child builders so every nested scope can reach the four cached singletons and the
  // application context module.
  private final DaggerMyApplication_HiltComponents_SingletonC self = this;

  // Holds a MemoizedSentinel until the first getFirebaseFirestore call swaps in the real instance;
  // the next three fields follow the same pattern. Being volatile lets the unlocked first read in
  // the getter see a fully published object. Because each field starts with its own sentinel
  // object, the four getters lock on different monitors and do not block one another.
  private volatile Object firebaseFirestore = new MemoizedSentinel();

  private volatile Object jeetoFirebaseRepository = new MemoizedSentinel();

  private volatile Object okHttpClient = new MemoizedSentinel();

  // Depends on okHttpClient, so creating this value also forces creation of the client if it does
  // not exist yet.
  private volatile Object jeetoApi = new MemoizedSentinel();

  // Kept only so activity scopes can obtain the Application when they build the view-model factory
  // factory.
  private final ApplicationContextModule applicationContextModule;

  // Reached only through Builder.build, which has already rejected a missing module, so this field
  // is never null.
  private DaggerMyApplication_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  // Double-checked locking: an unlocked read returns at once once the value is set, and only the
  // first callers pay for the lock. After the first successful call, every later call returns the
  // same FirebaseFirestore.
  private FirebaseFirestore getFirebaseFirestore() {
    Object firebaseFirestore = this.firebaseFirestore;
    if (firebaseFirestore instanceof MemoizedSentinel) {
      // Locks on the sentinel itself. Once the field is replaced, later callers never reach this
      // block, so the lock object does not need to outlive initialization.
      synchronized (firebaseFirestore) {
        // Read again under the lock, because another thread may have finished creating the
        // instance between the first check and acquiring the monitor.
        firebaseFirestore = this.firebaseFirestore;
        if (firebaseFirestore instanceof MemoizedSentinel) {
          firebaseFirestore = AppModule_ProvideFirebaseFirestoreFactory.provideFirebaseFirestore();
          // reentrantCheck stores the new object if the field still holds the sentinel. It throws
          // if a recursive call during creation has already stored a different instance, so at
          // most one instance is ever published.
          this.firebaseFirestore = DoubleCheck.reentrantCheck(this.firebaseFirestore, firebaseFirestore);
        }
      }
    }
    // The cast cannot fail: past the checks above, the field holds only what the provide method
    // returned.
    return (FirebaseFirestore) firebaseFirestore;
  }

  // Same lazy, locked, create-once pattern as getFirebaseFirestore. Every use case that wraps the
  // API therefore shares one instance for the life of the application.
  private JeetoApi getJeetoApi() {
    Object jeetoApi = this.jeetoApi;
    if (jeetoApi instanceof MemoizedSentinel) {
      synchronized (jeetoApi) {
        jeetoApi = this.jeetoApi;
        if (jeetoApi instanceof MemoizedSentinel) {
          // Calls getOkHttpClient while holding this field's lock. The lock order is therefore
          // always jeetoApi, then okHttpClient; okHttpClient never takes the jeetoApi lock, so the
          // two cannot deadlock.
          jeetoApi = AppModule_ProvideJeetoRepositoryFactory.provideJeetoRepository(getOkHttpClient());
          this.jeetoApi = DoubleCheck.reentrantCheck(this.jeetoApi, jeetoApi);
        }
      }
    }
    return (JeetoApi) jeetoApi;
  }

  // Same create-once pattern, used by the eight Firebase-backed use cases.
  private JeetoFirebaseRepository getJeetoFirebaseRepository() {
    Object jeetoFirebaseRepository = this.jeetoFirebaseRepository;
    if (jeetoFirebaseRepository instanceof MemoizedSentinel) {
      synchronized (jeetoFirebaseRepository) {
        jeetoFirebaseRepository = this.jeetoFirebaseRepository;
        if (jeetoFirebaseRepository instanceof MemoizedSentinel) {
          // Resolving the repository first resolves Firestore. The nested lock order is
          // jeetoFirebaseRepository, then firebaseFirestore.
          jeetoFirebaseRepository = AppModule_ProvideJeetoFirebaseRepositoryFactory.provideJeetoFirebaseRepository(getFirebaseFirestore());
          this.jeetoFirebaseRepository = DoubleCheck.reentrantCheck(this.jeetoFirebaseRepository, jeetoFirebaseRepository);
        }
      }
    }
    return (JeetoFirebaseRepository) jeetoFirebaseRepository;
  }

  // Create-once OkHttpClient. Its only consumer here is getJeetoApi, so the client exists only
  // after the API has first been requested.
  private OkHttpClient getOkHttpClient() {
    Object okHttpClient = this.okHttpClient;
    if (okHttpClient instanceof MemoizedSentinel) {
      synchronized (okHttpClient) {
        okHttpClient = this.okHttpClient;
        if (okHttpClient instanceof MemoizedSentinel) {
          okHttpClient = AppModule_ProvideOkHttpClientFactory.provideOkHttpClient();
          this.okHttpClient = DoubleCheck.reentrantCheck(this.okHttpClient, okHttpClient);
        }
      }
    }
    return (OkHttpClient) okHttpClient;
  }

  // Does nothing: the application class receives no injected members from this graph.
  @Override
  public void injectMyApplication(MyApplication myApplication) {
  }

  // Returns a fresh builder on every call. Each component it builds gets its own lifecycle object
  // but shares this object's singletons.
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedComponentBuilderImpl(self);
  }

  // The returned builder must be given a Service before build, or build throws.
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceComponentBuilderImpl(self);
  }

  // Needs no seed value, so build can be called right away. Each call yields a new, independent
  // retained component.
  private static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
    private final DaggerMyApplication_HiltComponents_SingletonC singletonComponent;

    private ActivityRetainedComponentBuilderImpl(
        DaggerMyApplication_HiltComponents_SingletonC singletonComponent) {
      this.singletonComponent = singletonComponent;
    }

    @Override
    public MyApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedComponentImpl(singletonComponent);
    }
  }

  // Collects the required Service and then creates a service scope linked to the top-level
  // component.
  private static final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
    private final DaggerMyApplication_HiltComponents_SingletonC singletonComponent;

    private Service service;

    private ServiceComponentBuilderImpl(
        DaggerMyApplication_HiltComponents_SingletonC singletonComponent) {
      this.singletonComponent = singletonComponent;
    }

    @Override
    public ServiceComponentBuilderImpl service(Service service) {
      // Rejects null immediately, so build only has to check whether the setter was called at all.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public MyApplication_HiltComponents.ServiceC build() {
      // Throws IllegalStateException if service(...) was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(singletonComponent, service);
    }
  }

  // Parent of the activity and view-model scopes. Its only own state is one lazily created
  // lifecycle object, shared by everything built under this instance.
  private static final class ActivityRetainedComponentImpl extends MyApplication_HiltComponents.ActivityRetainedC {
    private final DaggerMyApplication_HiltComponents_SingletonC singletonComponent;

    private final ActivityRetainedComponentImpl self = this;

    /**
     * Sentinel until getLifecycle first runs; it then holds the lifecycle for the rest of this
     * component's life.
     */
    private volatile Object lifecycle = new MemoizedSentinel();

    private ActivityRetainedComponentImpl(
        DaggerMyApplication_HiltComponents_SingletonC singletonComponent) {
      this.singletonComponent = singletonComponent;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Passes both this scope and the top level, so activity components can create view-model
      // builders tied to this retained scope.
      return new ActivityComponentBuilderImpl(singletonComponent, self);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The cast is needed because getLifecycle returns Object; the stored value is the instance
      // created by ActivityRetainedComponentManager_Lifecycle_Factory.
      return (ActivityRetainedLifecycle) getLifecycle();
    }

    /**
     * Same double-checked locking as the top-level getters. The lifecycle is created on first
     * request, not when the component is built.
     */
    private Object getLifecycle() {
      Object lifecycle = this.lifecycle;
      if (lifecycle instanceof MemoizedSentinel) {
        synchronized (lifecycle) {
          lifecycle = this.lifecycle;
          if (lifecycle instanceof MemoizedSentinel) {
            lifecycle = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            this.lifecycle = DoubleCheck.reentrantCheck(this.lifecycle, lifecycle);
          }
        }
      }
      return lifecycle;
    }

    /**
     * Builds view-model scopes. A SavedStateHandle must be set before build, so each view-model
     * scope is tied to one handle.
     */
    private static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
      private final DaggerMyApplication_HiltComponents_SingletonC singletonComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private SavedStateHandle savedStateHandle;

      private ViewModelComponentBuilderImpl(
          DaggerMyApplication_HiltComponents_SingletonC singletonComponent,
          ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
      }

      @Override
      public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle handle) {
        // Null is rejected here, so a missing handle surfaces in build as "not set" rather than as
        // a null argument.
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
      }

      @Override
      public MyApplication_HiltComponents.ViewModelC build() {
        // Throws IllegalStateException when savedStateHandle(...) was not called first.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        return new ViewModelComponentImpl(singletonComponent, activityRetainedComponent, savedStateHandle);
      }
    }

    /**
     * Creates the four view models on demand. The SavedStateHandle passed in is not stored, since
     * none of these view models' constructors take it. Use cases are never cached here; only the
     * underlying API and repository are shared.
     */
    private static final class ViewModelComponentImpl extends MyApplication_HiltComponents.ViewModelC {
      private final DaggerMyApplication_HiltComponents_SingletonC singletonComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final ViewModelComponentImpl self = this;

      /**
       * Null until the matching getter first runs. All four provider fields are filled
       * independently.
       */
      private volatile Provider<DekhoJeetoViewModel> dekhoJeetoViewModelProvider;

      private volatile Provider<MainActivityViewModel> mainActivityViewModelProvider;

      private volatile Provider<SignInViewModel> signInViewModelProvider;

      private volatile Provider<WebGamesViewModel> webGamesViewModelProvider;

      private ViewModelComponentImpl(
          DaggerMyApplication_HiltComponents_SingletonC singletonComponent,
          ActivityRetainedComponentImpl activityRetainedComponent,
          SavedStateHandle savedStateHandleParam) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
      }

      private CheckPhoneUseCase createCheckPhoneUseCase() {
        // Builds a new use case on every call; only the wrapped JeetoApi instance is shared.
        return new CheckPhoneUseCase(singletonComponent.getJeetoApi());
      }

      // Providers are created lazily on first use.
      private Provider<DekhoJeetoViewModel> getDekhoJeetoViewModelProvider() {
        // The check and assignment are not locked. Concurrent first calls may each create a
        // provider, but any two are interchangeable, because a provider holds only component
        // references and an id.
        Provider<DekhoJeetoViewModel> provider = this.dekhoJeetoViewModelProvider;
        if (provider == null) {
          // Id 0 is routed by SwitchingProvider.get to createDekhoJeetoViewModel.
          provider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, self, 0);
          this.dekhoJeetoViewModelProvider = provider;
        }
        return provider;
      }

      /**
       * Each create method below returns a new use case per call. For example, two calls yield two
       * FetchAdsIdsUseCase objects wrapping the same repository instance.
       */
      private FetchAdsIdsUseCase createFetchAdsIdsUseCase() {
        return new FetchAdsIdsUseCase(singletonComponent.getJeetoFirebaseRepository());
      }

      private FetchDailyShowsDataUseCase createFetchDailyShowsDataUseCase() {
        return new FetchDailyShowsDataUseCase(singletonComponent.getJeetoFirebaseRepository());
      }

      private FetchDekhoJeetoDataUseCase createFetchDekhoJeetoDataUseCase() {
        return new FetchDekhoJeetoDataUseCase(singletonComponent.getJeetoFirebaseRepository());
      }

      private FetchSettingsTheGameUseCase createFetchSettingsTheGameUseCase() {
        return new FetchSettingsTheGameUseCase(singletonComponent.getJeetoFirebaseRepository());
      }

      private FetchStreakDataUseCase createFetchStreakDataUseCase() {
        return new FetchStreakDataUseCase(singletonComponent.getJeetoFirebaseRepository());
      }

      private FetchTestersUseCase createFetchTestersUseCase() {
        return new FetchTestersUseCase(singletonComponent.getJeetoFirebaseRepository());
      }

      private FetchTheGameRealtimeUseCase createFetchTheGameRealtimeUseCase() {
        return new FetchTheGameRealtimeUseCase(singletonComponent.getJeetoFirebaseRepository());
      }

      /**
       * This use case and the three other JeetoApi-backed ones share the single OkHttpClient
       * through getJeetoApi.
       */
      private GetActiveExternalGamesUseCase createGetActiveExternalGamesUseCase() {
        return new GetActiveExternalGamesUseCase(singletonComponent.getJeetoApi());
      }

      private GetTokenAccFireUseCase createGetTokenAccFireUseCase() {
        return new GetTokenAccFireUseCase(singletonComponent.getJeetoApi());
      }

      private GetTokenAccPhnUseCase createGetTokenAccPhnUseCase() {
        return new GetTokenAccPhnUseCase(singletonComponent.getJeetoApi());
      }

      private Provider<MainActivityViewModel> getMainActivityViewModelProvider() {
        Provider<MainActivityViewModel> provider = this.mainActivityViewModelProvider;
        if (provider == null) {
          // Id 1 routes to createMainActivityViewModel.
          provider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, self, 1);
          this.mainActivityViewModelProvider = provider;
        }
        return provider;
      }

      private SIgnInWithFirebaseUseCase createSIgnInWithFirebaseUseCase() {
        return new SIgnInWithFirebaseUseCase(singletonComponent.getJeetoFirebaseRepository());
      }

      private Provider<SignInViewModel> getSignInViewModelProvider() {
        Provider<SignInViewModel> provider = this.signInViewModelProvider;
        if (provider == null) {
          // Id 2 routes to createSignInViewModel.
          provider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, self, 2);
          this.signInViewModelProvider = provider;
        }
        return provider;
      }

      private VzCheckFuidUseCase createVzCheckFuidUseCase() {
        return new VzCheckFuidUseCase(singletonComponent.getJeetoApi());
      }

      private Provider<WebGamesViewModel> getWebGamesViewModelProvider() {
        Provider<WebGamesViewModel> provider = this.webGamesViewModelProvider;
        if (provider == null) {
          // Id 3 routes to createWebGamesViewModel.
          provider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, self, 3);
          this.webGamesViewModelProvider = provider;
        }
        return provider;
      }

      /**
       * Keys are fully qualified class names, and values are providers rather than view models.
       * Calling this map creates any missing providers but constructs no view model until a
       * provider's get runs. The raw Provider casts are needed because
       * Provider<DekhoJeetoViewModel> is not a subtype of Provider<ViewModel>. ImmutableMap.of
       * throws on duplicate keys, so each class name must appear only once.
       */
      @Override
      public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        return ImmutableMap.<String, Provider<ViewModel>>of("com.bradavio.live.cleanarchitecture.presentation.dialogs.dekhojeeto.DekhoJeetoViewModel", ((Provider) getDekhoJeetoViewModelProvider()), "com.bradavio.live.cleanarchitecture.presentation.mainactivity.MainActivityViewModel", ((Provider) getMainActivityViewModelProvider()), "com.bradavio.live.cleanarchitecture.presentation.signin.SignInViewModel", ((Provider) getSignInViewModelProvider()), "com.bradavio.live.cleanarchitecture.presentation.webgames.WebGamesViewModel", ((Provider) getWebGamesViewModelProvider()));
      }

      private DekhoJeetoViewModel createDekhoJeetoViewModel() {
        // Takes no constructor arguments, so building it touches none of the singletons.
        return new DekhoJeetoViewModel();
      }

      private MainActivityViewModel createMainActivityViewModel() {
        // Argument order must match the view model's constructor parameter order. Three of these
        // use cases wrap JeetoApi and eight wrap JeetoFirebaseRepository. The first call therefore
        // initializes both the Firestore chain and the OkHttpClient-to-API chain.
        return new MainActivityViewModel(createSIgnInWithFirebaseUseCase(), createGetTokenAccPhnUseCase(), createGetTokenAccFireUseCase(), createVzCheckFuidUseCase(), createFetchAdsIdsUseCase(), createFetchSettingsTheGameUseCase(), createFetchTestersUseCase(), createFetchTheGameRealtimeUseCase(), createFetchDailyShowsDataUseCase(), createFetchStreakDataUseCase(), createFetchDekhoJeetoDataUseCase());
      }

      private SignInViewModel createSignInViewModel() {
        // Only the JeetoApi chain is needed, so building this view model never creates Firestore.
        return new SignInViewModel(createCheckPhoneUseCase());
      }

      private WebGamesViewModel createWebGamesViewModel() {
        // Depends only on JeetoApi, like the sign-in view model.
        return new WebGamesViewModel(createGetActiveExternalGamesUseCase());
      }

      /**
       * A single provider class serves all four view models, chosen by id. Each get builds a new
       * view model without caching, so the id-to-factory mapping below must stay in step with the
       * ids used in the provider getters.
       */
      private static final class SwitchingProvider<T> implements Provider<T> {
        private final DaggerMyApplication_HiltComponents_SingletonC singletonComponent;

        private final ActivityRetainedComponentImpl activityRetainedComponent;

        private final ViewModelComponentImpl viewModelComponent;

        /**
         * Valid values are 0 to 3; any other value makes get throw.
         */
        private final int id;

        SwitchingProvider(
            DaggerMyApplication_HiltComponents_SingletonC singletonComponent,
            ActivityRetainedComponentImpl activityRetainedComponent,
            ViewModelComponentImpl viewModelComponent, int id) {
          this.singletonComponent = singletonComponent;
          this.activityRetainedComponent = activityRetainedComponent;
          this.viewModelComponent = viewModelComponent;
          this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          switch (id) {
            case 0: // com.bradavio.live.cleanarchitecture.presentation.dialogs.dekhojeeto.DekhoJeetoViewModel
            return (T) viewModelComponent.createDekhoJeetoViewModel();

            case 1: // com.bradavio.live.cleanarchitecture.presentation.mainactivity.MainActivityViewModel
            return (T) viewModelComponent.createMainActivityViewModel();

            case 2: // com.bradavio.live.cleanarchitecture.presentation.signin.SignInViewModel
            return (T) viewModelComponent.createSignInViewModel();

            case 3: // com.bradavio.live.cleanarchitecture.presentation.webgames.WebGamesViewModel
            return (T) viewModelComponent.createWebGamesViewModel();

            // Reached only if a provider is created with an id outside 0 to 3.
            default: throw new AssertionError(id);
          }
        }
      }
    }
  }

  // Collects the required Activity, then builds an activity scope beneath the given retained
  // scope.
  private static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
    private final DaggerMyApplication_HiltComponents_SingletonC singletonComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private Activity activity;

    private ActivityComponentBuilderImpl(
        DaggerMyApplication_HiltComponents_SingletonC singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilderImpl activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public MyApplication_HiltComponents.ActivityC build() {
      // Throws IllegalStateException when activity(...) was not called first.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(singletonComponent, activityRetainedComponent, activity);
    }
  }

  // Activity scope: it supplies view-model keys and factories and parents fragment and view
  // scopes. The Activity passed in is not stored.
  private static final class ActivityComponentImpl extends MyApplication_HiltComponents.ActivityC {
    private final DaggerMyApplication_HiltComponents_SingletonC singletonComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl self = this;

    private ActivityComponentImpl(
        DaggerMyApplication_HiltComponents_SingletonC singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, Activity activityParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds a new factory factory on every call. It combines the Application, the current
      // view-model key set and a fresh view-model builder bound to this retained scope. That
      // builder still needs a SavedStateHandle before it can build.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponent.applicationContextModule), getViewModelKeys(), new ActivityRetainedComponentImpl.ViewModelComponentBuilderImpl(singletonComponent, activityRetainedComponent));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // The key set is rebuilt on each call from the four key providers. ImmutableSet.of silently
      // drops duplicates.
      return ImmutableSet.<String>of(DekhoJeetoViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MainActivityViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SignInViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WebGamesViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a new builder each time, so callers do not share a pending SavedStateHandle.
      return new ActivityRetainedComponentImpl.ViewModelComponentBuilderImpl(singletonComponent, activityRetainedComponent);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Fragment scopes get references to this activity scope and to both ancestors.
      return new FragmentComponentBuilderImpl(singletonComponent, activityRetainedComponent, self);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // View scopes built here link to this activity but to no fragment.
      return new ViewComponentBuilderImpl(singletonComponent, activityRetainedComponent, self);
    }

    /**
     * Does nothing: MainActivity has no injected members in this graph.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    /**
     * Does nothing, just like injectMainActivity.
     */
    @Override
    public void injectSigninActivity(SigninActivity signinActivity) {
    }

    /**
     * Collects the required Fragment before building a fragment scope under this activity.
     */
    private static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
      private final DaggerMyApplication_HiltComponents_SingletonC singletonComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final ActivityComponentImpl activityComponent;

      private Fragment fragment;

      private FragmentComponentBuilderImpl(
          DaggerMyApplication_HiltComponents_SingletonC singletonComponent,
          ActivityRetainedComponentImpl activityRetainedComponent,
          ActivityComponentImpl activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
      }

      @Override
      public FragmentComponentBuilderImpl fragment(Fragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
      }

      @Override
      public MyApplication_HiltComponents.FragmentC build() {
        // Throws IllegalStateException when fragment(...) was not called first.
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new FragmentComponentImpl(singletonComponent, activityRetainedComponent, activityComponent, fragment);
      }
    }

    private static final class ViewComponentBuilderImpl implements ViewComponentBuilder {
      private final DaggerMyApplication_HiltComponents_SingletonC singletonComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final ActivityComponentImpl activityComponent;

      private View view;

      private ViewComponentBuilderImpl(
          DaggerMyApplication_HiltComponents_SingletonC singletonComponent,
          ActivityRetainedComponentImpl activityRetainedComponent,
          ActivityComponentImpl activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
      }

      @Override
      public ViewComponentBuilderImpl view(View view) {
        this.view = Preconditions.checkNotNull(view);
        return this;
      }

      @Override
      public MyApplication_HiltComponents.ViewC build() {
        Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewComponentImpl(singletonComponent, activityRetainedComponent, activityComponent, view);
      }
    }

    /**
     * Fragment scope; the Fragment passed in is not stored.
     */
    private static final class FragmentComponentImpl extends MyApplication_HiltComponents.FragmentC {
      private final DaggerMyApplication_HiltComponents_SingletonC singletonComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final ActivityComponentImpl activityComponent;

      private final FragmentComponentImpl self = this;

      private FragmentComponentImpl(
          DaggerMyApplication_HiltComponents_SingletonC singletonComponent,
          ActivityRetainedComponentImpl activityRetainedComponent,
          ActivityComponentImpl activityComponent, Fragment fragmentParam) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
      }

      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegates to the parent activity, so fragments use the same Application and key set. A
        // new factory factory is still created on each call.
        return activityComponent.getHiltInternalFactoryFactory();
      }

      @Override
      public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        // Views created under a fragment link to this fragment scope as well as to the activity.
        return new ViewWithFragmentComponentBuilderImpl(singletonComponent, activityRetainedComponent, activityComponent, self);
      }

      /**
       * Does nothing: JeetoDashboard has no injected members in this graph.
       */
      @Override
      public void injectJeetoDashboard(JeetoDashboard jeetoDashboard) {
      }

      /**
       * Requires a View before build, like ViewComponentBuilderImpl, but also records the owning
       * fragment scope.
       */
      private static final class ViewWithFragmentComponentBuilderImpl implements ViewWithFragmentComponentBuilder {
        private final DaggerMyApplication_HiltComponents_SingletonC singletonComponent;

        private final ActivityRetainedComponentImpl activityRetainedComponent;

        private final ActivityComponentImpl activityComponent;

        private final FragmentComponentImpl fragmentComponent;

        private View view;

        private ViewWithFragmentComponentBuilderImpl(
            DaggerMyApplication_HiltComponents_SingletonC singletonComponent,
            ActivityRetainedComponentImpl activityRetainedComponent,
            ActivityComponentImpl activityComponent, FragmentComponentImpl fragmentComponent) {
          this.singletonComponent = singletonComponent;
          this.activityRetainedComponent = activityRetainedComponent;
          this.activityComponent = activityComponent;
          this.fragmentComponent = fragmentComponent;
        }

        @Override
        public ViewWithFragmentComponentBuilderImpl view(View view) {
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        @Override
        public MyApplication_HiltComponents.ViewWithFragmentC build() {
          // Throws IllegalStateException when view(...) was not called first.
          Preconditions.checkBuilderRequirement(view, View.class);
          return new ViewWithFragmentComponentImpl(singletonComponent, activityRetainedComponent, activityComponent, fragmentComponent, view);
        }
      }

      /**
       * Holds its parent scopes but provides nothing of its own; the View passed in is not stored.
       */
      private static final class ViewWithFragmentComponentImpl extends MyApplication_HiltComponents.ViewWithFragmentC {
        private final DaggerMyApplication_HiltComponents_SingletonC singletonComponent;

        private final ActivityRetainedComponentImpl activityRetainedComponent;

        private final ActivityComponentImpl activityComponent;

        private final FragmentComponentImpl fragmentComponent;

        private ViewWithFragmentComponentImpl(
            DaggerMyApplication_HiltComponents_SingletonC singletonComponent,
            ActivityRetainedComponentImpl activityRetainedComponent,
            ActivityComponentImpl activityComponent, FragmentComponentImpl fragmentComponent,
            View viewParam) {
          this.singletonComponent = singletonComponent;
          this.activityRetainedComponent = activityRetainedComponent;
          this.activityComponent = activityComponent;
          this.fragmentComponent = fragmentComponent;
        }
      }
    }

    /**
     * View scope under an activity only. It keeps its parent references and discards the View.
     */
    private static final class ViewComponentImpl extends MyApplication_HiltComponents.ViewC {
      private final DaggerMyApplication_HiltComponents_SingletonC singletonComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final ActivityComponentImpl activityComponent;

      private ViewComponentImpl(
          DaggerMyApplication_HiltComponents_SingletonC singletonComponent,
          ActivityRetainedComponentImpl activityRetainedComponent,
          ActivityComponentImpl activityComponent, View viewParam) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
      }
    }
  }

  // Service scope that keeps only the top-level reference and discards the Service.
  private static final class ServiceComponentImpl extends MyApplication_HiltComponents.ServiceC {
    private final DaggerMyApplication_HiltComponents_SingletonC singletonComponent;

    private ServiceComponentImpl(
        DaggerMyApplication_HiltComponents_SingletonC singletonComponent, Service serviceParam) {
      this.singletonComponent = singletonComponent;
    }
  }

  // Sole entry point for creating the top-level component. Only the application context module is
  // required.
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Rejects null immediately; build later checks only that this setter ran.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Checks for null and then discards the argument. Every AppModule provider here is called
     * statically, so no module instance is needed.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }

    public MyApplication_HiltComponents.SingletonC build() {
      // Throws IllegalStateException if applicationContextModule(...) was never called.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerMyApplication_HiltComponents_SingletonC(applicationContextModule);
    }
  }
}
