/* Stand-in for Mojang's GameProfile (the library cannot be had here): a player's id and name. */
package com.mojang.authlib;

import java.util.UUID;

public record GameProfile(UUID id, String name) {
}
