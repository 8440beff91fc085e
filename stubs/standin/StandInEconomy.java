// Stand-in of an economy plugin for Vault (see README): a balance per player, 0 at first.
package standin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.OfflinePlayer;

class StandInEconomy implements Economy {

	private final Map<UUID, Double> balances = new HashMap<>();

	@Override
	public double getBalance(OfflinePlayer player) {
		return balances.getOrDefault(player.getUniqueId(), 0.0);
	}

	@Override
	public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
		setBalance(player, getBalance(player) - amount);
		return new EconomyResponse();
	}

	void setBalance(OfflinePlayer player, double balance) {
		balances.put(player.getUniqueId(), balance);
	}
}
