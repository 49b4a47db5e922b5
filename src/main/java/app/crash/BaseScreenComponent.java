package app.crash;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Marker type joining the screen level interfaces, including member injection of the application.
 */
public abstract class BaseScreenComponent implements AppInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, GeneratedComponent {
}
