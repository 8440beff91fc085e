/*
 * Wraps one ItemStack and its ItemMeta from the start. The name goes straight into the meta, but
 * the lore lines are collected in their own list. Nothing reaches the stack until build copies the
 * lore into the meta and the meta back onto the stack.
 */
package me.geek1243.dsguns.builders;

import java.util.ArrayList;
import java.util.List;

import me.geek1243.dsguns.utilities.StringUtils;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds an item step by step; '&' colour codes in the name and lore are translated.
 */
public class ItemBuilder {

	private final ItemStack item;
	private final ItemMeta meta;
	/**
	 * Kept apart from the meta so that setLore can clear it and addLineToLore can append to it
	 * without reading the meta's lore back.
	 */
	private final List<String> lore = new ArrayList<>();

	public ItemBuilder(Material type) {
		this.item = new ItemStack(type);
		// getItemMeta hands back a copy, which is why every change stays invisible on the stack
		// until build calls setItemMeta.
		this.meta = item.getItemMeta();
	}

	public ItemBuilder setAmount(int amount) {
		item.setAmount(amount);
		return this;
	}

	public ItemBuilder setDurability(short durability) {
		item.setDurability(durability);
		return this;
	}

	public ItemBuilder setName(String name) {
		meta.setDisplayName(StringUtils.colour(name));
		return this;
	}

	/**
	 * Replaces the lore with the given lines.
	 */
	public ItemBuilder setLore(String... lines) {
		lore.clear();
		return addLineToLore(lines);
	}

	/**
	 * Appends the given lines to the lore.
	 */
	public ItemBuilder addLineToLore(String... lines) {
		for (String line : lines) {
			lore.add(StringUtils.colour(line));
		}
		return this;
	}

	public ItemStack build() {
		// Every call writes the same lore and meta onto the same stack and returns that one
		// ItemStack object, not a new one.
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}
}
