// Forge stand-in.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public interface BlockEvent {
	record EntityPlaceEvent(LevelAccessor getLevel, BlockPos getPos, Object getEntity, BlockState getPlacedBlock) {
	}

	/**
	 * Forge's BreakEvent can be canceled, but this record has no cancel methods.
	 */
	record BreakEvent(LevelAccessor getLevel, BlockPos getPos, Player getPlayer) {
	}
}
