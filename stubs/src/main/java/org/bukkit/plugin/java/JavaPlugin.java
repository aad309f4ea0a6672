// Stand-in for the Bukkit API: the base class of a plugin, enabled and disabled by the server.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {

    private final Logger logger = Logger.getLogger(getClass().getName());

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Logger getLogger() {
        return logger;
    }

    // the command that this plugin's plugin.yml declares, or null
    public PluginCommand getCommand(String name) {
        return Bukkit.getPluginCommand(name);
    }
}
