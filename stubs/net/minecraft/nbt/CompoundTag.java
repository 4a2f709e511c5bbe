// Stand-in for the game's tag compound: named values.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();

    public void m_128473_(String key) { tags.remove(key); }

    public boolean m_128441_(String key) { return tags.containsKey(key); }

    public void m_128379_(String key, boolean value) { tags.put(key, value); }
}
