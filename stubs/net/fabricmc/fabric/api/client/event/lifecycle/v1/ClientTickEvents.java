// Stand-in for Fabric API's ClientTickEvents.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import java.util.ArrayList;
import net.minecraft.client.Minecraft;

public class ClientTickEvents {
    public static final Listeners END_CLIENT_TICK = new Listeners();

    public interface EndTick {
        void onEndTick(Minecraft client);
    }

    public static class Listeners extends ArrayList<EndTick> {
        public void register(EndTick listener) {
            add(listener);
        }
    }
}
