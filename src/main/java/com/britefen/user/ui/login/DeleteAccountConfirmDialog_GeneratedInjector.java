/*
 * Lets the fragment component inject DeleteAccountConfirmDialog. The annotations install this
 * interface in FragmentComponent, which is why the component can be cast to it.
 */
package com.britefen.user.ui.login;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which DeleteAccountConfirmDialog is injected.
 */
@OriginatingElement(
    topLevelClass = DeleteAccountConfirmDialog.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface DeleteAccountConfirmDialog_GeneratedInjector {
  /**
   * Called only from Hilt_DeleteAccountConfirmDialog.inject, with the dialog itself.
   */
  void injectDeleteAccountConfirmDialog(DeleteAccountConfirmDialog deleteAccountConfirmDialog);
}
