// TEMPORARY stand-in for Fresco's ResizeOptions, only so the h1 helpers compile; dropped when the
// Fresco decision lands.
package com.facebook.imagepipeline.common;

public class ResizeOptions {
    public final int width;
    public final int height;

    public ResizeOptions(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
