// Stand-in of the Bukkit API (see README): the real shape, with plain code of this project.
package org.bukkit.command;

/**
 * A command of plugin.yml, run by the executor the plugin sets.
 */
public final class PluginCommand extends Command {

	private final String usage;
	private CommandExecutor executor;

	/**
	 * Made by the stand-in server for each command in plugin.yml.
	 */
	public PluginCommand(String usage) {
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/**
	 * Runs the executor; when it returns false, the sender gets the usage with "<command>" set to the
	 * label.
	 */
	public boolean execute(CommandSender sender, String label, String[] args) {
		// Unlike Bukkit, no permission test runs first, and an exception from the executor is not
		// wrapped in a CommandException.
		boolean done = executor.onCommand(sender, this, label, args);
		if (!done) {
			sender.sendMessage(usage.replace("<command>", label));
		}
		return done;
	}
}
