package app.splash;

/** The splash activity's injector: it has no injected members. */
public interface SplashComponent {
}
