/*
 * Hilt entry point installed in the activity component, whose inject method lets that component
 * fill the dependencies of a DoneActivity.
 */
package studio.britefen.audioedit;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;
import studio.britefen.audioedit.activity.DoneActivity;

@OriginatingElement(
    topLevelClass = DoneActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface DoneActivity_GeneratedInjector {
  void inject(DoneActivity doneActivity);
}
