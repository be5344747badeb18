/*
 * Declares the single method the activity component implements to fill SplashActivity's injected
 * fields. Hilt_SplashActivity.inject casts the component to this interface and calls it.
 */
package studio.britefen.audioedit.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which SplashActivity is injected.
 */
@OriginatingElement(
    topLevelClass = SplashActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
