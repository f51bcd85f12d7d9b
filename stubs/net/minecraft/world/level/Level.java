// Minecraft stand-in: a world held in memory.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level implements LevelAccessor {
	public final Set<ChunkPos> loaded = new HashSet<>();
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final Map<BlockPos, BlockEntity> entities = new HashMap<>();
	private final boolean client;

	public Level(boolean client, int... loadedChunks) {
		this.client = client;
		for (int i = 0; i < loadedChunks.length; i += 2)
			loaded.add(new ChunkPos(loadedChunks[i], loadedChunks[i + 1]));
	}

	public boolean m_5776_() {
		return client;
	}

	public BlockEntity m_7702_(BlockPos pos) {
		return entities.get(pos);
	}

	public BlockState m_8055_(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
	}

	/**
	 * Flags are ignored and the result is always true here, unlike Minecraft, where flags steer
	 * updates and a failed set returns false.
	 */
	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		blocks.put(pos, state);
		entities.remove(pos);
		if (state.hasEntity())
			entities.put(pos, new BlockEntity(pos, new CompoundTag()));
		return true;
	}

	public boolean m_7232_(int chunkX, int chunkZ) {
		return loaded.contains(new ChunkPos(chunkX, chunkZ));
	}
}
