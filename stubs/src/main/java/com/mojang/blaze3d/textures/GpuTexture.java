/* Stand-in for blaze3d's GpuTexture (the game cannot be had here): a texture known by its id, with its label, format and size. */
package com.mojang.blaze3d.textures;

import com.mojang.blaze3d.GpuFormat;

public class GpuTexture {
    private final int id;
    private final String label;
    private final GpuFormat format;
    private final int width;
    private final int height;

    public GpuTexture(int id, String label, GpuFormat format, int width, int height) {
        this.id = id;
        this.label = label;
        this.format = format;
        this.width = width;
        this.height = height;
    }

    public int glId() {
        return id;
    }
}
