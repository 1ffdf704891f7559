// Stand-in for Paper's position: a block position.
package io.papermc.paper.math;

import org.bukkit.Location;

public record Position(int x, int y, int z) {
    public static Position block(Location location) {
        return new Position((int) Math.floor(location.getX()),
                            (int) Math.floor(location.getY()),
                            (int) Math.floor(location.getZ()));
    }
}
