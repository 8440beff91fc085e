/*
 * Turns each gun's YAML settings into game values: item stacks, materials, coloured names, lore
 * lines, damage, timing and sound settings. Every accessor takes a gun name, fetches that gun's
 * cached configuration through getGunConfig and reads one key. A gun with no loaded file therefore
 * reads as Bukkit's defaults of 0, false or null. The scope helpers also treat the durability of
 * the item in the main hand as the scoped or unscoped marker.
 */
package me.geek1243.dsguns.configuration;

import me.geek1243.dsguns.DsGuns;
import me.geek1243.dsguns.strings.Configurations;
import me.geek1243.dsguns.strings.Symbols;
import me.geek1243.dsguns.utilities.StringUtils;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ConfigFactory {

    /**
     * Captured once when the class initialises, so DsGuns.getInstance() must already return the
     * running plugin at that point; getGunConfig passes it to GunData to locate the guns folder.
     */
    private static DsGuns plugin = DsGuns.getInstance();
    private static ConfigFactory instance;

    protected ConfigFactory() {
    }

    public boolean hasSniperScope(final String gun) {
        return getGunConfig(gun).getBoolean(Configurations.GUN_SNIPER_SCOPE);
    }

    public int scopeLevel(final String gun) {
        return getGunConfig(gun).getInt(Configurations.GUN_SCOPE_ZOOM_LEVEL);
    }

    /**
     * Scoping is tracked through the held item's durability. This method writes the unscoped value
     * and setScopeDurability writes the scoped one. hasUnScopedGun compares against the unscoped
     * value. Because of the cast to short, only configured values within the short range come back
     * unchanged, so only those can match.
     */
    public void setUnScopeDurability(final Player player, final String gun) {
        player.getInventory().getItemInMainHand().setDurability((short) getGunConfig(gun).getInt(Configurations.GUN_UNSCOPE_ZOOM_DURABILITY));
    }

    public boolean hasUnScopedGun(final Player player, final String gun) {
        return player.getInventory().getItemInMainHand().getDurability() == getGunConfig(gun).getInt(Configurations.GUN_UNSCOPE_ZOOM_DURABILITY);
    }

    public void setScopeDurability(final Player player, final String gun) {
        player.getInventory().getItemInMainHand().setDurability((short) getGunConfig(gun).getInt(Configurations.GUN_SCOPE_ZOOM_DURABILITY));
    }

    public boolean hasEnabledScope(final String gun) {
        return getGunConfig(gun).getBoolean(Configurations.GUN_SCOPE_ENABLE);
    }

    public double getProjectileSpeed(final String gun) {
        return getGunConfig(gun).getDouble(Configurations.GUN_PROJECTILE_SPEED);
    }

    /**
     * Builds a one-item stack from the material name under the type key; materialType reads the
     * same key, so the two always agree.
     */
    public ItemStack type(final String gun) {
        return new ItemStack(Material.getMaterial(getGunConfig(gun).getString(Configurations.GUN_TYPE)));
    }

    public Material materialType(final String gun) {
        return Material.getMaterial(getGunConfig(gun).getString(Configurations.GUN_TYPE));
    }

    public int durability(final String gun) {
        return getGunConfig(gun).getInt(Configurations.GUN_DATA);
    }

    /**
     * Appends the configured ammo value in grey guillemets before colouring: a name of &cRifle
     * with ammo 30 passes &cRifle, the grey code, then " «30»" to StringUtils.colour.
     */
    public String displayNameAndAmmo(final String gun) {
        return StringUtils.colour(getGunConfig(gun).getString(Configurations.GUN_NAME) + ChatColor.GRAY + " «" + getGunConfig(gun).getInt(Configurations.GUN_AMMO) + "»");
    }

    public String displayName(final String gun) {
        return StringUtils.colour(getGunConfig(gun).getString(Configurations.GUN_NAME));
    }

    /**
     * The pipe is escaped because split takes a regex; a lore value of Fast|Accurate becomes the
     * two lines Fast and Accurate. extraLore applies the same split to caller-supplied text.
     */
    public String[] lore(final String gun) {
        return getLore(gun, Configurations.GUN_LORE).split("\\|");
    }

    public String[] extraLore(String extraLore) {
        return extraLore.split("\\|");
    }

    /**
     * Replaces %box1% through %box10% with the matching symbols. Replacing %box1% first leaves
     * %box10% intact, because in %box10% the character after box1 is 0, not a percent sign.
     */
    private String getLore(final String gun, final String path) {
        return getGunConfig(gun).getString(path).replace("%box1%", Symbols.BOX_1).replace("%box2%", Symbols.BOX_2).replace("%box3%", Symbols.BOX_3).replace("%box4%", Symbols.BOX_4).replace("%box5%", Symbols.BOX_5).replace("%box6%", Symbols.BOX_6).replace("%box7%", Symbols.BOX_7).replace("%box8%", Symbols.BOX_8).replace("%box9%", Symbols.BOX_9).replace("%box10%", Symbols.BOX_10);
    }

    public int damage(final String gun) {
        return getGunConfig(gun).getInt(Configurations.GUN_PROJECTILE_DAMAGE);
    }

    public int reloadDelay(final String gun) {
        return getGunConfig(gun).getInt(Configurations.GUN_RELOAD_DELAY);
    }

    /**
     * The stack's amount comes from the remove-amount key, the same value reloadRemoveAmount
     * returns.
     */
    public ItemStack reloadType(final String gun) {
        return new ItemStack(Material.getMaterial(getGunConfig(gun).getString(Configurations.GUN_RELOAD_TYPE)), getGunConfig(gun).getInt(Configurations.GUN_RELOAD_REMOVE_AMOUNT));
    }

    public int reloadAmount(String gun) {
        return getGunConfig(gun).getInt(Configurations.GUN_RELOAD_SET_AMOUNT);
    }

    public int reloadRemoveAmount(String gun) {
        return getGunConfig(gun).getInt(Configurations.GUN_RELOAD_REMOVE_AMOUNT);
    }

    public int shootDelay(final String gun) {
        return getGunConfig(gun).getInt(Configurations.GUN_PROJECTILE_SHOTS_DELAY);
    }

    public int projectileAmount(final String gun) {
        return getGunConfig(gun).getInt(Configurations.GUN_PROJECTILE_AMOUNT);
    }

    public int projectileDistance(final String gun) {
        return getGunConfig(gun).getInt(Configurations.GUN_PROJECTILE_DISTANCE_REMOVAL);
    }

    public String getProjectile(final String gun) {
        return getGunConfig(gun).getString(Configurations.GUN_PROJECTILE_TYPE);
    }

    public boolean hasProjectileDefaultSound(String gun) {
        return getGunConfig(gun).getString(Configurations.GUN_S_DEFAULT_SOUND) != null;
    }

    public boolean hasProjectileCustomSound(String gun) {
        return getGunConfig(gun).getString(Configurations.GUN_S_CUSTOM_SOUND) != null;
    }

    public boolean hasReloadDefaultSound(String gun) {
        return getGunConfig(gun).getString(Configurations.GUN_R_DEFAULT_SOUND) != null;
    }

    public boolean hasReloadCustomSound(String gun) {
        return getGunConfig(gun).getString(Configurations.GUN_R_CUSTOM_SOUND) != null;
    }

    public String projectileSound(String gun) {
        return getGunConfig(gun).getString(Configurations.GUN_S_DEFAULT_SOUND);
    }

    public String customProjectileSound(String gun) {
        return getGunConfig(gun).getString(Configurations.GUN_S_CUSTOM_SOUND);
    }

    public String reloadSound(String gun) {
        return getGunConfig(gun).getString(Configurations.GUN_R_DEFAULT_SOUND);
    }

    public String reloadCustomSound(String gun) {
        return getGunConfig(gun).getString(Configurations.GUN_R_CUSTOM_SOUND);
    }

    /**
     * Goes through GunData's cache, so repeated reads for one gun reuse a single loaded file until
     * that entry is removed.
     */
    private Configuration getGunConfig(final String gun) {
        return GunData.getConfig(plugin, gun);
    }

    /**
     * Created on the first call and then shared; GunInteractEvent and Shoot both hold this same
     * instance.
     */
    public static ConfigFactory getInstance() {
        if (instance == null) {
            instance = new ConfigFactory();
        }
        return instance;
    }
}
