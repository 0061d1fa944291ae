/*
 * Defines the Dagger component tree behind Hilt for this app, with SingletonC as the root. Each
 * nested builder module links a parent to the subcomponent it can create. The chain runs from
 * SingletonC to ActivityRetainedC and ServiceC, from ActivityRetainedC to ActivityC and
 * ViewModelC, from ActivityC to FragmentC and ViewC, and from FragmentC to ViewWithFragmentC. Each
 * component's scope annotation ties its scoped bindings to that component's lifetime, and the
 * injector interfaces it implements decide which classes it can inject.
 */
package com.bradavio.live;

import com.bradavio.live.cleanarchitecture.di.AppModule;
import com.bradavio.live.cleanarchitecture.presentation.dashboard.JeetoDashboard_GeneratedInjector;
import com.bradavio.live.cleanarchitecture.presentation.dialogs.dekhojeeto.DekhoJeetoViewModel_HiltModules;
import com.bradavio.live.cleanarchitecture.presentation.mainactivity.MainActivityViewModel_HiltModules;
import com.bradavio.live.cleanarchitecture.presentation.signin.SignInViewModel_HiltModules;
import com.bradavio.live.cleanarchitecture.presentation.webgames.WebGamesViewModel_HiltModules;

import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import java.util.Set;

import javax.inject.Singleton;

/**
 * Holder only: the private constructor blocks instantiation, and the nested types carry all the
 * meaning.
 */
public final class MyApplication_HiltComponents {
    private MyApplication_HiltComponents() {
    }

    /**
     * Created by FragmentC through ViewWithFragmentCBuilderModule for views tied to a fragment. It
     * installs no modules of its own.
     */
    @Subcomponent
    @ViewScoped
    public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    }

    /**
     * Can inject JeetoDashboard because it implements that injector, and can build
     * ViewWithFragmentC. Bindings it lacks are resolved from its ActivityC parent.
     */
    @Subcomponent(modules = {
            ViewWithFragmentCBuilderModule.class
    })
    @FragmentScoped
    public abstract static class FragmentC
            implements JeetoDashboard_GeneratedInjector,
            FragmentComponent,
            DefaultViewModelFactories.FragmentEntryPoint,
            ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
            GeneratedComponent {
    }

    @Subcomponent
    @ViewScoped
    public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    }

    /**
     * Holds one BindsModule per ViewModel, each paired with a KeyModule on ActivityRetainedC. A
     * ViewModel is only created when its key is in the activity's key set and its binding is here,
     * so a new ViewModel needs both entries.
     */
    @Subcomponent(modules = {
            DekhoJeetoViewModel_HiltModules.BindsModule.class,
            HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
            MainActivityViewModel_HiltModules.BindsModule.class,
            SignInViewModel_HiltModules.BindsModule.class,
            WebGamesViewModel_HiltModules.BindsModule.class
    })
    @ViewModelScoped
    public abstract static class ViewModelC
            implements ViewModelComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint,
            GeneratedComponent {
    }

    /**
     * Injects MainActivity and SigninActivity and exposes the ViewModel factory entry points. Its
     * builder modules let it create FragmentC and ViewC.
     */
    @Subcomponent(modules = {
            HiltWrapper_ActivityModule.class,
            HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
            FragmentCBuilderModule.class,
            ViewCBuilderModule.class
    })
    @ActivityScoped
    public abstract static class ActivityC
            implements MainActivity_GeneratedInjector,
            SigninActivity_GeneratedInjector,
            ActivityComponent,
            DefaultViewModelFactories.ActivityEntryPoint,
            HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            ViewComponentManager.ViewComponentBuilderEntryPoint,
            GeneratedComponent {
        // Lets the ViewModel factory build a ViewModelC for each ViewModel it creates.
        @Override
        public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

        // Returns the keys contributed by the KeyModules installed on ActivityRetainedC, which
        // this subcomponent inherits as its parent.
        @Override
        @HiltViewModelMap.KeySet
        public abstract Set<String> getViewModelKeys();
    }

    /**
     * Lives across an activity's configuration changes, as its ActivityRetainedScoped scope
     * implies. It carries the ViewModel key modules and the builders for ActivityC and ViewModelC.
     */
    @Subcomponent(modules = {
            DekhoJeetoViewModel_HiltModules.KeyModule.class,
            HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
            MainActivityViewModel_HiltModules.KeyModule.class,
            ActivityCBuilderModule.class,
            ViewModelCBuilderModule.class,
            SignInViewModel_HiltModules.KeyModule.class,
            WebGamesViewModel_HiltModules.KeyModule.class
    })
    @ActivityRetainedScoped
    public abstract static class ActivityRetainedC
            implements ActivityRetainedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
            GeneratedComponent {
    }

    /**
     * Created from SingletonC through ServiceCBuilderModule. It implements no service injector
     * interface.
     */
    @Subcomponent
    @ServiceScoped
    public abstract static class ServiceC
            implements ServiceComponent,
            GeneratedComponent {
    }

    /**
     * Root component, which Hilt_MyApplication builds with an ApplicationContextModule around the
     * application. Bindings from AppModule and the application context are visible to every
     * subcomponent below it.
     */
    @Component(modules = {
            AppModule.class,
            ApplicationContextModule.class,
            ActivityRetainedCBuilderModule.class,
            ServiceCBuilderModule.class
    })
    @Singleton
    public abstract static class SingletonC implements MyApplication_GeneratedInjector,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
            ServiceComponentManager.ServiceComponentBuilderEntryPoint,
            SingletonComponent,
            GeneratedComponent {
    }

    @Module(
            subcomponents = ViewWithFragmentC.class
    )
    @DisableInstallInCheck
    interface ViewWithFragmentCBuilderModule {
    }

    @Module(
            subcomponents = FragmentC.class
    )
    @DisableInstallInCheck
    interface FragmentCBuilderModule {
    }

    @Module(
            subcomponents = ViewC.class
    )
    @DisableInstallInCheck
    interface ViewCBuilderModule {
    }

    @Module(
            subcomponents = ViewModelC.class
    )
    @DisableInstallInCheck
    interface ViewModelCBuilderModule {
    }

    @Module(
            subcomponents = ActivityC.class
    )
    @DisableInstallInCheck
    interface ActivityCBuilderModule {
    }

    @Module(
            subcomponents = ActivityRetainedC.class
    )
    @DisableInstallInCheck
    interface ActivityRetainedCBuilderModule {
    }

    @Module(
            subcomponents = ServiceC.class
    )
    @DisableInstallInCheck
    interface ServiceCBuilderModule {
    }
}
