/*
 * Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry serves:
 * what every part of a chart has: whether it is shown.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean mEnabled = true;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
