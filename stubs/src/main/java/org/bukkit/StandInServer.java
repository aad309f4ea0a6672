// Stand-in for a Minecraft server running Bukkit: loads the plugin that plugin.yml on the
// classpath names, enables it, then runs what one player types on standard input, one command
// a line, and disables the plugin at end of input. Usage: StandInServer <player name>
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class StandInServer {

    private StandInServer() {
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
        Map<String, Object> description;
        try (InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        Bukkit.commands.clear();
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            Bukkit.commands.put(name.toString().toLowerCase(), new PluginCommand());
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"))
                .getDeclaredConstructor().newInstance();
        plugin.onEnable();

        String playerName = args[0];
        Player player = new Player() {
            @Override
            public void sendMessage(String message) {
                System.out.println("[to " + playerName + "] " + message);
            }

            @Override
            public String getName() {
                return playerName;
            }
        };
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (!line.isBlank()) {
                Bukkit.dispatchCommand(player, line.strip().replaceFirst("^/", ""));
            }
        }
        plugin.onDisable();
    }
}
