package com.jaltevel.SudhirClasses.mcalendarview;

/**
 * How a marked day is drawn. Style 1 fills the day with color and writes its number in white.
 */
public class MarkStyle {

    private final int style;
    private final int color;

    public MarkStyle(int style, int color) {
        this.style = style;
        this.color = color;
    }

    public int getStyle() {
        return style;
    }

    public int getColor() {
        return color;
    }
}
