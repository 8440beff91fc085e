// Stand-in of the Bukkit API (see README): the real shape, with plain code of this project.
package org.bukkit.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a listener method that takes one event.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {

	EventPriority priority() default EventPriority.NORMAL;

	/**
	 * True to skip the method for an event that an earlier handler cancelled.
	 */
	boolean ignoreCancelled() default false;
}
