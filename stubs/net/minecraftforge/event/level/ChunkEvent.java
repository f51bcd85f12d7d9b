// Forge stand-in.
package net.minecraftforge.event.level;

import net.minecraft.world.level.LevelAccessor;

// getChunk() gives any chunk, of which LevelChunk is one
public interface ChunkEvent {
	record Load(LevelAccessor getLevel, Object getChunk) {
	}
}
