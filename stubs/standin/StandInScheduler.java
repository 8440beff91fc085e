// Stand-in server (see README): the scheduler, run tick by tick from the console.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Keeps the plugin's tasks and runs those that are due on each tick.
 */
class StandInScheduler implements BukkitScheduler {

	private final StandInServer server;
	private final List<Task> tasks = new ArrayList<>();
	private long now;

	StandInScheduler(StandInServer server) {
		this.server = server;
	}

	@Override
	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		return runTaskTimer(plugin, task, delay, 0);
	}

	/**
	 * A period of 0 runs the task once.
	 */
	@Override
	public BukkitTask runTaskTimer(Plugin plugin, Runnable runnable, long delay, long period) {
		// Bukkit's own scheduler turns a period of 0 into 1 and repeats every tick. Here any
		// period of 0 or less runs once.
		Task task = new Task(runnable, now + Math.max(1, delay), period);
		tasks.add(task);
		return task;
	}

	/**
	 * Runs every task due on the next tick; a failing task is reported and the others run on.
	 */
	void tick() {
		now++;
		for (Task task : new ArrayList<>(tasks)) {
			if (!task.cancelled && task.due <= now) {
				if (task.period > 0) {
					task.due += task.period;
				} else {
					task.cancel();
				}
				try {
					task.runnable.run();
				} catch (RuntimeException e) {
					server.error(e);
				}
			}
		}
		tasks.removeIf(task -> task.cancelled);
	}

	private static final class Task implements BukkitTask {

		private final Runnable runnable;
		private final long period;
		private long due;
		private boolean cancelled;

		Task(Runnable runnable, long due, long period) {
			this.runnable = runnable;
			this.due = due;
			this.period = period;
		}

		@Override
		public void cancel() {
			cancelled = true;
		}
	}
}
