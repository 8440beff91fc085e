// Stand-in server (see README): a player's 36 slots and helmet, kept as a server keeps them.
package standin;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

class StandInInventory implements PlayerInventory {

	/**
	 * Every material stacks to 64 here, while a server uses each material's own maximum, such as
	 * 16 or 1.
	 */
	private static final int STACK = 64;

	/**
	 * Only the 36 storage slots and a helmet are kept, while a server's player inventory also has
	 * the other armour slots and the off hand.
	 */
	final ItemStack[] slots = new ItemStack[36];
	int held;
	ItemStack helmet;

	@Override
	public int firstEmpty() {
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] == null) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			int amount = items[i].getAmount();
			for (ItemStack slot : slots) {
				if (items[i].isSimilar(slot)) {
					int moved = Math.min(amount, STACK - slot.getAmount());
					slot.setAmount(slot.getAmount() + moved);
					amount -= moved;
				}
			}
			for (int free = firstEmpty(); amount > 0 && free >= 0; free = firstEmpty()) {
				slots[free] = items[i].clone();
				slots[free].setAmount(Math.min(amount, STACK));
				amount -= slots[free].getAmount();
			}
			putLeft(left, i, items[i], amount);
		}
		return left;
	}

	@Override
	public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			int amount = items[i].getAmount();
			for (int s = 0; s < slots.length && amount > 0; s++) {
				if (items[i].isSimilar(slots[s])) {
					int taken = Math.min(amount, slots[s].getAmount());
					slots[s].setAmount(slots[s].getAmount() - taken);
					slots[s] = slots[s].getAmount() == 0 ? null : slots[s];
					amount -= taken;
				}
			}
			putLeft(left, i, items[i], amount);
		}
		return left;
	}

	private static void putLeft(HashMap<Integer, ItemStack> left, int index, ItemStack item, int amount) {
		if (amount > 0) {
			ItemStack rest = item.clone();
			rest.setAmount(amount);
			left.put(index, rest);
		}
	}

	@Override
	public boolean containsAtLeast(ItemStack item, int amount) {
		int found = 0;
		for (ItemStack slot : slots) {
			found += item.isSimilar(slot) ? slot.getAmount() : 0;
		}
		return found >= amount;
	}

	@Override
	public ItemStack getItemInMainHand() {
		return slots[held] == null ? new ItemStack(Material.AIR) : slots[held];
	}

	@Override
	public void setItemInMainHand(ItemStack item) {
		slots[held] = item == null || item.getType() == Material.AIR ? null : item;
	}

	@Override
	public ItemStack getHelmet() {
		return helmet;
	}

	@Override
	public void setHelmet(ItemStack helmet) {
		this.helmet = helmet;
	}
}
