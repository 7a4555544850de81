// Stand-in for Essentials' economy API: balances kept by player name.
package com.earth2me.essentials.api;

import java.math.BigDecimal;
import java.util.HashMap;

public class Economy {

	private static final HashMap<String, BigDecimal> balances = new HashMap<>();

	public static BigDecimal getMoneyExact(String name) throws UserDoesNotExistException {
		BigDecimal balance = balances.get(name);
		if (balance == null)
			throw new UserDoesNotExistException(name);
		return balance;
	}

	/** Takes amount from the balance; refuses to let it go below zero. */
	public static void substract(String name, BigDecimal amount) throws UserDoesNotExistException, NoLoanPermittedException {
		BigDecimal left = getMoneyExact(name).subtract(amount);
		if (left.signum() < 0)
			throw new NoLoanPermittedException();
		balances.put(name, left);
	}

	/** Opens the account when there is none. */
	public static void setMoney(String name, BigDecimal balance) {
		balances.put(name, balance);
	}
}
