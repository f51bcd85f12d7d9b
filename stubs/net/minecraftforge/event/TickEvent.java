// Forge stand-in.
package net.minecraftforge.event;

import net.minecraft.world.level.Level;

public class TickEvent {
	public enum Phase {
		START, END
	}

	/**
	 * Forge's event also carries a logical side, which this stub omits.
	 */
	public static class LevelTickEvent {
		public final Phase phase;
		public final Level level;

		public LevelTickEvent(Phase phase, Level level) {
			this.phase = phase;
			this.level = level;
		}
	}
}
