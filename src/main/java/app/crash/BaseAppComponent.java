package app.crash;

import app.splash.SplashComponent;

/**
 * Marker type joining the app level component interfaces.
 */
public abstract class BaseAppComponent implements DayDao, SplashComponent, J5.a_2.a_3, K5.e_2.a_2, N5.a_2 {
}
