/*
 * Stand-in for the Minecraft client (the game cannot be had here). One instance per process, as in
 * the game; the host sets its player and level when it joins a world.
 */
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import java.util.concurrent.Executor;

import java.io.File;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;

public class Minecraft implements Executor {
    private static final Minecraft INSTANCE = new Minecraft();

    private final Window window = new Window(427, 240);
    public LocalPlayer player;
    public ClientLevel level;
    /** The screen shown, or null while playing. */
    public Screen screen;
    public final Font font = new Font();
    public final Options options = new Options();
    public final KeyboardHandler keyboardHandler = new KeyboardHandler(this);
    public final File gameDirectory = new File(".");
    private final SoundManager soundManager = new SoundManager();
    private final TextureManager textureManager = new TextureManager();
    private MinecraftServer singleplayerServer;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** The integrated server the host started for single player, or null. */
    public MinecraftServer getSingleplayerServer() {
        return singleplayerServer;
    }

    public void setSingleplayerServer(MinecraftServer server) {
        this.singleplayerServer = server;
    }

    /** Runs the task: the stand-in host runs the client on the one thread it also runs the server on. */
    @Override
    public void execute(Runnable task) {
        task.run();
    }

    public Window getWindow() {
        return window;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    /** Shows a screen (null closes it): the old one is told it was removed, the new one is laid out. */
    public void setScreen(Screen newScreen) {
        if (screen != null && screen != newScreen) screen.removed();
        screen = newScreen;
        if (newScreen != null) newScreen.init(window.getGuiScaledWidth(), window.getGuiScaledHeight());
    }

    public void setScreenAndShow(Screen newScreen) {
        setScreen(newScreen);
    }
}
