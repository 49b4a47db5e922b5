/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which is only served by jitpack and so can not be
 * had here: only what the app calls, written from its callers. */
package com.github.mikephil.charting.components;

/** The horizontal axis. */
public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM }

    protected XAxisPosition position = XAxisPosition.TOP;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
