// Stand-in for Bukkit's FixedMetadataValue: a value a plug-in attaches to an entity.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue {

	public FixedMetadataValue(Plugin owningPlugin, Object value) {
	}
}
