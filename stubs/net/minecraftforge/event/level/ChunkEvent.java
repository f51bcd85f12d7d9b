// Forge stand-in.
package net.minecraftforge.event.level;

import net.minecraft.world.level.LevelAccessor;

public interface ChunkEvent {
	record Load(LevelAccessor getLevel, Object getChunk) {
	}
}
