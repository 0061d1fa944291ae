/*
 * Entry point in the activity component; its single method lets Hilt inject SigninActivity's
 * fields.
 */
package com.bradavio.live;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SigninActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SigninActivity_GeneratedInjector {
  void injectSigninActivity(SigninActivity signinActivity);
}
