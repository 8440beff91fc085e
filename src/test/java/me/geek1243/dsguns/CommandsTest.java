/*
 * Drives the whole plugin through Host.run with scripted console and player lines, then checks the
 * printed log and the files left on disk. Each test starts from an empty server folder, and a
 * second run in the same test restarts the server on the files the first one left.
 */
package me.geek1243.dsguns;

import static me.geek1243.dsguns.Host.ALEX;
import static me.geek1243.dsguns.Host.PLUGIN;
import static me.geek1243.dsguns.Host.read;
import static me.geek1243.dsguns.Host.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import me.geek1243.dsguns.strings.Messages;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Start and stop, the commands and the player data.
 */
class CommandsTest {

	/**
	 * The file onEnable copies on a first start; tests read and edit it between steps.
	 */
	private static final File RIFLE = new File(PLUGIN, "guns/rifle.yml");

	@BeforeEach
	void clean() throws Exception {
		// Empties target/test-server, so no gun file or player data carries over from the test
		// before.
		Host.clean();
	}

	@Test
	void startWritesFilesOnceAndStopUnscopes() throws Exception {
		// The Step runs while the server is still up and sees the scope recorded in Alex's file.
		// The check after run sees the file after the stop.
		run("join Alex dsg.*", "Alex helmet IRON_HELMET", "/guns give Alex rifle", "Alex left-click",
				(Host.Step) () -> assertTrue(read(ALEX).contains("sniper-scoped-default-helmet")));
		assertFalse(read(ALEX).contains("sniper-scoped-default-helmet"), "stop unscoped Alex");
		assertTrue(new File(PLUGIN, "config.yml").exists());
		// The second run starts on the same folder; guns/ now exists, so onEnable must leave the
		// edited rifle.yml untouched.
		Host.write(RIFLE, "kept: true\n");
		run();
		assertEquals("kept: true\n", read(RIFLE));
	}

	@Test
	void baseAndPermissionsCommands() throws Exception {
		String out = run("join Alex dsg.use dsg.permissions", "join Bob", "Alex /dsg", "Alex /dsgpermissions", "Bob /dsg",
				"Bob /dsgpermissions", "/dsg x", "/dsgpermissions x");
		// Each reply is followed by the command's usage line. The console's extra argument gives
		// "Wrong usage." on both commands.
		assertTrue(out.contains("[Alex] §cAll available commands on The Spigot Page\n[Alex] /dsg\n"), out);
		assertTrue(out.contains("[Alex] §cAll available permissions on The Spigot Page:\n[Alex] /dsgpermissions\n"), out);
		assertTrue(out.contains("[Bob] " + Messages.NO_PERMS + "\n[Bob] /dsg\n[Bob] " + Messages.NO_PERMS), out);
		assertTrue(out.contains("[Console] Wrong usage.\n[Console] /dsg\n[Console] Wrong usage.\n[Console] /dsgpermissions"), out);
	}

	@Test
	void reloadReadsEditedGunFiles() throws Exception {
		File config = new File(PLUGIN, "config.yml");
		// The Step edits both files after Alex already holds a rifle and before Bob gets one. It
		// renames the gun to Carbine and turns every "true" in config.yml into "false".
		String out = run("join Alex dsg.reload dsg.rifle", "join Bob", "/guns give Alex rifle", (Host.Step) () -> {
			Host.write(RIFLE, read(RIFLE).replace("&cRifle", "&aCarbine"));
			Host.write(config, read(config).replace("true", "false"));
		}, "Bob /dsgreload", "/guns give Bob rifle", "Alex /dsgreload", "/guns give Alex rifle", "show Alex", "show Bob", "Bob quit", "Alex hold 1",
				"spawn Zombie 0 64 5", "Alex right-click", "tick 3", "show Zombie");
		assertTrue(out.contains("[Bob] " + Messages.NO_PERMS), out);
		assertTrue(out.contains("[Alex] " + Messages.DS + "§aFiles were successfully reloaded!"), out);
		// Only the rifle given after Alex's reload carries the new name. Bob's rifle, given while
		// the reload was still refused, keeps the old one.
		assertTrue(out.contains("slot 1: IRON_HOE x1 durability 0 name §aCarbine§7 «30»"), out);
		assertTrue(out.contains("slot 0: IRON_HOE x1 durability 0 name §cRifle§7 «30»"), "Bob's rifle came before the reload");
		// The Carbine still takes the zombie from 20 to 14, but with the edited config no
		// STEP_SOUND effect is printed at the hit.
		assertTrue(out.contains("Zombie health 14.0") && !out.contains("[effect STEP_SOUND]"), out);
	}

	@Test
	void gunsHelpAndList() throws Exception {
		// rifle.yml is deleted mid-run and only the last list comes after it, so listing reflects
		// the folder as it is then, without a reload.
		String out = run("join Alex dsg.gunscmd", "join Bob", "Alex /guns", "Alex /guns list", "Bob /guns list", "/guns list x",
				"/guns a b c d", (Host.Step) () -> RIFLE.delete(), "/guns list");
		assertTrue(out.contains("[Alex] §c/Guns Give <Player> <Type>§7 - Give a gun to a player.\n[Alex] §c/Guns List§7 - Get all available guns."), out);
		assertTrue(out.contains("[Alex] \n[Alex] §7§nAvailable Guns:\n[Alex] \n[Alex] §8• §7rifle\n"), out);
		assertTrue(out.contains("[Bob] " + Messages.NO_PERMS), out);
		assertTrue(out.contains("[Console] Wrong usage.\n[Console] /guns [give <player> <type> | list]\n[Console] Wrong usage."), out);
		assertTrue(out.contains("[Console] No guns available at the moment."), out);
	}

	@Test
	void giveBuildsAGunWithItsHiddenName() throws Exception {
		// boxes is the rifle with its damage placeholder raised to %box10% and the range line
		// swapped for a line holding %box1%.
		Host.gun("rifle");
		Host.gun("boxes", "%box3%|&7Range: &c%box5%=%box10%|%box1%");
		// Cleo fills her inventory with 2304 stone, which is 36 slots of 64, so the rifle given to
		// her has no room.
		String out = run("join Alex", "join Cleo", "Cleo give STONE 2304", "/guns give Alex rifle", "/guns give Alex rifle", "/guns give",
				"/guns give Nobody", "/guns give Nobody rifle", "/guns give Alex", "/guns give Alex nothing", "/guns give Cleo rifle",
				"/guns give Alex boxes", "show Alex");
		assertTrue(out.contains("[Console] §7You successfully gave §c1 rifle§7 to §2Alex."), out);
		// The first lore line is "rifle" hidden, a space, then ten hidden random characters.
		// %box3% and %box5% in the rifle file show as three and five blocks.
		assertTrue(out.matches("(?s).*slot 0: IRON_HOE x1 durability 0 name §cRifle§7 «30» lore \\[§r§i§f§l§e (§.){10}, "
				+ "§7Damage: §c▉▉▉, §7Range: §c▉▉▉▉▉\\].*slot 1: IRON_HOE x1 .*"), out);
		assertTrue(out.contains("lore [§b§o§x§e§s"), out);
		// From boxes: %box10% gives ten blocks, and %box1% a lore line of one block.
		assertTrue(out.contains(", §7Damage: §c▉▉▉▉▉▉▉▉▉▉, ▉]"), out);
		// "/guns give" and "/guns give Nobody" each get the usage line after their message. With
		// all three arguments, the unknown player gets the message alone.
		assertTrue(out.contains("Specify a player.\n[Console] /guns [give <player> <type> | list]\n"
				+ "[Console] Player not found or not online.\n[Console] /guns [give <player> <type> | list]\n"
				+ "[Console] Player not found or not online."), out);
		assertTrue(out.contains("Specify a gun type."), out);
		assertTrue(out.contains("[Console] " + Messages.GUN_DOES_NOT_EXIST), out);
		assertTrue(out.contains("[Console] " + Messages.NOT_ENOUGH_SPACE), out);
	}

	@Test
	void upgradeAddsTwoTiersAndOneForRockets() throws Exception {
		Host.gun("rifle");
		// bazooka is the rifle with its projectile changed from snowball to rocket and its name
		// changed.
		Host.gun("bazooka", "snowball=rocket", "&cRifle=&cBazooka");
		// The first /upgrade comes while Alex holds nothing. Then three tries go on the rifle and
		// two on the bazooka in slot 1.
		String out = run("join Alex dsg.upgrade", "Alex /upgrade", "/guns give Alex rifle", "Alex /upgrade", "Alex /upgrade",
				"Alex /upgrade", "show Alex", "Alex hold 1", "/guns give Alex bazooka", "Alex /upgrade", "Alex /upgrade", "/upgrade",
				"Alex /upgrade x");
		assertTrue(out.contains("[Alex] Upgrade is not available for this type."), out);
		assertTrue(out.contains("[Alex] Your gun has been upgraded.\n[sound ENTITY_EXPERIENCE_ORB_PICKUP 1.0 1.0]"), out);
		// After two upgrades the rifle's lore ends with a blank line and an Abilities list holding
		// both upgrades.
		assertTrue(out.contains("§7Range: §c▉▉▉▉▉, , §8Abilities:, §7- Infinite Ammunition, §7- Poison-Powered Bullets]"), out);
		// 3 successes are two rifle tiers plus one bazooka tier; the 2 refusals are the rifle's
		// third try and the bazooka's second.
		assertEquals(3, out.split("Your gun has been upgraded.").length - 1, out);
		assertEquals(2, out.split("Cannot be upgraded. Upgrade limit reached.").length - 1, out);
		assertTrue(out.contains("[Console] " + Messages.DS + Messages.NOT_ALLOWED), out);
		assertTrue(out.contains("[Alex] Wrong usage."), out);
	}

	@Test
	void playerDataIsReadAgainOnJoin() throws Exception {
		// The file holds only the name after the first join; deleting it between a quit and a
		// second join must get it written again.
		run("join Alex", (Host.Step) () -> assertEquals("account-name: Alex\n", read(ALEX)), "Alex quit",
				(Host.Step) () -> ALEX.delete(), "join Alex");
		assertEquals("account-name: Alex\n", read(ALEX));
	}
}
