// Stand-in for MPAndroidChart's XAxis: keeps the axis settings it is given.
package com.github.mikephil.charting.components;

public class XAxis {
    public enum XAxisPosition { BOTTOM }

    private XAxisPosition position;
    private int spaceBetweenLabels;

    public void setPosition(XAxisPosition pos) {
        position = pos;
    }

    public void setSpaceBetweenLabels(int spaceCharacters) {
        spaceBetweenLabels = spaceCharacters;
    }
}
