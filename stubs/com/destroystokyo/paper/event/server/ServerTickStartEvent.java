// Stand-in for Paper's tick start event.
package com.destroystokyo.paper.event.server;

import lombok.Value;

@Value
public class ServerTickStartEvent {
    int tickNumber;
}
