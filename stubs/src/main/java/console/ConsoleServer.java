/*
 * Stand-in for a Bukkit 1.8 server, only the host's part: it loads a plug-in jar by its plugin.yml, as
 * a server does, and plays it from lines typed at its console. Every message that a player or the
 * console gets is printed with whom it went to.
 */
package console;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements Server, PluginManager {
	private static final String LINES = "Lines: join NAME, quit NAME, op NAME, perm NAME NODE true|false, "
			+ "/command args, NAME /command args, hit NAME TARGET DAMAGE, move NAME, look NAME, stop";

	private final File folder;
	private final PrintStream out;
	private final JavaPlugin plugin;
	/** The default of each node of plugin.yml's permissions, by the node in lower case. */
	private final Map<String, Object> defaults = new HashMap<String, Object>();
	/** Every player the server has known, by name in lower case. */
	private final Map<String, ConsolePlayer> players = new LinkedHashMap<String, ConsolePlayer>();
	private final Set<OfflinePlayer> operators = new LinkedHashSet<OfflinePlayer>();
	private final Map<EntityType, Mob> monsters = new EnumMap<EntityType, Mob>(EntityType.class);
	private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<Map.Entry<Listener, Method>>();
	private final Sender console = new Sender("console");

	/** Loads the plug-in, a jar or a folder of classes, with the folder as the server's, and enables it. */
	@SuppressWarnings("unchecked")
	public ConsoleServer(File folder, File pluginJar, PrintStream out) throws Exception {
		this.folder = folder;
		this.out = out;
		ClassLoader loader = new URLClassLoader(new URL[] { pluginJar.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		Map<String, Map<String, Object>> permissions = (Map<String, Map<String, Object>>) description.get("permissions");
		if (permissions != null) {
			for (Map.Entry<String, Map<String, Object>> node : permissions.entrySet())
				defaults.put(node.getKey().toLowerCase(), node.getValue().get("default"));
		}
		Bukkit.setServer(this);
		plugin = (JavaPlugin) loader.loadClass(description.get("main").toString()).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
		ConsoleServer server = new ConsoleServer(new File("."), new File(args[0]), new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		server.out.println(LINES);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine())
			server.type(line);
		server.stop();
	}

	/** Carries out one typed line; a line that fails is told and the server goes on. */
	public void type(String line) {
		String[] words = line.split(" ");
		try {
			if (line.startsWith("/")) {
				command(console, line.substring(1));
			} else if (words[0].equals("join")) {
				ConsolePlayer player = player(words[1]);
				player.online = true;
				PlayerJoinEvent event = new PlayerJoinEvent(player, ChatColor.YELLOW + player.getName() + " joined the game");
				call(event);
				player.played = true;
				if (event.getJoinMessage() != null)
					broadcastMessage(event.getJoinMessage());
			} else if (words[0].equals("quit")) {
				ConsolePlayer player = online(words[1]);
				player.online = false;
				PlayerQuitEvent event = new PlayerQuitEvent(player, ChatColor.YELLOW + player.getName() + " left the game");
				call(event);
				if (event.getQuitMessage() != null)
					broadcastMessage(event.getQuitMessage());
			} else if (words[0].equals("op")) {
				operators.add(player(words[1]));
			} else if (words[0].equals("perm")) {
				player(words[1]).nodes.put(words[2].toLowerCase(), Boolean.valueOf(words[3]));
			} else if (words[0].equals("hit")) {
				hit(online(words[1]), words[2], Double.parseDouble(words[3]));
			} else if (words[0].equals("move")) {
				PlayerMoveEvent event = new PlayerMoveEvent(online(words[1]));
				call(event);
				out.println(words[1] + (event.isCancelled() ? " is held back" : " moves"));
			} else if (words[0].equals("look")) {
				look(online(words[1]));
			} else if (words.length > 1 && words[1].startsWith("/")) {
				command(online(words[0]), line.substring(words[0].length() + 2));
			} else {
				out.println(LINES);
			}
		} catch (Exception e) {
			out.println("That line failed: " + (e instanceof InvocationTargetException ? e.getCause() : e));
		}
	}

	/** Runs onDisable. */
	public void stop() {
		plugin.onDisable();
	}

	/** As Bukkit does: split on single spaces, found by name or alias, called with the label as typed. */
	private void command(Sender sender, String line) {
		String[] words = line.split(" ");
		PluginCommand command = plugin.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command /" + words[0]);
			return;
		}
		try {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			// Bukkit answers such an exception with a fixed internal-error text and does not show
			// the exception; here the exception's text is added to the message.
			sender.sendMessage("An internal error occurred while running /" + words[0] + ": " + e);
		}
	}

	/** The damage event comes first, then the target, a player or the one monster of its type, loses the health. */
	private void hit(ConsolePlayer damager, String target, double damage) throws Exception {
		ConsolePlayer player = players.get(target.toLowerCase());
		if (player != null && player.online) {
			call(new EntityDamageByEntityEvent(damager, player));
			player.health = Math.max(0, player.health - damage);
		} else {
			EntityType type = EntityType.valueOf(target.toUpperCase());
			if (!monsters.containsKey(type))
				monsters.put(type, new Mob(type));
			Mob monster = monsters.get(type);
			call(new EntityDamageByEntityEvent(damager, monster));
			monster.health = Math.max(0, monster.health - damage);
		}
	}

	private void look(ConsolePlayer player) {
		out.println(player.getName() + ": health " + player.health + ", food " + player.food + ", walk speed " + player.walkSpeed
				+ ", fly speed " + player.flySpeed + ", list name " + player.listName);
		for (ItemStack item : player.inventory.items) {
			StringBuilder line = new StringBuilder("  " + item.getAmount() + " " + item.getType());
			for (Map.Entry<Enchantment, Integer> enchantment : item.getEnchantments().entrySet())
				line.append(" ").append(enchantment.getKey().getId()).append("=").append(enchantment.getValue());
			out.println(line);
		}
	}

	private ConsolePlayer player(String name) {
		if (!players.containsKey(name.toLowerCase()))
			players.put(name.toLowerCase(), new ConsolePlayer(name));
		return players.get(name.toLowerCase());
	}

	private ConsolePlayer online(String name) {
		ConsolePlayer player = players.get(name.toLowerCase());
		if (player == null || !player.online)
			throw new IllegalArgumentException(name + " is not online");
		return player;
	}

	private void call(Object event) throws Exception {
		for (Map.Entry<Listener, Method> handler : handlers) {
			if (handler.getValue().getParameterTypes()[0].isInstance(event))
				handler.getValue().invoke(handler.getKey(), event);
		}
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1)
				handlers.add(new SimpleEntry<Listener, Method>(listener, method));
		}
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public int broadcastMessage(String message) {
		out.println("[to all] " + message);
		int count = 1;
		for (ConsolePlayer player : players.values()) {
			if (player.online)
				count++;
		}
		return count;
	}

	public Player getPlayer(String name) {
		ConsolePlayer found = null;
		for (ConsolePlayer player : players.values()) {
			if (player.online && player.getName().toLowerCase().startsWith(name.toLowerCase())
					&& (found == null || player.getName().length() < found.getName().length()))
				found = player;
		}
		return found;
	}

	public Set<OfflinePlayer> getOperators() {
		return operators;
	}

	public File getWorldContainer() {
		return folder;
	}

	/** The console, an operator that isn't a player; the base of every player. */
	class Sender implements CommandSender {
		private final String name;
		/** The nodes set for him, as a permissions plug-in would. */
		final Map<String, Boolean> nodes = new HashMap<String, Boolean>();

		Sender(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public Server getServer() {
			return ConsoleServer.this;
		}

		public void sendMessage(String message) {
			out.println("[to " + name + "] " + message);
		}

		boolean isOp() {
			return true;
		}

		/** A node set for him wins, then the node's default in plugin.yml, else operators only. */
		public boolean hasPermission(String node) {
			node = node.toLowerCase();
			if (nodes.containsKey(node))
				return nodes.get(node);
			String value = String.valueOf(defaults.get(node)).toLowerCase();
			if (value.equals("true") || value.equals("false"))
				return Boolean.parseBoolean(value);
			return value.equals("not op") != isOp();
		}
	}

	/** A player, at 20 health and 20 food, walk speed 0.2 and fly speed 0.1 until the plug-in changes them. */
	class ConsolePlayer extends Sender implements Player {
		boolean online;
		boolean played;
		double health = 20;
		int food = 20;
		float walkSpeed = 0.2f;
		float flySpeed = 0.1f;
		String listName;
		final Inventory inventory = new Inventory();

		ConsolePlayer(String name) {
			super(name);
			listName = name;
		}

		@Override
		boolean isOp() {
			return operators.contains(this);
		}

		public boolean isOnline() {
			return online;
		}

		public boolean hasPlayedBefore() {
			return played;
		}

		public double getHealth() {
			return health;
		}

		public void setHealth(double health) {
			// Any value is kept here, while Bukkit throws IllegalArgumentException for health
			// below 0 or above the maximum.
			this.health = health;
		}

		public void setFoodLevel(int value) {
			food = value;
		}

		public void setWalkSpeed(float value) {
			if (value < -1 || value > 1)
				throw new IllegalArgumentException("Speed " + value + " is outside -1..1");
			walkSpeed = value;
		}

		public void setFlySpeed(float value) {
			if (value < -1 || value > 1)
				throw new IllegalArgumentException("Speed " + value + " is outside -1..1");
			flySpeed = value;
		}

		public void setPlayerListName(String name) {
			listName = name;
		}

		public PlayerInventory getInventory() {
			return inventory;
		}
	}

	/** A player's 36 places, one item each. */
	static class Inventory implements PlayerInventory {
		final List<ItemStack> items = new ArrayList<ItemStack>();

		/**
		 * Items never stack here, and each one takes one of 36 places. Bukkit first merges an item
		 * into similar stacks and returns only what fits nowhere.
		 */
		public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
			HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
			for (int i = 0; i < add.length; i++) {
				if (items.size() < 36)
					items.add(add[i]);
				else
					left.put(i, add[i]);
			}
			return left;
		}
	}

	/** The one monster of its type, at 20 health when it is made. */
	static class Mob implements Monster {
		private final EntityType type;
		double health = 20;

		Mob(EntityType type) {
			this.type = type;
		}

		public EntityType getType() {
			return type;
		}

		public double getHealth() {
			return health;
		}
	}
}
