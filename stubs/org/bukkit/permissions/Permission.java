// Stand-in for a Bukkit permission: a name and a description.
package org.bukkit.permissions;

public class Permission {

	private final String name, description;

	public Permission(String name, String description) {
		this.name = name;
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}
}
