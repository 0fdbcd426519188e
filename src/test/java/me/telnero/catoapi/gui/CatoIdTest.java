/*
 * Checks that getOrCreateTextureIdentifier gives a GL texture id one Identifier, named by the
 * prefix plus the id, and registers a texture over that GL id with the texture manager.
 */
package me.telnero.catoapi.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

class CatoIdTest {

    @Test
    void aTextureIdGetsOneIdentifierRegisteredOnceOverThatTexture() {
        Identifier id = CatoId.getOrCreateTextureIdentifier(41, 64, 32, "catoapi:frame_");
        assertEquals(Identifier.fromNamespaceAndPath("catoapi", "frame_41"), id);
        AbstractTexture texture = Minecraft.getInstance().getTextureManager().getTexture(id);
        assertEquals(41, texture.getTextureView().texture().glId());

        // A second call with the same id returns the first identifier and ignores the new prefix;
        // the registered texture stays the same object.
        assertSame(id, CatoId.getOrCreateTextureIdentifier(41, 64, 32, "catoapi:other_"));
        assertSame(texture, Minecraft.getInstance().getTextureManager().getTexture(id));
        // GL id 0 yields null rather than an identifier.
        assertNull(CatoId.getOrCreateTextureIdentifier(0, 64, 32, "catoapi:frame_"));
    }
}
