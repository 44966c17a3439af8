/*
 * Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry serves:
 * the chart's description text (only whether it is shown).
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
