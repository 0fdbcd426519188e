// Stand-in for the Bukkit/Paper server API (org.bukkit), which cannot be had here.
// damage(..) fires the damage event as the server does and lowers health unless it is cancelled.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;

public class LivingEntity extends Entity {
    private double health = 20.0;

    public LivingEntity(String name, Location location) { super(name, location); }

    public double getHealth() { return health; }

    public void damage(double amount) {
        applyDamage(new EntityDamageEvent(this, EntityDamageEvent.DamageCause.CUSTOM, amount));
    }

    public void damage(double amount, Entity source) {
        applyDamage(new EntityDamageByEntityEvent(source, this, EntityDamageEvent.DamageCause.ENTITY_ATTACK, amount));
    }

    private void applyDamage(EntityDamageEvent event) {
        if (health <= 0) return;
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) return;
        health = Math.max(0, health - event.getDamage());
        if (health == 0) Bukkit.getPluginManager().callEvent(new EntityDeathEvent(this, new java.util.ArrayList<>()));
    }
}
