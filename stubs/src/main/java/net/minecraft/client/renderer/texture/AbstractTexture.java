/* Stand-in for Minecraft's AbstractTexture (the game cannot be had here): a texture the game draws through its view. */
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.textures.GpuTextureView;

public abstract class AbstractTexture implements AutoCloseable {
    protected GpuTextureView textureView;

    public GpuTextureView getTextureView() {
        return textureView;
    }

    @Override
    public abstract void close();
}
