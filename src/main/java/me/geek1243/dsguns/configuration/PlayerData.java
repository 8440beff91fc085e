/*
 * Keeps one YAML file per player at userdata/<uuid>.yml, cached per OfflinePlayer and loaded on
 * first request. The setters write a value and save straight away, so each change reaches disk
 * before the call returns. remove drops the cached copy, so the next getConfig reloads from the
 * file.
 */
package me.geek1243.dsguns.configuration;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.geek1243.dsguns.DsGuns;
import me.geek1243.dsguns.strings.Configurations;

import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerData extends YamlConfiguration {

    private final Object saveLock = new Object();
    private final File file;
    private final OfflinePlayer player;
    private static final Map<OfflinePlayer, PlayerData> configs = new HashMap<>();

    public static PlayerData getConfig(DsGuns plugin, OfflinePlayer player) {
        synchronized (configs) {
            return configs.computeIfAbsent(player, k -> new PlayerData(plugin, player));
        }
    }

    public static void remove(OfflinePlayer player) {
        configs.remove(player);
    }

    public static void removeAll() {
        synchronized (configs) {
            configs.clear();
        }
    }

    private PlayerData(DsGuns plugin, OfflinePlayer player) {
        this.player = player;
        // The file is named by unique id rather than by name, so a player who changes name still
        // maps to the same file.
        this.file = new File(plugin.getDataFolder(), "userdata" + File.separator + player.getUniqueId() + ".yml");
        reload();
    }

    public OfflinePlayer getPlayer() {
        return this.player;
    }

    private void reload() {
        synchronized (saveLock) {
            try {
                load(this.file);
            } catch (Exception e) {
            }
        }
    }

    public void save() {
        synchronized (saveLock) {
            try {
                save(this.file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setAccountName(Player player) {
        // Only the first name seen is stored: once the key exists, later joins under a different
        // name leave it unchanged and skip the save.
        if (!contains(Configurations.ACCOUNT_NAME)) {
            this.set(Configurations.ACCOUNT_NAME, player.getName());
            this.save();
        }
    }

    public void setAccountDefaultHelmet(ItemStack helmet) {
        this.set(Configurations.SNIPER_SCOPED_DEFAULT_HELMET, helmet);
        this.save();
    }

    public void setAccountScoped(String s) {
        this.set(Configurations.SCOPED, s);
        this.save();
    }
}
