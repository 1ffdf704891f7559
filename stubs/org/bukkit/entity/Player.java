// Stand-in for Bukkit's player: it sees what the caller sets.
package org.bukkit.entity;

import java.util.UUID;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.util.RayTraceResult;

@Getter
@Setter
@RequiredArgsConstructor
public class Player extends CommandSender {
    private final UUID           uniqueId;
    private final World          world;
    private       boolean        sneaking;
    private       RayTraceResult entity;
    private       RayTraceResult block;

    /**
     * Returns the preset result and ignores the distance; Bukkit traces a ray through the world.
     */
    public RayTraceResult rayTraceEntities(int maxDistance) {
        return this.entity;
    }

    public RayTraceResult rayTraceBlocks(double maxDistance) {
        return this.block;
    }
}
