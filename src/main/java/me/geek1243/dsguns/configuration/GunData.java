/*
 * Loads and caches one YAML configuration per gun name from guns/<name>.yml in the plugin's data
 * folder. getConfig creates an entry on first request, and remove or removeAll drop entries so the
 * next request reads the file again.
 */
package me.geek1243.dsguns.configuration;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.geek1243.dsguns.DsGuns;

import org.bukkit.configuration.file.YamlConfiguration;

public class GunData extends YamlConfiguration {

    /**
     * Guards load and save on this instance, so a reload never overlaps a write to the same file.
     */
    private final Object saveLock = new Object();
    private final File file;
    private static final Map<String, GunData> configs = new HashMap<>();

    public static GunData getConfig(DsGuns plugin, String gun) {
        synchronized (configs) {
            return configs.computeIfAbsent(gun, k -> new GunData(plugin, gun));
        }
    }

    public static void remove(String gun) {
        configs.remove(gun);
    }

    public static void removeAll() {
        synchronized (configs) {
            configs.clear();
        }
    }

    private GunData(DsGuns plugin, String gun) {
        this.file = new File(plugin.getDataFolder(), "guns" + File.separator + gun + ".yml");
        reload();
    }

    public void reload() {
        synchronized (saveLock) {
            try {
                // Any load exception, such as a missing file, is caught, which leaves a newly
                // created entry empty.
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
}
