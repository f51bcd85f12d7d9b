// Minecraft stand-in.
package net.minecraft.nbt;

import java.util.TreeMap;

public class CompoundTag extends TreeMap<String, Object> {
	public CompoundTag m_6426_() {
		// This copy is shallow, unlike Minecraft's deep copy.
		return (CompoundTag) clone();
	}

	public void m_128405_(String key, int value) {
		put(key, value);
	}
}
