// Stand-in for Paper's sound event keys.
package io.papermc.paper.registry.keys;

import net.kyori.adventure.key.Key;

public interface SoundEventKeys {
    Key ENTITY_TNT_PRIMED = Key.key("entity.tnt.primed");
}
