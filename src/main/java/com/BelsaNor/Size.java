/*
 * Holds a tile's width and height as counts of quarter screen widths, which MainActivity turns
 * into pixels.
 */
package com.BelsaNor;

/**
 * A home tile's size, in quarters of the screen width.
 */
public class Size {
    private float width;
    private float height;

    public Size(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
