// Stand-in server (see README): loads the plugin from its plugin.yml as a server does and plays
// console lines: commands, and what players do.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Enables the plugin that plugin.yml names, with its data folder under the server folder, then
 * plays console lines until "stop" or the end of input, and disables it.
 */
public class StandInServer implements Server, PluginManager, ServicesManager {

	private final PrintStream out;
	private final StandInScheduler scheduler = new StandInScheduler(this);
	private final StandInWorld world = new StandInWorld(this);
	private final StandInEconomy economy = new StandInEconomy();
	private final Map<Class<?>, Object> services = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<Handler> handlers = new ArrayList<>();
	/**
	 * Players online or not, and spawned targets, by lower-case name.
	 */
	private final Map<String, StandInPlayer> players = new HashMap<>();
	private final Map<String, StandInLiving> targets = new HashMap<>();
	private final ConsoleCommandSender console = new Console();

	public StandInServer(PrintStream out) {
		this.out = out;
	}

	/**
	 * Takes the server folder as its argument, target/server by default.
	 */
	public static void main(String[] args) throws Exception {
		new StandInServer(new PrintStream(System.out, true, "UTF-8")).run(new File(args.length > 0 ? args[0] : "target/server"),
				new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}

	public void run(File folder, BufferedReader in) throws Exception {
		Bukkit.setServer(this);
		services.put(Economy.class, economy);
		JavaPlugin plugin = load(folder);
		// onLoad is never called, while a server calls it before onEnable.
		plugin.onEnable();
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			try {
				perform(line.trim());
			} catch (RuntimeException e) {
				error(e);
			}
		}
		plugin.onDisable();
	}

	@SuppressWarnings("unchecked")
	private JavaPlugin load(File folder) throws Exception {
		Map<String, Object> description;
		try (InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		((Map<String, Map<String, Object>>) description.get("commands"))
				.forEach((name, command) -> commands.put(name, new PluginCommand(String.valueOf(command.get("usage")))));
		// Only each command's usage is read. A server also registers the aliases from plugin.yml
		// and checks the command's permission before running it.
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins" + File.separator + description.get("name")), commands);
		return plugin;
	}

	private void perform(String line) {
		String[] words = line.split("\\s+");
		if (line.isEmpty()) {
			return;
		} else if (line.startsWith("/")) {
			dispatch(console, line);
		} else if (words[0].equals("tick")) {
			for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
				scheduler.tick();
				world.moveProjectiles();
			}
		} else if (words[0].equals("spawn")) {
			StandInLiving target = new StandInLiving(world, UUID.randomUUID(), words[1], at(words, 2));
			targets.put(words[1].toLowerCase(), target);
			world.entities.add(target);
		} else if (words[0].equals("join")) {
			StandInPlayer player = players.computeIfAbsent(words[1].toLowerCase(), name -> new StandInPlayer(world, words[1]));
			player.join(Arrays.asList(words).subList(2, words.length));
			fire(new PlayerJoinEvent(player));
		} else if (words[0].equals("protect")) {
			block(words, 1).guarded = true;
		} else if (words[0].equals("show")) {
			show(words);
		} else if (getPlayer(words[0]) != null && words.length > 1) {
			act(players.get(words[0].toLowerCase()), words, line);
		} else {
			throw new IllegalArgumentException("Unknown line or player offline: " + line);
		}
	}

	private void act(StandInPlayer player, String[] words, String line) {
		StandInInventory inventory = player.inventory;
		switch (words[1]) {
		case "quit":
			fire(new PlayerQuitEvent(player));
			player.online = false;
			world.entities.remove(player);
			break;
		case "give":
			inventory.addItem(new ItemStack(Material.valueOf(words[2]), words.length > 3 ? Integer.parseInt(words[3]) : 1));
			break;
		case "helmet":
			inventory.setHelmet(new ItemStack(Material.valueOf(words[2])));
			break;
		case "right-click":
			click(player, words, Action.RIGHT_CLICK_BLOCK, Action.RIGHT_CLICK_AIR);
			break;
		case "left-click":
			click(player, words, Action.LEFT_CLICK_BLOCK, Action.LEFT_CLICK_AIR);
			break;
		case "hold":
			if (fire(new PlayerItemHeldEvent(player))) {
				// Any slot number is accepted here, while a server only holds hotbar slots 0 to 8.
				inventory.held = Integer.parseInt(words[2]);
			}
			break;
		case "drop":
			drop(player);
			break;
		case "click":
			fire(new InventoryClickEvent(player));
			break;
		case "die":
			die(player);
			break;
		case "sign":
			String[] lines = {"", "", "", ""};
			String[] written = line.split("\\s+", 6)[5].split("\\|", -1);
			System.arraycopy(written, 0, lines, 0, Math.min(lines.length, written.length));
			StandInBlock sign = block(words, 2);
			if (fire(new SignChangeEvent(sign, player, lines))) {
				sign.type = Material.SIGN_POST;
				sign.lines = lines;
			}
			break;
		case "place":
			StandInBlock placed = block(words, 2);
			// Handlers see the block still in its old type, and the held item is not used up. On a
			// server, the block already has its new type when BlockPlaceEvent fires, and it
			// reverts if the event is cancelled.
			if (fire(new BlockPlaceEvent(placed, player))) {
				placed.type = Material.valueOf(words[5]);
				placed.lines = null;
			}
			break;
		case "break":
			StandInBlock broken = block(words, 2);
			BlockBreakEvent breaking = new BlockBreakEvent(broken, player);
			breaking.setCancelled(broken.guarded);
			if (fire(breaking)) {
				broken.type = Material.AIR;
				broken.lines = null;
			}
			break;
		case "money":
			economy.setBalance(player, Double.parseDouble(words[2]));
			break;
		default:
			if (!words[1].startsWith("/")) {
				throw new IllegalArgumentException("Unknown line: " + line);
			}
			dispatch(player, line.substring(words[0].length()).trim());
		}
	}

	/**
	 * A click with the main hand, on the block given or else in the air; a right click then fires
	 * for the off hand too, as a dual-hand server does.
	 */
	private void click(StandInPlayer player, String[] words, Action onBlock, Action inAir) {
		StandInBlock block = words.length > 4 ? block(words, 2) : null;
		Action action = block == null ? inAir : onBlock;
		fire(new PlayerInteractEvent(player, action, block, EquipmentSlot.HAND));
		if (onBlock == Action.RIGHT_CLICK_BLOCK) {
			fire(new PlayerInteractEvent(player, action, block, EquipmentSlot.OFF_HAND));
		}
	}

	/**
	 * The held stack leaves the inventory, and comes back when the drop is cancelled.
	 */
	private void drop(StandInPlayer player) {
		// The whole held stack drops, while a plain drop on a server drops one item. The dropped
		// entity is never added to the world here.
		ItemStack stack = player.inventory.getItemInMainHand();
		player.inventory.setItemInMainHand(null);
		if (fire(new PlayerDropItemEvent(player, new StandInEntity.Drop(world, player.getLocation(), stack)))) {
			print("[dropped] " + stack);
		} else {
			player.inventory.setItemInMainHand(stack);
		}
	}

	/**
	 * The inventory and helmet are dropped; the player stands again with full health.
	 */
	private void die(StandInPlayer player) {
		List<ItemStack> drops = new ArrayList<>(Arrays.asList(player.inventory.slots));
		drops.add(player.inventory.helmet);
		fire(new PlayerDeathEvent(player, drops));
		drops.stream().filter(Objects::nonNull).forEach(drop -> print("[drop] " + drop));
		Arrays.fill(player.inventory.slots, null);
		player.inventory.helmet = null;
		// No respawn event fires, and the location and potion effects stay. A server clears
		// effects on death and fires PlayerRespawnEvent at the spawn point.
		player.health = 20;
	}

	/**
	 * A block's type and sign lines, or a player's or target's state.
	 */
	private void show(String[] words) {
		if (words.length == 4) {
			StandInBlock block = block(words, 1);
			print("[show] " + block.type + (block.lines == null ? "" : " " + String.join("|", block.lines)));
			return;
		}
		StandInPlayer player = players.get(words[1].toLowerCase());
		print("[show] " + (player != null ? player : targets.get(words[1].toLowerCase())).describe());
		if (player != null) {
			print("[show] balance " + economy.getBalance(player) + " held " + player.inventory.held);
			for (int i = 0; i < player.inventory.slots.length; i++) {
				if (player.inventory.slots[i] != null) {
					print("[show] slot " + i + ": " + player.inventory.slots[i]);
				}
			}
			print("[show] helmet: " + player.inventory.helmet);
		}
	}

	private void dispatch(CommandSender sender, String text) {
		String[] words = text.substring(1).split("\\s+");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private StandInBlock block(String[] words, int from) {
		return world.getBlockAt(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
	}

	private Location at(String[] words, int from) {
		return new Location(world, Double.parseDouble(words[from]), Double.parseDouble(words[from + 1]), Double.parseDouble(words[from + 2]));
	}

	/**
	 * Hands the event to its handlers in priority order, skipping those that ignore a cancelled
	 * event once it is; false, after printing "(cancelled)", when they cancelled it.
	 */
	boolean fire(Event event) {
		for (Handler handler : handlers) {
			boolean skip = handler.method.getAnnotation(EventHandler.class).ignoreCancelled() && event instanceof Cancellable
					&& ((Cancellable) event).isCancelled();
			if (!skip && handler.method.getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method.invoke(handler.listener, event);
				} catch (InvocationTargetException e) {
					error(e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		boolean cancelled = event instanceof Cancellable && ((Cancellable) event).isCancelled();
		if (cancelled) {
			print("(cancelled)");
		}
		return !cancelled;
	}

	void print(String line) {
		out.println(line);
	}

	/**
	 * A fault in the plugin is reported, and the server goes on as a server does.
	 */
	void error(Throwable fault) {
		print("[error] " + fault);
		fault.printStackTrace();
	}

	@Override
	public Player getPlayer(String name) {
		// Only exact names match. A server's getPlayer also matches a name prefix, picking the
		// closest online player.
		StandInPlayer player = players.get(name.toLowerCase());
		return player == null ? null : player.getPlayer();
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		return players.values().stream().filter(player -> player.online).collect(Collectors.toList());
	}

	@Override
	public StandInScheduler getScheduler() {
		return scheduler;
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public ServicesManager getServicesManager() {
		return this;
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods are found, and a disabled plugin is not refused. A server also
		// registers non-public handler methods and throws for a plugin that is not enabled.
		for (Method method : listener.getClass().getMethods()) {
			EventHandler annotation = method.getAnnotation(EventHandler.class);
			if (annotation != null) {
				handlers.add(new Handler(listener, method, annotation.priority()));
			}
		}
		handlers.sort(Comparator.comparing(handler -> handler.priority));
	}

	@Override
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		Object provider = services.get(service);
		return provider == null ? null : new RegisteredServiceProvider<>(service.cast(provider));
	}

	private static final class Handler {

		private final Listener listener;
		private final Method method;
		private final EventPriority priority;

		Handler(Listener listener, Method method, EventPriority priority) {
			this.listener = listener;
			this.method = method;
			this.priority = priority;
		}
	}

	private final class Console implements ConsoleCommandSender {

		@Override
		public void sendMessage(String message) {
			print("[Console] " + message);
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}
	}
}
