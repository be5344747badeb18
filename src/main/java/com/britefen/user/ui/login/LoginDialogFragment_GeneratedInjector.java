/*
 * Lets the fragment component inject LoginDialogFragment. Installing it in FragmentComponent makes
 * the component implement this interface.
 */
package com.britefen.user.ui.login;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which LoginDialogFragment is injected.
 */
@OriginatingElement(
    topLevelClass = LoginDialogFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface LoginDialogFragment_GeneratedInjector {
  /**
   * Called only by Hilt_LoginDialogFragment.inject, passing the dialog itself.
   */
  void injectLoginDialogFragment(LoginDialogFragment loginDialogFragment);
}
