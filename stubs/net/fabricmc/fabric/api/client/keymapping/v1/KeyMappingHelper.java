// Stand-in for Fabric API's KeyMappingHelper.
package net.fabricmc.fabric.api.client.keymapping.v1;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.KeyMapping;

public class KeyMappingHelper {
    public static final List<KeyMapping> REGISTERED = new ArrayList<>();

    /**
     * Unlike Fabric API, accepts duplicate mappings.
     */
    public static KeyMapping registerKeyMapping(KeyMapping mapping) {
        REGISTERED.add(mapping);
        return mapping;
    }
}
