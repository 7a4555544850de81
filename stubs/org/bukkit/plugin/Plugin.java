// Stand-in for a Bukkit plug-in on the server.
package org.bukkit.plugin;

public interface Plugin {
}
