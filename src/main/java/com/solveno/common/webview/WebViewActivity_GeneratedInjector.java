/*
 * Declares the one method Hilt calls, on the activity component, to fill WebViewActivity's
 * injected fields.
 */
package com.solveno.common.webview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which WebViewActivity is injected.
 */
@OriginatingElement(
    topLevelClass = WebViewActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface WebViewActivity_GeneratedInjector {
  void injectWebViewActivity(WebViewActivity webViewActivity);
}
