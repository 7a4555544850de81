/*
 * Defines the permission node for each of the three tools; getPerm joins the "arcane" prefix and
 * the constant's name with a dot, e.g. "arcane.flare".
 */
package com;

public enum Perms {

	Flare("flare", "Enable access to the flare wand"),
	Inferno("inferno", "Enable access to the inferno star"),
	Portal("portal", "Enable access to the portal gun");
	
	
	private String perm, desc;
	private String pref = "arcane";
	
	private Perms(String perm, String desc) {
		this.perm = perm;
		this.desc = desc;
	}
	
	public String getPerm() {
		return pref + "." + perm;
	}
	
	public String getDesc() {
		return desc;
	}
	
}
