/*
 * Hilt entry point installed in the fragment component; Hilt_MainFragment calls its inject method
 * on attach to fill MainFragment's dependencies.
 */
package studio.britefen.audioedit.fragment.home;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MainFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface MainFragment_GeneratedInjector {
  void inject(MainFragment mainFragment);
}
