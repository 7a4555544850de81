// Stand-in for Essentials' exception for a balance that would go below zero.
package com.earth2me.essentials.api;

public class NoLoanPermittedException extends Exception {
}
