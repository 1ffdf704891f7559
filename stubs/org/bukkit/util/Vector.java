// Stand-in for Bukkit's vector.
package org.bukkit.util;

import lombok.Value;

@Value
public class Vector {
    double x;
    double y;
    double z;
}
