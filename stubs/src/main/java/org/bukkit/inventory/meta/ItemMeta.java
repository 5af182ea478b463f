// Stand-in for the Bukkit API: the extra data an item carries.
package org.bukkit.inventory.meta;

public class ItemMeta {
}
