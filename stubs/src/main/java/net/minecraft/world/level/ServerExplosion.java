/* Stand-in for an explosion on the server (the game cannot be had here): it hurts the entities near it. */
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ServerExplosion implements Explosion {
    private final ServerLevel level;
    private final Entity source;
    private final Vec3 center;
    private final float radius;

    public ServerExplosion(ServerLevel level, Entity source, Vec3 center, float radius) {
        this.level = level;
        this.source = source;
        this.center = center;
        this.radius = radius;
    }

    public ServerLevel level() {
        return level;
    }

    @Override
    public Entity getDirectSourceEntity() {
        return source;
    }

    @Override
    public Vec3 center() {
        return center;
    }

    @Override
    public float radius() {
        return radius;
    }

    /**
     * Only kills live entities within twice the radius; the game's explosion also breaks blocks
     * and scales damage.
     */
    public void explode() {
        hurtEntities();
    }

    private void hurtEntities() {
        float reach = radius * 2.0F;
        AABB box = new AABB(center.x - reach, center.y - reach, center.z - reach, center.x + reach, center.y + reach, center.z + reach);
        for (Entity entity : level.getEntities(source, box, Entity::isAlive)) {
            if (entity.position().distanceTo(center) <= reach) entity.setRemoved(Entity.RemovalReason.KILLED);
        }
    }
}
