/* Stand-in for Brigadier's CommandExceptionType (the library cannot be had here). */
package com.mojang.brigadier.exceptions;

public interface CommandExceptionType {
}
