// Stand-in of Vault's API (see README): the real shape, with plain code of this project.
package net.milkbowl.vault.economy;

/**
 * The outcome of a transaction.
 */
public class EconomyResponse {
}
