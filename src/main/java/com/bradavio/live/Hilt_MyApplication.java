/*
 * Base Application class that owns the app-wide Hilt component and injects MyApplication's fields
 * at startup. componentManager wraps a supplier that builds the SingletonC component, binding this
 * application as the application context. generatedComponent hands that component out, and
 * onCreate uses it to inject the application before the platform's own onCreate runs.
 */
package com.bradavio.live;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MyApplication extends Application implements GeneratedComponentManagerHolder {
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          return DaggerMyApplication_HiltComponents_SingletonC.builder()
              .applicationContextModule(new ApplicationContextModule(Hilt_MyApplication.this))
              .build();
        }
      });

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  @CallSuper
  public void onCreate() {
    // Injection happens before super.onCreate, so a subclass that calls super first finds its
    // injected fields ready. @CallSuper flags overrides that skip this call. The cast assumes this
    // object is a MyApplication.
    MyApplication_GeneratedInjector generatedInjector = (MyApplication_GeneratedInjector) generatedComponent();
    MyApplication injectedClass = UnsafeCasts.unsafeCast(this);
    generatedInjector.injectMyApplication(injectedClass);
    super.onCreate();
  }
}
