/* Stand-in for Brigadier's Message (the library cannot be had here): a text shown to the user. */
package com.mojang.brigadier;

public interface Message {
    String getString();
}
