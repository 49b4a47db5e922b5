package app.crash;

/**
 * Marker type joining the screen level interfaces, including member injection of the application.
 */
public abstract class BaseScreenComponent implements AppInjector, H5.a_2.a_3, K5.c_2.a_2, N5.a_2 {
}
