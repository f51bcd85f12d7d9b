/*
 * Mirrors each block a player places or breaks, with any block entity data, to the same
 * chunk-local position in other chunks of the same level. The place, break and container-close
 * handlers record the latest state and tag in MIRROR_MAP and copy it at once into loaded chunks up
 * to 12 chunks away. Loaded chunks are queued in PENDING_CHUNKS and, after a 60-tick wait, receive
 * every recorded entry for their level. Every 300 ticks per level, positions in TRACKED_SOURCES
 * are re-read and spread again. All shared state sits in static concurrent maps used by every
 * handler.
 */
package net.mcreator.duplikate;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class Duplicator {

	/**
	 * Keyed by level and chunk-local position, so the latest change at a local position from any
	 * chunk of the level replaces the earlier entry.
	 */
	private static final Map<Map.Entry<LevelAccessor, BlockPos>, MirrorData> MIRROR_MAP = new ConcurrentHashMap<>();
	/**
	 * Absolute positions of placed blocks that had a block entity, with no level in the key, so
	 * syncChests checks each one against whichever level is ticking.
	 */
	private static final Set<BlockPos> TRACKED_SOURCES = ConcurrentHashMap.newKeySet();
	/**
	 * The value counts ticks waited since the chunk loaded, and reloading a still-queued chunk
	 * puts it back to 0.
	 */
	private static final Map<Map.Entry<LevelAccessor, ChunkPos>, Integer> PENDING_CHUNKS = new ConcurrentHashMap<>();
	/**
	 * Counted per level, so each level syncs every 300 of its own ticks.
	 */
	private static final Map<LevelAccessor, Integer> TICK_TIMERS = new ConcurrentHashMap<>();

	// Position relative to the containing chunk (x and z in 0..15)
	private static BlockPos toLocal(BlockPos pos) {
		// Masking keeps the low four bits, matching floor-mod 16 for negatives too: x = -3 gives
		// 13 and x = 37 gives 5, while y is kept as is.
		return new BlockPos(pos.m_123341_() & 15, pos.m_123342_(), pos.m_123343_() & 15);
	}

	@SubscribeEvent
	public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
		LevelAccessor world = event.getLevel();
		if (world.m_5776_() || !(event.getEntity() instanceof Player))
			return;

		BlockPos pos = event.getPos();
		BlockState state = event.getPlacedBlock();
		BlockPos localPos = toLocal(pos);
		// The block entity is read after placement, and only when one exists is its tag saved and
		// its position tracked, so other blocks mirror as state alone.
		BlockEntity be = world.m_7702_(pos);
		CompoundTag nbt = null;
		if (be != null) {
			nbt = be.m_187480_();
			TRACKED_SOURCES.add(pos);
		}
		// The entry is stored before spreading so chunks loaded later also receive it.
		MIRROR_MAP.put(Map.entry(world, localPos), new MirrorData(state, nbt));
		applyToSurroundingChunks(world, pos, state, nbt);
	}

	@SubscribeEvent
	public static void onBlockBreak(BlockEvent.BreakEvent event) {
		LevelAccessor world = event.getLevel();
		if (world.m_5776_() || event.getPlayer() == null)
			return;

		BlockPos pos = event.getPos();
		BlockPos localPos = toLocal(pos);
		// Untracking ends periodic resyncs here, and the entry becomes air so later-loaded chunks
		// clear this local position too.
		TRACKED_SOURCES.remove(pos);
		BlockState airState = Blocks.f_50016_.m_49966_();
		MIRROR_MAP.put(Map.entry(world, localPos), new MirrorData(airState, null));
		applyToSurroundingChunks(world, pos, airState, null);
	}

	@SubscribeEvent
	public static void onContainerClose(PlayerContainerEvent.Close event) {
		Player player = event.getEntity();
		if (player.m_9236_().m_5776_())
			return;

		BlockPos playerPos = player.m_20183_();
		Level level = player.m_9236_();

		// Re-sync tracked block entities near the player after a container is closed
		for (BlockPos pos : BlockPos.m_121940_(playerPos.m_7918_(-5, -3, -5), playerPos.m_7918_(5, 3, 5))) {
			BlockEntity be = level.m_7702_(pos);
			if (be != null && TRACKED_SOURCES.contains(pos)) {
				CompoundTag nbt = be.m_187480_();
				BlockState state = level.m_8055_(pos);
				BlockPos localPos = toLocal(pos);
				MIRROR_MAP.put(Map.entry(level, localPos), new MirrorData(state, nbt));
				applyToSurroundingChunks(level, pos, state, nbt);
			}
		}
	}

	@SubscribeEvent
	public static void onChunkLoad(ChunkEvent.Load event) {
		LevelAccessor world = event.getLevel();
		if (world.m_5776_() || !(event.getChunk() instanceof LevelChunk chunk))
			return;
		PENDING_CHUNKS.put(Map.entry(world, chunk.m_7697_()), 0);
	}

	@SubscribeEvent
	public static void onWorldTick(TickEvent.LevelTickEvent event) {
		if (event.phase != TickEvent.Phase.END || event.level.m_5776_())
			return;

		// Newly loaded chunks wait 60 ticks, then at most 5 per tick receive the mirrored blocks
		if (!PENDING_CHUNKS.isEmpty()) {
			var iterator = PENDING_CHUNKS.entrySet().iterator();
			int processedCount = 0;
			// Only applied chunks count toward the cap of 5, so waiting entries and other levels'
			// entries are passed over without using it.
			while (iterator.hasNext() && processedCount < 5) {
				var entry = iterator.next();
				// Entries of another level are left for that level's own tick.
				if (entry.getKey().getKey() != event.level)
					continue;
				// A chunk queued at 0 holds 60 after sixty ticks and is applied on the next tick,
				// when 61 exceeds 60, unless the per-tick cap delays it.
				int ticksElapsed = entry.getValue() + 1;

				if (ticksElapsed > 60) {
					applyMirrorToChunk(event.level, entry.getKey().getValue());
					iterator.remove();
					processedCount++;
				} else {
					entry.setValue(ticksElapsed);
				}
			}
		}

		// The first tick merges to 1, so the count reaches 300 on the 300th tick, is reset, and
		// the sync repeats each 300 ticks.
		if (TICK_TIMERS.merge(event.level, 1, Integer::sum) >= 300) {
			TICK_TIMERS.put(event.level, 0);
			syncChests(event.level);
		}
	}

	/**
	 * Writes every entry of this level at the chunk's lowest x and z plus the stored local offset;
	 * entries follow map iteration order, with no set order among them.
	 */
	private static void applyMirrorToChunk(LevelAccessor world, ChunkPos cPos) {
		int minX = cPos.m_45604_();
		int minZ = cPos.m_45605_();

		MIRROR_MAP.forEach((key, data) -> {
			BlockPos localPos = key.getValue();
			if (key.getKey() != world)
				return;
			BlockPos targetPos = new BlockPos(minX + localPos.m_123341_(), localPos.m_123342_(),
					minZ + localPos.m_123343_());
			// The state is set first so the block entity that receives the tag is present at the
			// target.
			world.m_7731_(targetPos, data.state, 18);

			if (data.nbt != null) {
				BlockEntity targetBe = world.m_7702_(targetPos);
				if (targetBe != null) {
					// A copy is changed so the stored tag stays as recorded, and its x, y and z
					// are set to the target's coordinates.
					CompoundTag copiedNbt = data.nbt.m_6426_();
					copiedNbt.m_128405_("x", targetPos.m_123341_());
					copiedNbt.m_128405_("y", targetPos.m_123342_());
					copiedNbt.m_128405_("z", targetPos.m_123343_());
					targetBe.m_142466_(copiedNbt);
				}
			}
		});
	}

	private static void syncChests(LevelAccessor world) {
		for (BlockPos pos : TRACKED_SOURCES) {
			// Shifting by 4 turns block into chunk coordinates, e.g. x = 37 gives 2 and x = -1
			// gives -1; positions in chunks that fail this check are skipped.
			if (!world.m_7232_(pos.m_123341_() >> 4, pos.m_123343_() >> 4))
				continue;

			BlockEntity originalBe = world.m_7702_(pos);
			if (originalBe != null) {
				BlockState state = world.m_8055_(pos);
				CompoundTag nbt = originalBe.m_187480_();
				BlockPos localPos = toLocal(pos);
				MIRROR_MAP.put(Map.entry(world, localPos), new MirrorData(state, nbt));
				applyToSurroundingChunks(world, pos, state, nbt);
			}
		}
	}

	// Copies the block to the same local position in every loaded chunk within the radius
	private static void applyToSurroundingChunks(LevelAccessor world, BlockPos originalPos, BlockState state,
			CompoundTag nbt) {
		// A radius of 12 spans a 25 by 25 chunk grid, 624 targets once the source chunk is
		// excluded, and only those passing the chunk check are written.
		int radius = 12;
		for (int x = -radius; x <= radius; x++) {
			for (int z = -radius; z <= radius; z++) {
				if (x == 0 && z == 0)
					continue;

				// Steps of 16 keep the local position: x = 5 with an offset of -1 becomes -11,
				// which is local 5 again.
				BlockPos targetPos = new BlockPos(originalPos.m_123341_() + x * 16, originalPos.m_123342_(),
						originalPos.m_123343_() + z * 16);
				if (!world.m_7232_(targetPos.m_123341_() >> 4, targetPos.m_123343_() >> 4))
					continue;

				world.m_7731_(targetPos, state, 18);
				if (nbt != null) {
					BlockEntity targetBe = world.m_7702_(targetPos);
					if (targetBe != null) {
						CompoundTag copiedNbt = nbt.m_6426_();
						copiedNbt.m_128405_("x", targetPos.m_123341_());
						copiedNbt.m_128405_("y", targetPos.m_123342_());
						copiedNbt.m_128405_("z", targetPos.m_123343_());
						targetBe.m_142466_(copiedNbt);
					}
				}
			}
		}
	}

	/**
	 * A null tag means only the block state is copied.
	 */
	public static class MirrorData {
		public final BlockState state;
		public final CompoundTag nbt;

		public MirrorData(BlockState state, CompoundTag nbt) {
			this.state = state;
			this.nbt = nbt;
		}
	}
}
