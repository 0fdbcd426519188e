/* Stand-in for blaze3d's GPU texture formats (the game cannot be had here). */
package com.mojang.blaze3d;

public enum GpuFormat {
    RGBA8_UNORM
}
