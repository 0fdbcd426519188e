/* Stand-in for a Minecraft level (the game cannot be had here): a dimension name and its side. */
package net.minecraft.world.level;

import net.minecraft.server.MinecraftServer;

public class Level {
    private final String dimension;
    private final boolean clientSide;

    public Level(String dimension, boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
    }

    public String dimensionName() {
        return dimension;
    }

    public MinecraftServer getServer() {
        return null;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public net.minecraft.resources.ResourceKey<Level> dimension() {
        return net.minecraft.resources.ResourceKey.create(net.minecraft.resources.Identifier.parse("dimension"), net.minecraft.resources.Identifier.parse(dimension));
    }

    /** The entities in this level and the blocks set in it (every other position is air). */
    protected final java.util.List<net.minecraft.world.entity.Entity> entities = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final java.util.Map<net.minecraft.core.BlockPos, net.minecraft.world.level.block.state.BlockState> blocks = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * Tests only each entity's position point against the box; the game tests the entity's
     * bounding box instead.
     */
    public java.util.List<net.minecraft.world.entity.Entity> getEntities(net.minecraft.world.entity.Entity except, net.minecraft.world.phys.AABB box, java.util.function.Predicate<? super net.minecraft.world.entity.Entity> predicate) {
        java.util.List<net.minecraft.world.entity.Entity> found = new java.util.ArrayList<>();
        for (net.minecraft.world.entity.Entity entity : entities) {
            if (entity != except && box.contains(entity.getX(), entity.getY(), entity.getZ()) && predicate.test(entity)) found.add(entity);
        }
        return found;
    }

    /**
     * Unset positions give null here, where the game gives air.
     */
    public net.minecraft.world.level.block.state.BlockState getBlockState(net.minecraft.core.BlockPos pos) {
        return blocks.get(pos);
    }

    /**
     * Flags are ignored and true is always returned, unlike the game.
     */
    public boolean setBlock(net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState state, int flags) {
        blocks.put(pos, state);
        return true;
    }
}
