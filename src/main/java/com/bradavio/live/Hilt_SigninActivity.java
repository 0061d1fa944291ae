/*
 * Supplies SigninActivity with its dependencies through an ActivityComponentManager. The
 * constructor registers a context listener that calls inject(). inject() casts the manager's
 * component to SigninActivity_GeneratedInjector and passes the activity in. The manager is created
 * lazily under a lock, so every caller shares one instance, and the injected flag limits injection
 * to one run per activity object.
 */
package com.bradavio.live;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The base class the Hilt plugin would generate for the @AndroidEntryPoint SigninActivity: it injects the
 * activity once its context is available and gives it Hilt's view model factory.
 */
public abstract class Hilt_SigninActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked null check in componentManager() sees a manager that another thread
   * has fully constructed.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector call, so a second onContextAvailable callback, or a subclass calling
   * inject() again, does nothing.
   */
  private boolean injected = false;

  Hilt_SigninActivity() {
    super();
    // Injection runs when the activity's context becomes available, so fields are filled before
    // SigninActivity's own onCreate code after its super call.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the lock is taken only while the manager is still null, and the
    // second check stops two threads from each building one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((SigninActivity_GeneratedInjector) generatedComponent()).injectSigninActivity(UnsafeCasts.<SigninActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The platform's default factory is handed along, so DefaultViewModelFactories has it for view
    // models that Hilt does not provide.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
