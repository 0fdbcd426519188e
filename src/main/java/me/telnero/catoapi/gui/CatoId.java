/*
 * Maps a raw GPU texture number to an Identifier registered with Minecraft's texture manager. On
 * the first request for a number it creates a placeholder GPU texture, uses Unsafe to overwrite
 * the wrapper's first instance int field with that number, sets a view of it into an
 * AbstractTexture the same way, and registers the result. The result is cached in a static map, so
 * later calls with the same number return the same Identifier whatever size or prefix they pass.
 */
package me.telnero.catoapi.gui;

import com.mojang.blaze3d.GpuFormat;
import com.mojang.blaze3d.systems.GpuDevice;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.GpuTextureView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import me.telnero.catoapi.utils.CatoResourceLocation;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.resources.Identifier;

import sun.misc.Unsafe;

public class CatoId {

    private static final Map<Integer, Identifier> textureCache = new HashMap<>();

    public static Identifier getOrCreateTextureIdentifier(int texture, int width, int height, String idPrefix) {
        // Zero and negative numbers return null before the cache is read.
        if (texture <= 0) return null;

        Identifier id = textureCache.get(texture);
        if (id == null) {
            id = CatoResourceLocation.parse(idPrefix + texture).getId();

            try {
                Field unsafeField = Unsafe.class.getDeclaredField("theUnsafe");
                unsafeField.setAccessible(true);
                Unsafe unsafe = (Unsafe) unsafeField.get(null);

                GpuDevice device = RenderSystem.getDevice();

                // Width and height only size the placeholder; values of zero or less fall back to
                // 256.
                GpuTexture gpuTexture = device.createTexture(
                        "WM_PVP_" + texture,
                        4,
                        GpuFormat.RGBA8_UNORM,
                        width > 0 ? width : 256,
                        height > 0 ? height : 256,
                        1,
                        1
                );

                // Point the wrapper at the existing texture id by overwriting its first instance int field.
                for (Field f : gpuTexture.getClass().getDeclaredFields()) {
                    if (f.getType() == int.class && !Modifier.isStatic(f.getModifiers())) {
                        long offset = unsafe.objectFieldOffset(f);
                        unsafe.putInt(gpuTexture, offset, texture);
                        break;
                    }
                }

                GpuTextureView textureView = device.createTextureView(gpuTexture);

                AbstractTexture abstractTexture = new AbstractTexture() {

                    @Override
                    public void close() {}
                };

                // Inject the view into the texture's first instance GpuTextureView field.
                for (Field f : AbstractTexture.class.getDeclaredFields()) {
                    if (GpuTextureView.class.isAssignableFrom(f.getType()) && !Modifier.isStatic(f.getModifiers())) {
                        long offset = unsafe.objectFieldOffset(f);
                        unsafe.putObject(abstractTexture, offset, textureView);
                        break;
                    }
                }

                // Registration comes before caching, so the cache only holds numbers whose setup
                // succeeded.
                Minecraft.getInstance().getTextureManager().register(id, abstractTexture);

                textureCache.put(texture, id);

            } catch (Exception e) {
                // On any exception the trace is printed and null is returned without caching, so a
                // later call with the same number tries again.
                e.printStackTrace();
                return null;
            }
        }

        return id;
    }
}
