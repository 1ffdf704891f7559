/*
 * Holds one ping marker at a world location. Each emit call spawns 20 electric-spark particles
 * there, and WorldPing calls it every tick until the tick in untilTick has passed.
 */
package com.evvira.pings;

import io.papermc.paper.math.Position;
import io.papermc.paper.registry.keys.SoundEventKeys;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.ToString;

import net.kyori.adventure.sound.Sound;

import org.bukkit.Location;
import org.bukkit.Particle;

@Getter
@EqualsAndHashCode
@ToString
@RequiredArgsConstructor
public final class PingEmitter {
    private final Location location;
    /**
     * The last server tick on which the emitter still fires; WorldPing removes it once the current
     * tick is greater than this value.
     */
    private final int      untilTick;
    private       boolean  soundPlayed;

    public void emit() {
        var world = this.location.getWorld();
        world.spawnParticle(Particle.ELECTRIC_SPARK, this.location, 20);
        // the sound is only played on the first emission
        if (!this.soundPlayed) {
            world.playSound(Sound.sound(SoundEventKeys.ENTITY_TNT_PRIMED,
                                        Sound.Source.PLAYER,
                                        100f,
                                        1f),
                            Position.block(this.location));
            this.soundPlayed = true;
        }
    }
}
