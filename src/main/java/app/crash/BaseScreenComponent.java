package app.crash;

import com.google.common.collect.ImmutableSet;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;
import java.util.Set;

/**
 * Marker type joining the screen level interfaces, including member injection of the application.
 */
public abstract class BaseScreenComponent implements AppInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, GeneratedComponent {
  /** The fragment context-fix flags, under the name the app component gives them. */
  public abstract ImmutableSet<Boolean> getFlags();

  /** The activity-retained component's builder, under the name the app component gives it. */
  public abstract SubcomponentBuilder createSubcomponent();

  @Override
  public final Set<Boolean> getDisableFragmentGetContextFix() {
    return getFlags();
  }

  /** Hilt's retained-component entry point (SingletonComponent implements it). */
  public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return createSubcomponent();
  }
}
