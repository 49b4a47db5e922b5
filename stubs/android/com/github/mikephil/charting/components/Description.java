/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which is only served by jitpack and so can not be
 * had here: only what the app calls, written from its callers. */
package com.github.mikephil.charting.components;

/** The chart's description text (the app only switches it off). */
public class Description extends ComponentBase {
}
