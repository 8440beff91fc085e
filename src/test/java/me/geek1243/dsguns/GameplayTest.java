/*
 * Checks shooting, reloading, projectiles, scoping, block use and the sign shop end to end through
 * Host.run. Every gun is the shipped rifle.yml with some text replaced. Results are read from the
 * printed log by counting sounds, messages and "(cancelled)" lines, and by matching the "show"
 * dumps of players, mobs and blocks.
 */
package me.geek1243.dsguns;

import static me.geek1243.dsguns.Host.gun;
import static me.geek1243.dsguns.Host.read;
import static me.geek1243.dsguns.Host.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.geek1243.dsguns.strings.Messages;
import me.geek1243.dsguns.strings.Symbols;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Shooting, reloading, the projectiles, the scope, block use and the sign shop.
 */
class GameplayTest {

	/**
	 * Printed once for every projectile a gun fires.
	 */
	private static final String SHOT = "[sound ENTITY_GENERIC_EXPLODE 1.0 2.0]";
	/**
	 * Printed where a rocket explodes.
	 */
	private static final String BLAST = "[sound ENTITY_GENERIC_EXPLODE 8.0 0.7]";

	@BeforeEach
	void clean() throws Exception {
		Host.clean();
		// Every test starts with the shipped rifle as guns/rifle.yml. Writing it also keeps
		// onEnable from copying its own, because the guns folder then exists.
		gun("rifle");
	}

	/**
	 * Counts non-overlapping matches. Limit -1 keeps trailing empty pieces, so a match at the very
	 * end still counts: "ab ab" splits into 3 pieces, giving 2. Quoting is needed because SHOT and
	 * BLAST contain brackets.
	 */
	private static int count(String out, String text) {
		return out.split(java.util.regex.Pattern.quote(text), -1).length - 1;
	}

	@Test
	void shootingTakesAmmoKeepsTheDelayAndNeedsThePermission() throws Exception {
		// burst fires three projectiles per click in place of the rifle's one.
		gun("burst", "projectile-amount: 1=projectile-amount: 3", "&cRifle=&cBurst");
		// The rifle click one tick after Alex's first shot is held back by the delay, so the show
		// after it still reads «29». Bob's click fires nothing, for lack of dsg.rifle.
		String out = run("join Alex dsg.rifle dsg.burst", "join Bob", "/guns give Alex rifle", "/guns give Bob rifle", "Alex right-click",
				"tick", "Alex right-click", "tick 3", "show Alex", "Bob right-click", "tick", "show Bob", "tick 1", "Alex right-click", "tick",
				"Alex hold 1", "/guns give Alex burst", "tick 5", "Alex right-click", "tick 4", "show Alex");
		assertTrue(out.startsWith("[Console] §7You successfully gave"), out);
		assertTrue(out.contains("name §cRifle§7 «29»"), out);
		assertTrue(out.contains("[show] slot 0: IRON_HOE x1 durability 0 name §cRifle§7 «30»"), "Bob has no permission");
		assertTrue(out.contains("name §cRifle§7 «28»"), out);
		assertTrue(out.contains("name §cBurst§7 «27»"), out);
		// 5 is 1 + 1 rifle shots (30 to 28) plus burst's 3, which also take 3 ammo (30 to 27).
		assertEquals(5, count(out, SHOT), out);
		// Five right-clicks, Bob's included, times two hands gives 10.
		assertEquals(10, count(out, "(cancelled)"), "each hand's click is cancelled");
	}

	@Test
	void reloadSetsTheAmmoAndTakesItems() throws Exception {
		// pistol is the rifle starting with no ammo, so its first right-click can only reload.
		gun("pistol", "starting-amount: 30=starting-amount: 0", "&cRifle=&cPistol");
		// The first click, with no nuggets, only plays the snare. The third click falls during the
		// running reload and starts none, so "Reloading..." appears once.
		String out = run("join Alex dsg.*", "/guns give Alex pistol", "Alex right-click", "Alex give IRON_NUGGET 2", "Alex right-click",
				"Alex right-click", "tick 59", "show Alex", "tick", "show Alex");
		assertTrue(out.contains("[sound BLOCK_NOTE_SNARE 2.0 3.0]"), out);
		assertEquals(1, count(out, "[Alex action bar] §7Reloading...\n[sound BLOCK_PISTON_EXTEND 1.0 1.0]"), out);
		assertTrue(out.contains("«0»"), out);
		assertTrue(out.contains("«30»"), out);
		// The shows after 59 and 60 ticks bracket the end of the reload: one nugget is taken, and
		// the ammo is set to 30.
		assertTrue(out.contains("slot 1: IRON_NUGGET x2") && out.contains("slot 1: IRON_NUGGET x1"), out);
		assertFalse(out.contains(SHOT), out);

		// A second run, without cleaning, where Alex holds no nuggets; after the upgrade the
		// reload still reaches 30.
		out = run("join Alex dsg.*", "/guns give Alex pistol", "Alex /upgrade", "Alex right-click", "tick 60", "show Alex");
		assertTrue(out.contains("«30»"), "infinite ammunition needs no items");
	}

	@Test
	void dropDeathQuitAndClickEndTheReload() throws Exception {
		gun("pistol", "starting-amount: 30=starting-amount: 0", "&cRifle=&cPistol");
		// A click during a reload starts none, as the test above shows. So each "Reloading..."
		// after the first proves the previous reload was ended: by a left click, a drop, a quit, a
		// death, and last a switch to slot 3.
		String out = run("join Alex dsg.*", "Alex give IRON_NUGGET 5", "Alex hold 1", "/guns give Alex pistol", "/guns give Alex pistol",
				"Alex right-click", "Alex click", "Alex right-click", "Alex drop", "Alex hold 2", "Alex right-click", "Alex quit",
				"join Alex dsg.*", "Alex right-click", "Alex die", "Alex give IRON_NUGGET", "/guns give Alex pistol", "Alex hold 1",
				"Alex right-click", "Alex hold 3", "tick 60", "Alex hold 1", "show Alex");
		assertEquals(5, count(out, "Reloading..."), out);
		// After the switch away and 60 ticks, the pistol in slot 1 is still empty.
		assertTrue(out.contains("slot 1: IRON_HOE x1 durability 0 name §cPistol§7 «0»"), "no reload out of hand");
	}

	@Test
	void bulletsHitPoisonAndVanish() throws Exception {
		String out = run("join Alex dsg.*", "spawn Zombie 0 64 5", "/guns give Alex rifle", "Alex right-click", "tick 5", "show Zombie",
				"Alex /upgrade", "Alex /upgrade", "Alex right-click", "tick 3", "show Zombie");
		// The rifle takes a zombie 5 blocks ahead from 20 to 14, with a STEP_SOUND effect at the
		// hit.
		assertTrue(out.contains("[effect STEP_SOUND]\n[show] Zombie health 14.0 fire 0 effects []"), out);
		// Two upgrades later the same shot takes it from 14 to 8 and adds POISON 1.
		assertTrue(out.contains("[show] Zombie health 8.0 fire 0 effects [POISON 1]"), out);
		// Far stands at z 70 and is still untouched after 30 ticks.
		out = run("join Alex dsg.*", "spawn Far 0 64 70", "/guns give Alex rifle", "Alex right-click", "tick 30", "show Far");
		assertTrue(out.contains("Far health 20.0"), "the bullet is gone before it gets there");
	}

	@Test
	void rocketsSplashEveryoneNearAndStopAtBlocks() throws Exception {
		// The rocket is removed after 4 instead of 20.
		gun("bazooka", "snowball=rocket", "&cRifle=&cBazooka", "removal: 20=removal: 4");
		String out = run("join Alex dsg.*", "spawn Zombie 0 64 5", "/guns give Alex bazooka", "Alex right-click", "tick 3", "show Zombie",
				"show Alex");
		assertTrue(out.contains(BLAST + "\n[show] Zombie health 14.0"), out);
		// Alex stands 5 blocks from the zombie he hit and takes the same 6 damage, so the splash
		// reaches the shooter too.
		assertTrue(out.contains("[show] Alex health 14.0"), "the shooter is in the splash");
		// A stone at 0 65 3 sits in the rocket's path. The zombie at z 9 is still hurt once the
		// rocket explodes.
		out = run("join Alex dsg.*", "Alex place 0 65 3 STONE", "spawn Zombie 0 64 9", "/guns give Alex bazooka", "Alex right-click",
				"tick 2", "show Zombie");
		assertTrue(out.contains(BLAST + "\n[show] Zombie health 14.0"), out);
		// Mark stands off to the side at x 50 and is never hit. The rocket that meets nothing
		// still explodes, and its BLAST is the last line, printed on the tick after Mark's show.
		out = run("join Alex dsg.*", "spawn Mark 50 64 0", "/guns give Alex bazooka", "Alex right-click", "tick 5", "show Mark", "tick");
		assertTrue(out.endsWith("Mark health 20.0 fire 0 effects []\n" + BLAST + "\n"), out);
	}

	@Test
	void flaresBurnWhatTheyMeetWithinRange() throws Exception {
		// speed is cut from 3 to 1 and removal from 20 to 4, which keeps the flare short.
		gun("flaregun", "snowball=flare", "&cRifle=&cFlare", "speed: 3=speed: 1", "removal: 20=removal: 4");
		String out = run("join Alex dsg.*", "spawn Zombie 0 64 3", "/guns give Alex flaregun", "Alex right-click", "tick 4", "show Zombie");
		// The zombie at z 3 loses 6 health and gets fire 100; the one at z 7 in the next run stays
		// at 20 and unburnt.
		assertTrue(out.contains("Zombie health 14.0 fire 100"), out);
		out = run("join Alex dsg.*", "spawn Zombie 0 64 7", "/guns give Alex flaregun", "Alex right-click", "tick 20", "show Zombie");
		assertTrue(out.contains("Zombie health 20.0 fire 0"), out);
	}

	@Test
	void scopeIsUndoneByEveryWayOut() throws Exception {
		gun("plain", "enable: true=enable: false", "&cRifle=&cPlain");
		// A flap at pitch 2.0 and volume 2.0 marks a scope-in: the first, third, fourth, fifth and
		// sixth left-clicks with the rifle. The second left-click scopes out with the 1.0 flap. A
		// slot change, a quit, a drop and a death each undo the scope before the show that
		// follows.
		String out = run("join Alex dsg.*", "Alex helmet IRON_HELMET", "/guns give Alex rifle", "Alex left-click", "show Alex",
				(Host.Step) () -> assertTrue(read(Host.ALEX).contains("type: IRON_HELMET")), "Alex click", "Alex left-click", "show Alex",
				"Alex left-click", "Alex hold 1", "show Alex", "Alex hold 0", "Alex left-click", "Alex quit", "show Alex",
				"join Alex dsg.*", "show Alex", "Alex left-click", "Alex drop", "show Alex", "/guns give Alex rifle", "Alex left-click", "Alex die",
				"/guns give Alex plain", "Alex left-click", "show Alex");
		String[] shows = out.split("\\[show\\] Alex health");
		// The scoped state: slowness, the rifle's durability set to 1, and a pumpkin named Scope
		// on the head. The Step finds the iron helmet's type saved in Alex's file.
		assertTrue(shows[1].contains("effects [SLOW 3]") && shows[1].contains("durability 1 name §cRifle")
				&& shows[1].contains("helmet: PUMPKIN x1 durability 0 name §7Scope"), shows[1]);
		assertTrue(shows[1].endsWith("]\n(cancelled)\n[sound ENTITY_ENDERDRAGON_FLAP 1.0 2.0]\n(cancelled)\n"), shows[1]);
		for (int i = 2; i <= 6; i++) {
			assertTrue(shows[i].contains("effects []") && shows[i].contains("helmet: IRON_HELMET") && !shows[i].contains("durability 1"), shows[i]);
		}
		// After the drop Alex holds nothing, so the dump goes straight from balance to helmet,
		// with no slot lines.
		assertTrue(shows[6].startsWith(" 20.0 fire 0 effects []\n[show] balance 0.0 held 0\n[show] helmet"), shows[6]);
		// The dropped rifle has durability 0 again, not the scoped 1.
		assertTrue(out.contains("[dropped] IRON_HOE x1 durability 0"), out);
		// Dying while scoped drops the saved iron helmet and never the pumpkin.
		assertTrue(shows[6].contains("[drop] IRON_HELMET") && !shows[6].contains("[drop] PUMPKIN"), shows[6]);
		// Five rifle scope-ins; the left-click with plain, whose scope is disabled, adds none.
		assertEquals(5, count(out, "[sound ENTITY_ENDERDRAGON_FLAP 2.0 2.0]"), "the plain gun does not scope");
		// Alex joins again after never scoping; the join must leave his iron helmet as it was.
		out = run("join Alex", "Alex helmet IRON_HELMET", "/guns give Alex rifle", "Alex quit", "join Alex", "show Alex");
		assertTrue(out.endsWith("helmet: IRON_HELMET x1 durability 0\n"), "a join unscoped keeps the helmet");
	}

	@Test
	void noBlockUseWithAGun() throws Exception {
		// The gun is in slot 0. From empty slot 1 the stone is placed at 2 64 2. With the gun, the
		// place at 2 64 3 and the break of 2 64 2 are both cancelled, so 2 64 2 stays stone and 2
		// 64 3 stays air. The same break from slot 1 then clears 2 64 2.
		String out = run("join Alex", "/guns give Alex rifle", "Alex hold 1", "Alex place 2 64 2 STONE", "Alex hold 0",
				"Alex place 2 64 3 STONE", "Alex break 2 64 2", "show 2 64 2", "show 2 64 3", "Alex hold 1", "Alex break 2 64 2", "show 2 64 2");
		assertTrue(out.endsWith("(cancelled)\n(cancelled)\n[show] STONE\n[show] AIR\n[show] AIR\n"), out);
	}

	@Test
	void signShopSellsGuns() throws Exception {
		// The lines a created shop sign shows, with only the price left to append.
		String shop = Messages.DS + "|" + Symbols.GUN + "|rifle|";
		// Bob may only use shops and Alex may only create them; Dan has every signshop permission
		// and Cleo has all permissions. The shop at 0 64 3 has a lower-case header and the price
		// "abc". The shop at 0 64 4 sells a gun type that has no file.
		String out = run("join Alex dsg.signshop.create", "join Bob dsg.signshop.use", "join Cleo dsg.*", "join Dan dsg.signshop.*",
				"Bob sign 0 64 1 [DeadSociety]||rifle|100", "show 0 64 1", "Alex sign 0 64 2 [DeadSociety]||rifle|100", "show 0 64 2",
				"Bob right-click 0 64 2", "Bob money 150", "Bob right-click 0 64 2", "show Bob", "Alex right-click 0 64 2",
				"Dan sign 0 64 3 [deadsociety]||rifle|abc", "Bob right-click 0 64 3", "Dan sign 0 64 4 [DeadSociety]||gone|1",
				"Bob right-click 0 64 4", "Dan give STONE 2304", "Dan right-click 0 64 2", "protect 0 64 3", "Cleo break 0 64 3", "show 0 64 3",
				"Alex break 0 64 2", "Cleo break 0 64 2",
				"show 0 64 2");
		assertTrue(out.contains("[Bob] " + Messages.NO_PERMS + "\n[show] SIGN_POST [DeadSociety]||rifle|100\n"), out);
		assertTrue(out.contains("[Alex] " + Messages.DS + "§2Signshop has been created!\n[show] SIGN_POST " + shop + "100\n"), out);
		// Bob has a balance of 0 before the money line, so his first click is refused, and the
		// refusal is printed once though both hands click.
		assertEquals(1, count(out, "[Bob] " + Messages.NOT_ENOUGH_MONEY + "\n[sound BLOCK_NOTE_BASS 3.0 4.0]"), "one hand buys");
		assertTrue(out.contains("[Bob] §c» §7You successfully bought §61 rifle§7 for §e100$\n[sound BLOCK_NOTE_PLING 3.0 3.0]"), out);
		// 150 less the price of 100 leaves 50, and the rifle lands in Bob's empty slot 0.
		assertTrue(out.contains("balance 50.0 held 0\n[show] slot 0: IRON_HOE x1 durability 0 name §cRifle§7 «30»"), out);
		assertTrue(out.contains("[Alex] " + Messages.NO_PERMS), out);
		// A shop with a bad price or an unknown gun is still created; both faults show only when
		// Bob tries to buy.
		assertTrue(out.contains("[Bob] " + Messages.NOT_VALID_AMOUNT) && out.contains("[Bob] " + Messages.GUN_DOES_NOT_EXIST), out);
		// Dan's full inventory refuses the rifle. After "protect", Cleo's break of 0 64 3 is
		// cancelled with no removal message, and the sign keeps its shop lines.
		assertTrue(out.contains("[Dan] " + Messages.NOT_ENOUGH_SPACE + "\n(cancelled)\n[show] SIGN_POST " + shop + "abc\n"), "a protected shop stays");
		// Alex may create shops but not remove them, so his break is cancelled; Cleo's break then
		// removes the shop and leaves air.
		assertTrue(out.endsWith("[Alex] " + Messages.NO_PERMS + "\n(cancelled)\n[Cleo] " + Messages.DS + "§2Signshop has been removed!\n[show] AIR\n"), out);
	}
}
