/*
 * Declares the single method Hilt calls, on the fragment component, to inject PrivacyDialog.
 */
package com.solveno.common.widget.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which PrivacyDialog is injected.
 */
@OriginatingElement(
    topLevelClass = PrivacyDialog.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface PrivacyDialog_GeneratedInjector {
  void injectPrivacyDialog(PrivacyDialog privacyDialog);
}
