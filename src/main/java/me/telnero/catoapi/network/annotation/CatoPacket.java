/*
 * Marks a packet class with its id and a PacketTarget; runtime retention lets reflection read both
 * values while the game runs.
 */
package me.telnero.catoapi.network.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import me.telnero.catoapi.network.PacketTarget;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CatoPacket {
    String id();

    PacketTarget target();
}
