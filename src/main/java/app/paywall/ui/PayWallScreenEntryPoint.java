package app.paywall.ui;

/** A screen's injector in the fragment component: the screen has no injected members. */
public interface PayWallScreenEntryPoint {
}
