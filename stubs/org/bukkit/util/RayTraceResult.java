// Stand-in for Bukkit's ray trace result.
package org.bukkit.util;

import lombok.Value;

@Value
public class RayTraceResult {
    Vector hitPosition;
}
