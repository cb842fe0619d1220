// Stand-in for the server API.
package org.bukkit.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// Marks a listener's method that the server calls with each event of its parameter's type.
@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {
}
