package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

// Stand-in for Minecraft 1.16.5's ClientPlayNetworkHandler: keeps the packets sent and the player list.
public class class_634 {
    // stand-in state: what was sent to the server, and the player list it sent back
    public final List<class_2596> sent = new ArrayList<>();
    public final Map<UUID, class_640> playerList = new HashMap<>();

    public void method_2883(class_2596 packet) {
        this.sent.add(packet);
    }

    public class_640 method_2871(UUID uuid) {
        return this.playerList.get(uuid);
    }
}
