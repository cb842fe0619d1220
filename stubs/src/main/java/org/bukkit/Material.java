// Stand-in for the server API.
package org.bukkit;

public enum Material {
    COMPASS
}
