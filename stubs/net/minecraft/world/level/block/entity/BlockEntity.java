// Minecraft stand-in: data is what a player changes, as a chest's items.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;

public record BlockEntity(BlockPos pos, CompoundTag data) {
	public CompoundTag m_187480_() {
		CompoundTag tag = data.m_6426_();
		tag.m_128405_("x", pos.m_123341_());
		tag.m_128405_("y", pos.m_123342_());
		tag.m_128405_("z", pos.m_123343_());
		return tag;
	}

	public void m_142466_(CompoundTag tag) {
		data.clear();
		data.putAll(tag);
	}
}
