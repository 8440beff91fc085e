// Stand-in of Vault's API (see README): the real shape, with plain code of this project.
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

/**
 * The economy that an economy plugin registers with the services manager.
 */
public interface Economy {

	/**
	 * Vault's Economy declares many more methods; only these two are here.
	 */
	double getBalance(OfflinePlayer player);

	EconomyResponse withdrawPlayer(OfflinePlayer player, double amount);
}
