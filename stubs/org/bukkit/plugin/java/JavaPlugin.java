// Stand-in for Bukkit's Java plugin and its config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.nio.file.Files;

import lombok.Getter;
import lombok.Setter;
import lombok.SneakyThrows;

import org.bukkit.Server;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

@Getter
@Setter
public class JavaPlugin {
    private Server               server;
    private ConfigurationSection config;

    public void onEnable() {
    }

    /**
     * A failed write is rethrown here, whereas Bukkit's saveConfig logs the error and carries on.
     */
    @SneakyThrows
    public void saveConfig() {
        this.server.getDataFolder().mkdirs();
        Files.writeString(new File(this.server.getDataFolder(), "config.yml").toPath(), new Yaml().dump(this.config.map()));
    }
}
