// Minecraft stand-in.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

public record BlockPos(int m_123341_, int m_123342_, int m_123343_) {
	public BlockPos m_7918_(int dx, int dy, int dz) {
		return new BlockPos(m_123341_ + dx, m_123342_ + dy, m_123343_ + dz);
	}

	/**
	 * Swapped corners yield nothing here, while Minecraft sorts them first.
	 */
	public static Iterable<BlockPos> m_121940_(BlockPos from, BlockPos to) {
		List<BlockPos> box = new ArrayList<>();
		for (int x = from.m_123341_; x <= to.m_123341_; x++)
			for (int y = from.m_123342_; y <= to.m_123342_; y++)
				for (int z = from.m_123343_; z <= to.m_123343_; z++)
					box.add(new BlockPos(x, y, z));
		return box;
	}
}
