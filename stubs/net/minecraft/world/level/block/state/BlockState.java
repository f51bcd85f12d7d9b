// Minecraft stand-in: a block, with a block entity (a chest) or none.
package net.minecraft.world.level.block.state;

public record BlockState(String name, boolean hasEntity) {
}
