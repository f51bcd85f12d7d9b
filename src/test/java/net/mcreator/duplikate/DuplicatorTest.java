/*
 * Drives the mod through ExampleHost's helpers against in-memory levels and checks where placed
 * blocks and their data reappear, by reading blocks back with show. Every copy lands at the same
 * spot shifted 16 blocks per chunk of distance, so a block at x=1 in chunk 0 shows up at x=17 in
 * chunk 1. The handlers are registered once for the class on the one static bus, so all tests post
 * to the same handlers while each builds its own Level objects.
 */
package net.mcreator.duplikate;

import static net.mcreator.duplikate.ExampleHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.fml.common.Mod;

public class DuplicatorTest {
	@BeforeClass
	public static void loadMod() {
		load();
	}

	private static String at(Level level, int x, int y, int z) {
		return show(level, new BlockPos(x, y, z));
	}

	@Test
	public void modsTomlNamesTheModId() throws Exception {
		// Reads the mod metadata from the classpath and checks that it names the id given in @Mod.
		String toml = new String(getClass().getResourceAsStream("/META-INF/mods.toml").readAllBytes());
		assertTrue(toml.contains("modId=\"" + DuplikateMod.class.getAnnotation(Mod.class).value() + "\""));
	}

	@Test
	public void playerPlacementMirrorsDataIntoLoadedChunksWithinTwelve() {
		// The server level has chunks (0,0), (12,-12) and (13,0) loaded, and the client level has
		// the first two.
		Level level = new Level(false, 0, 0, 12, -12, 13, 0);
		Level client = new Level(true, 0, 0, 12, -12);
		place(level, new Player(level, null), new BlockPos(1, 70, 2), "chest", "Items", "gold");
		// No player placed this, so it must not be copied.
		place(level, null, new BlockPos(2, 70, 2), "stone");
		// Placed on the client side, so it must not be copied either.
		place(client, new Player(client, null), new BlockPos(3, 70, 2), "stone");
		// Chunk (12,-12) is 12 chunks off on each axis, so (1,70,2) moves by 192 and -192 to
		// (193,70,-190); the copy keeps Items and carries its new coordinates.
		assertEquals("chest {Items=gold, x=193, y=70, z=-190}", at(level, 193, 70, -190));
		// Four misses: chunk (13,0) is loaded but 13 chunks off, chunk (0,1) is not loaded, and
		// the playerless and client placements have no copies.
		assertEquals("air air air air", at(level, 209, 70, 2) + " " + at(level, 1, 70, 18) + " "
				+ at(level, 194, 70, -190) + " " + at(client, 195, 70, -190));
	}

	@Test
	public void breakLeavesAirInMirrors() {
		Level level = new Level(false, 0, 0, 1, 0);
		Player player = new Player(level, null);
		place(level, player, new BlockPos(1, 71, 2), "stone");
		breakBlock(level, player, new BlockPos(1, 71, 2));
		// (1,71,2) was copied to (17,71,2) in chunk 1, and the break has to clear that copy as
		// well.
		assertEquals("air", at(level, 17, 71, 2));
	}

	@Test
	public void containerCloseResyncsTrackedChestsInsideItsBoxOnly() {
		Level level = new Level(false, 0, 0, 1, 0);
		Player player = new Player(level, new BlockPos(1, 73, 1));
		BlockPos[] chests = { new BlockPos(6, 76, 1), new BlockPos(7, 73, 1), new BlockPos(2, 73, 1) };
		for (BlockPos pos : chests) {
			// placed by no player, the last is not tracked
			place(level, pos == chests[2] ? null : player, pos, "chest");
			// Items is set after placement, so the copies start without it.
			level.m_7702_(pos).data().put("Items", "b");
		}
		BUS.post(new PlayerContainerEvent.Close(player));
		// This chest is 6 blocks east of the player and 3 above, inside the box, so its copy gets
		// Items.
		assertEquals("chest {Items=b, x=22, y=76, z=1}", at(level, 22, 76, 1));
		// This chest is 7 blocks east, outside the box, so its copy keeps the empty data it got at
		// placement.
		assertEquals("chest {x=23, y=73, z=1}", at(level, 23, 73, 1));
		// The untracked chest never got a copy.
		assertEquals("air", at(level, 18, 73, 1));
	}

	@Test
	public void loadedChunksCatchUpAfterSixtyTicksFiveATick() {
		// Only chunk (-2,0) is loaded when the chest goes in, and x=-17 lies in that chunk.
		Level level = new Level(false, -2, 0), other = new Level(false);
		place(level, new Player(level, null), new BlockPos(-17, 80, 5), "chest");
		for (int x = -1; x < 5; x++)
			loadChunk(level, x, 0);
		// the same spot in a level whose ticks are its own
		place(other, new Player(other, null), new BlockPos(-1, 80, 5), "stone");
		// Ticks of another level must not advance this level's count.
		tick(other, 61);
		String filled = "";
		for (int due : new int[] { 60, 1, 1 }) {
			tick(level, due);
			// x = -17 lands at x = -1 in chunk -1
			for (int x = -1; x < 80; x += 16)
				filled += at(level, x, 80, 5).equals("chest {x=" + x + ", y=80, z=5}") ? "+" : "";
			filled += " ";
		}
		// After 60 ticks none of the six new chunks has the chest, after 61 five of them do, and
		// after 62 all six do.
		assertEquals(" +++++ ++++++ ", filled);
	}

	@Test
	public void periodicSyncReachesMirrorsWithinThreeHundredTicks() {
		Level level = new Level(false, 0, 0, 1, 0), other = new Level(false);
		BlockPos pos = new BlockPos(1, 81, 2);
		place(level, new Player(level, null), pos, "chest");
		// Added after placement, so only a later sync can carry Items to the copy.
		level.m_7702_(pos).data().put("Items", "b");
		// 299 interleaved ticks of each level are not enough; the 300th tick of this level brings
		// the data over.
		for (int i = 0; i < 299; i++) {
			tick(level, 1);
			tick(other, 1);
		}
		assertEquals("chest {x=17, y=81, z=2}", at(level, 17, 81, 2));
		tick(level, 1);
		assertEquals("chest {Items=b, x=17, y=81, z=2}", at(level, 17, 81, 2));
	}
}
