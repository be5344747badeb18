/*
 * Declares the one method Hilt calls, on the fragment component, to fill FeedBackWebViewFragment's
 * injected fields.
 */
package com.solveno.common.webview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which FeedBackWebViewFragment is injected.
 */
@OriginatingElement(
    topLevelClass = FeedBackWebViewFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface FeedBackWebViewFragment_GeneratedInjector {
  void injectFeedBackWebViewFragment(FeedBackWebViewFragment feedBackWebViewFragment);
}
