// Minecraft stand-in.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/**
 * A bare record of level and position, unlike Minecraft's full entity class.
 */
public record Player(Level m_9236_, BlockPos m_20183_) {
}
