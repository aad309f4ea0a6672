/*
 * Registers executors for four commands when the plugin starts and keeps the running instance in a
 * static field, which getInstance returns; escapeForNbt is shared with command7.
 */
package com.selverix;

import org.bukkit.plugin.java.JavaPlugin;

public class test extends JavaPlugin {

    private static test plugin;

    @Override
    public void onEnable() {
        plugin = this;
        getLogger().info("onEnable is called!");
        this.getCommand("genmodern").setExecutor(new command1());
        this.getCommand("genbuilding").setExecutor(new command2());
        this.getCommand("genhouse").setExecutor(new command6());
        this.getCommand("geninterior").setExecutor(new command7());
    }

    @Override
    public void onDisable() {
        getLogger().info("onDisable is called!");
    }

    //escape backslashes and quotes so a library name stays inside a structure block's name:"..." string
    static String escapeForNbt(String text) {
        // Backslashes are doubled first so the ones added before quotes are not doubled again;
        // input a"b becomes a\"b.
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    public static test getInstance() {
        return plugin;
    }
}
