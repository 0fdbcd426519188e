// Stand-in for the Nexo plugin API (com.nexomc.nexo), which cannot be had here.
// Nexo's plugin main class; a plugin.yml naming it (name: Nexo) loads it on the stand-in server.
package com.nexomc.nexo;

import org.bukkit.plugin.java.JavaPlugin;

public class NexoPlugin extends JavaPlugin {}
