// Forge stand-in.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public interface PlayerContainerEvent {
	/**
	 * Holds only the player, whereas Forge's Close event also gives the container.
	 */
	record Close(Player getEntity) {
	}
}
