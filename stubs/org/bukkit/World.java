// Stand-in for Bukkit's world: it prints what it shows.
package org.bukkit;

import io.papermc.paper.math.Position;

import net.kyori.adventure.sound.Sound;

public class World {
    /**
     * Only prints to standard output; Bukkit shows particles to nearby players.
     */
    public void spawnParticle(Particle particle, Location location, int count) {
        System.out.println(count + " " + particle + " at " + location.getX() + " " + location.getY() + " " + location.getZ());
    }

    public void playSound(Sound sound, Position position) {
        System.out.println(sound.name().asString() + " at " + position);
    }
}
