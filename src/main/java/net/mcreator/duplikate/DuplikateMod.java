/*
 * Marks the class as the mod, under the id that mods.toml must name; the class holds nothing.
 */
package net.mcreator.duplikate;

import net.minecraftforge.fml.common.Mod;

@Mod("duplikate")
public class DuplikateMod {
}
