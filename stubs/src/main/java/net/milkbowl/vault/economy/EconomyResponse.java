// Stand-in for a Vault transaction result.
package net.milkbowl.vault.economy;
public record EconomyResponse(boolean transactionSuccess) {}
