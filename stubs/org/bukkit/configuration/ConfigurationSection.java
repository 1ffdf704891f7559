// Stand-in for Bukkit's configuration section over maps.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public record ConfigurationSection(Map<String, Object> map) {
    public boolean isConfigurationSection(String path) {
        return this.map.get(path) instanceof Map;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        return this.map.get(path) instanceof Map section ? new ConfigurationSection(section) : null;
    }

    public ConfigurationSection createSection(String path) {
        this.map.put(path, new LinkedHashMap<>());
        return this.getConfigurationSection(path);
    }

    /**
     * The deep flag is ignored and only top-level keys come back; Bukkit with deep true also lists
     * nested paths.
     */
    public Set<String> getKeys(boolean deep) {
        return this.map.keySet();
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(this.map.get(path));
    }

    public void set(String path, Object value) {
        this.map.put(path, value);
    }
}
