/*
 * Fires one burst as a task that runs every tick. Each run decrements a shot counter taken from
 * projectileAmount, spawns the configured projectile, plays its sounds and removes one ammo. The
 * task cancels itself once the counter goes negative.
 */
package me.geek1243.dsguns.guns;

import me.geek1243.dsguns.DsGuns;
import me.geek1243.dsguns.configuration.ConfigFactory;
import me.geek1243.dsguns.guns.projectiles.Bullet;
import me.geek1243.dsguns.guns.projectiles.Flare;
import me.geek1243.dsguns.guns.projectiles.Rocket;
import me.geek1243.dsguns.utilities.AmmoUtil;
import me.geek1243.dsguns.utilities.GunUtil;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Shoot extends BukkitRunnable {

    private DsGuns plugin;
    private ConfigFactory ci = ConfigFactory.getInstance();
    private Player player;
    private String path;
    /**
     * Remaining shots. With projectileAmount 3, the runs see 2, 1 and 0 and fire; the fourth run
     * sees -1 and cancels.
     */
    private int bullets;

    public Shoot(DsGuns plugin, Player player, String path) {
        this.plugin = plugin;
        this.player = player;
        this.path = path;
        this.bullets = ci.projectileAmount(path);
    }

    @Override
    public void run() {
        bullets--;
        if (bullets < 0) {
            this.cancel();
            return;
        }
        // An empty magazine skips this shot, but the decrement has already happened, so the burst
        // still ends on schedule.
        if (AmmoUtil.getAmmo(player) == 0) {
            return;
        }
        // The gun is re-read every tick, so switching to another gun mid-burst stops the firing.
        // The projectile settings come from the gun that started the burst.
        String gun = GunUtil.getGun(player);
        if (gun.equals(path) && GunUtil.hasSpecificGun(player, ci.displayName(gun), ci.materialType(gun))) {
            // Only snowball, rocket and flare spawn a projectile; any other type still plays the
            // sounds and spends ammo.
            if (ci.getProjectile(path).equals("snowball")) {
                new Bullet(player, path);
            } else if (ci.getProjectile(path).equals("rocket")) {
                new Rocket(path, player).runTaskTimer(plugin, 0L, 1L);
            } else if (ci.getProjectile(path).equals("flare")) {
                new Flare(path, player).runTaskTimer(plugin, 0L, 1L);
            }
            // Default sound format: SOUND_NAME-volume-pitch
            if (ci.hasProjectileDefaultSound(path)) {
                String[] sound = ci.projectileSound(path).split("-");
                player.getWorld().playSound(player.getLocation(), Sound.valueOf(sound[0]), Integer.parseInt(sound[1]), Integer.parseInt(sound[2]));
            }
            if (ci.hasProjectileCustomSound(path)) {
                player.getWorld().playSound(player.getLocation(), ci.customProjectileSound(path), 1F, 1F);
            }
            // Ammo is removed by matching the gun's display name, one unit per shot.
            AmmoUtil.removeAmmo(player, ci.displayName(path), 1);
        }
    }
}
