// Example host, no part of the mod: loads it as Forge would, then plays the game events of stdin.
package net.mcreator.duplikate;

import java.util.Scanner;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ChunkEvent;

public class ExampleHost {
	/**
	 * This is the one bus the tests also use through a static import, so handlers registered on it
	 * stay for the whole run.
	 */
	static final MinecraftForge BUS = MinecraftForge.EVENT_BUS;

	static void load() {
		new DuplikateMod();
		BUS.register(Duplicator.class);
	}

	static void loadChunk(Level level, int chunkX, int chunkZ) {
		ChunkPos chunk = new ChunkPos(chunkX, chunkZ);
		// The chunk is marked loaded before the event is posted, so handlers already see it as
		// loaded.
		level.loaded.add(chunk);
		BUS.post(new ChunkEvent.Load(level, new LevelChunk(chunk)));
	}

	static void place(Level level, Player player, BlockPos pos, String block, String... data) {
		// Only the name chest gets a block entity, and setting a block replaces any old entity
		// with an empty one.
		level.m_7731_(pos, new BlockState(block, block.equals("chest")), 3);
		// data holds key and value pairs, so it needs an even length and a block entity at pos.
		for (int i = 0; i < data.length; i += 2)
			level.m_7702_(pos).data().put(data[i], data[i + 1]);
		// Posted after the block is set, carrying the state as it was stored.
		BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, player, level.m_8055_(pos)));
	}

	static void breakBlock(Level level, Player player, BlockPos pos) {
		// Posted before the block turns to air, so handlers still see the broken block.
		BUS.post(new BlockEvent.BreakEvent(level, pos, player));
		level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
	}

	static void tick(Level level, int count) {
		// Each tick posts START and then END, in enum order.
		for (int i = 0; i < count; i++)
			for (TickEvent.Phase phase : TickEvent.Phase.values())
				BUS.post(new TickEvent.LevelTickEvent(phase, level));
	}

	static String show(Level level, BlockPos pos) {
		// Gives, for example, chest {Items=gold, x=193, y=70, z=-190}, with keys sorted because
		// the data is a TreeMap.
		return level.m_8055_(pos).name() + (level.m_7702_(pos) == null ? "" : " " + level.m_7702_(pos).data());
	}

	public static void main(String[] args) {
		Level level = new Level(false);
		load();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			// A line holds a command and up to three integers, and missing integers stay 0. For
			// example, tick 5 gives n = {5, 0, 0}, load 2 3 loads chunk (2,3), and place 1 70 2
			// chest takes the block name from the fifth word.
			String[] word = in.nextLine().trim().split("\\s+");
			int[] n = new int[3];
			for (int i = 1; i < Math.min(word.length, 4); i++)
				n[i - 1] = Integer.parseInt(word[i]);
			BlockPos pos = new BlockPos(n[0], n[1], n[2]);
			// Every line makes a new player at the parsed position, so close treats that spot as
			// where the player stands.
			Player player = new Player(level, pos);
			// Blank lines and unknown commands match no case and do nothing.
			switch (word[0]) {
			case "load" -> loadChunk(level, n[0], n[1]);
			case "place" -> place(level, player, pos, word[4]);
			// put needs a block entity at pos, such as a chest placed there, and a key and a value
			// in words five and six.
			case "put" -> level.m_7702_(pos).data().put(word[4], word[5]);
			case "close" -> BUS.post(new PlayerContainerEvent.Close(player));
			case "break" -> breakBlock(level, player, pos);
			case "tick" -> tick(level, n[0]);
			case "show" -> System.out.println(show(level, pos));
			}
		}
	}
}
