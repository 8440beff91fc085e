// Stand-in of the Bukkit API (see README): the real shape, with plain code of this project.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/**
 * A configuration in a YAML file, read and written by SnakeYAML. An ItemStack is kept as a section
 * tagged "==: ItemStack".
 */
public class YamlConfiguration extends FileConfiguration {

	private static final String ITEM_TAG = "ItemStack";

	private final Map<String, Object> values = new LinkedHashMap<>();

	@Override
	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	@Override
	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	@Override
	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	@Override
	public String getString(String path) {
		Object value = get(path);
		return value == null || value instanceof Map ? null : value.toString();
	}

	@Override
	public ItemStack getItemStack(String path) {
		Object value = get(path);
		return value instanceof ItemStack ? (ItemStack) value : null;
	}

	@Override
	public boolean contains(String path) {
		return get(path) != null;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = values;
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.compute(keys[i], (key, child) -> child instanceof Map ? child : new LinkedHashMap<>());
		}
		if (value == null) {
			section.remove(keys[keys.length - 1]);
		} else {
			section.put(keys[keys.length - 1], value);
		}
	}

	private Object get(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map)) {
				return null;
			}
			value = ((Map<?, ?>) value).get(key);
		}
		return value;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void load(File file) throws IOException, InvalidConfigurationException {
		Object loaded;
		try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			loaded = new Yaml().load(reader);
		} catch (YAMLException e) {
			throw new InvalidConfigurationException(e.getMessage());
		}
		if (loaded != null && !(loaded instanceof Map)) {
			throw new InvalidConfigurationException("Not a YAML section: " + file);
		}
		values.clear();
		if (loaded != null) {
			values.putAll((Map<String, Object>) fromYaml(loaded));
		}
	}

	@Override
	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		Files.write(file.toPath(), new Yaml(options).dump(toYaml(values)).getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Each ItemStack becomes a tagged section.
	 */
	private static Object toYaml(Object value) {
		// Bukkit writes any ConfigurationSerializable object as a tagged section and keeps name
		// and lore in a nested meta section; this stub handles only ItemStack, with name and lore
		// at the top of its section.
		Map<String, Object> section = new LinkedHashMap<>();
		if (value instanceof ItemStack) {
			ItemStack item = (ItemStack) value;
			section.put("==", ITEM_TAG);
			section.put("type", item.getType().name());
			section.put("amount", item.getAmount());
			section.put("damage", (int) item.getDurability());
			ItemMeta meta = item.getItemMeta();
			if (meta != null && meta.getDisplayName() != null) {
				section.put("name", meta.getDisplayName());
			}
			if (meta != null && meta.getLore() != null) {
				section.put("lore", meta.getLore());
			}
		} else if (value instanceof Map) {
			((Map<?, ?>) value).forEach((key, child) -> section.put(key.toString(), toYaml(child)));
		} else {
			return value;
		}
		return section;
	}

	/**
	 * Each tagged section becomes an ItemStack again.
	 */
	@SuppressWarnings("unchecked")
	private static Object fromYaml(Object value) {
		if (!(value instanceof Map)) {
			return value;
		}
		Map<?, ?> section = (Map<?, ?>) value;
		if (ITEM_TAG.equals(section.get("=="))) {
			// This stub reads amount from every tagged section, while Bukkit leaves out an amount
			// of 1 when it saves an ItemStack.
			ItemStack item = new ItemStack(Material.getMaterial((String) section.get("type")), (Integer) section.get("amount"));
			item.setDurability(((Integer) section.get("damage")).shortValue());
			ItemMeta meta = item.getItemMeta();
			if (meta != null) {
				meta.setDisplayName((String) section.get("name"));
				meta.setLore((List<String>) section.get("lore"));
				item.setItemMeta(meta);
			}
			return item;
		}
		Map<String, Object> copy = new LinkedHashMap<>();
		section.forEach((key, child) -> copy.put(String.valueOf(key), fromYaml(child)));
		return copy;
	}
}
