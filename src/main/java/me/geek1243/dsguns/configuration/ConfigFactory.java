package me.geek1243.dsguns.configuration;

import me.geek1243.dsguns.DsGuns;
import me.geek1243.dsguns.utilities.StringUtils;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Reads per-gun settings from each gun's YAML file; every method takes the gun name, which is the
 * file name without ".yml". A missing key gives the Bukkit default: 0, false or null.
 */
public class ConfigFactory {

    /**
     * Captured when the class loads, so DsGuns.getInstance() must already be set before anything
     * first touches this class.
     */
    private static DsGuns plugin = DsGuns.getInstance();
    private static ConfigFactory instance;

    protected ConfigFactory() {
    }

    public boolean hasSniperScope(final String gun) {
        return getGunConfig(gun).getBoolean("scope.sniper-scope");
    }

    public int setScopeLevel(final String gun) {
        return getGunConfig(gun).getInt("scope.scope-level");
    }

    /**
     * Scope state is kept in the held item's durability. hasUnScopedGun depends on this exact
     * value, so the unscope and scope values must differ.
     */
    public void setUnScopeDurability(final Player player, final String gun) {
        // The config int is cast to short, so values outside -32768..32767 wrap around.
        player.getInventory().getItemInMainHand().setDurability((short) getGunConfig(gun).getInt("scope.unscope-durability"));
    }

    public boolean hasUnScopedGun(final Player player, final String gun) {
        return player.getInventory().getItemInMainHand().getDurability() == getGunConfig(gun).getInt("scope.unscope-durability");
    }

    public void setScopeDurability(final Player player, final String gun) {
        player.getInventory().getItemInMainHand().setDurability((short) getGunConfig(gun).getInt("scope.scope-durability"));
    }

    public boolean hasEnabledScope(final String gun) {
        return getGunConfig(gun).getBoolean("scope.enable");
    }

    public double getProjectileSpeed(final String gun) {
        return getGunConfig(gun).getDouble("shooting.projectile-speed");
    }

    public ItemStack type(final String gun) {
        return new ItemStack(Material.getMaterial(getGunConfig(gun).getString("information.item-type")));
    }

    public Material materialType(final String gun) {
        return Material.getMaterial(getGunConfig(gun).getString("information.item-type"));
    }

    public int durability(final String gun) {
        return getGunConfig(gun).getInt("information.item-durability");
    }

    public String displayNameAndAmmo(final String gun) {
        // The ammo shown is the configured starting amount, not the current count. Example:
        // "&cRifle" with starting-amount 30 becomes the coloured name followed by gray " «30»".
        return StringUtils.colour(getGunConfig(gun).getString("information.item-name") + ChatColor.GRAY + " «" + getGunConfig(gun).getInt("reload.starting-amount") + "»");
    }

    public String displayName(final String gun) {
        return StringUtils.colour(getGunConfig(gun).getString("information.item-name"));
    }

    public String[] lore(final String gun) {
        // Splits on a literal "|", so "Damage: %box3%|Range: %box5%" gives two lore lines.
        return getLore(gun, "information.item-lore").split("\\|");
    }

    public String[] extraLore(String extraLore) {
        return extraLore.split("\\|");
    }

    /**
     * %boxN% becomes N block characters. Every token ends in "%", so "%box1%" never matches inside
     * "%box10%" and the order of the replacements does not matter. The lore key must be present.
     */
    private String getLore(final String gun, final String path) {
        return getGunConfig(gun).getString(path).replace("%box1%", "▉").replace("%box2%", "▉▉").replace("%box3%", "▉▉▉").replace("%box4%", "▉▉▉▉").replace("%box5%", "▉▉▉▉▉").replace("%box6%", "▉▉▉▉▉▉").replace("%box7%", "▉▉▉▉▉▉▉").replace("%box8%", "▉▉▉▉▉▉▉▉").replace("%box9%", "▉▉▉▉▉▉▉▉▉").replace("%box10%", "▉▉▉▉▉▉▉▉▉▉");
    }

    public int damage(final String gun) {
        return getGunConfig(gun).getInt("shooting.projectile-damage");
    }

    public int reloadDelay(final String gun) {
        return getGunConfig(gun).getInt("reload.reload-cooldown-delay");
    }

    public ItemStack reloadType(final String gun) {
        return new ItemStack(Material.getMaterial(getGunConfig(gun).getString("reload.reload-type")), getGunConfig(gun).getInt("reload.reload-remove-type-amount"));
    }

    public int reloadAmount(String gun) {
        return getGunConfig(gun).getInt("reload.reload-amount");
    }

    public int reloadRemoveAmount(String gun) {
        return getGunConfig(gun).getInt("reload.reload-remove-type-amount");
    }

    public int shootDelay(final String gun) {
        return getGunConfig(gun).getInt("shooting.projectile-delay-between-shots");
    }

    public int projectileAmount(final String gun) {
        return getGunConfig(gun).getInt("shooting.projectile-amount");
    }

    public int projectileDistance(final String gun) {
        return getGunConfig(gun).getInt("shooting.projectile-distance-removal");
    }

    public String getProjectile(final String gun) {
        return getGunConfig(gun).getString("shooting.projectile-type");
    }

    /**
     * A sound counts as set only when its key exists. An empty string still counts.
     */
    public boolean hasProjectileDefaultSound(String gun) {
        return getGunConfig(gun).getString("shooting.shooting-default-sound") != null;
    }

    public boolean hasProjectileCustomSound(String gun) {
        return getGunConfig(gun).getString("shooting.shooting-custom-sound") != null;
    }

    public boolean hasReloadDefaultSound(String gun) {
        return getGunConfig(gun).getString("reload.reload-default-sound") != null;
    }

    public boolean hasReloadCustomSound(String gun) {
        return getGunConfig(gun).getString("reload.reload-custom-sound") != null;
    }

    public String projectileSound(String gun) {
        return getGunConfig(gun).getString("shooting.shooting-default-sound");
    }

    public String customProjectileSound(String gun) {
        return getGunConfig(gun).getString("shooting.shooting-custom-sound");
    }

    public String reloadSound(String gun) {
        return getGunConfig(gun).getString("reload.reload-default-sound");
    }

    public String reloadCustomSound(String gun) {
        return getGunConfig(gun).getString("reload.reload-custom-sound");
    }

    private Configuration getGunConfig(final String gun) {
        return GunData.getConfig(plugin, gun);
    }

    /**
     * Lazily created on first call and then shared by every caller.
     */
    public static ConfigFactory getInstance() {
        if (instance == null) {
            instance = new ConfigFactory();
        }
        return instance;
    }
}
