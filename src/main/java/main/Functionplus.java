/*
 * Main plugin class. On enable it binds commands to their executors, registers the listeners, and
 * fills the config with default join, quit and first-join messages and a heal amount. The join and
 * quit handlers read those messages at event time, put in the player name and turn &-colour codes
 * into section-sign codes. The class also answers with the operator list in onCommand, and prints
 * a help page through onHelpCommand.
 */
package main;

import Adminset.Adminset;

import Fenvenex.Awaymsg;
import Fenvenex.Broadcastmsg;
import Fenvenex.Fakemsg;

import WeldaBex.FlySpeed;
import WeldaBex.Walkspeed;

import java.util.Set;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Functionplus extends JavaPlugin implements Listener, CommandExecutor {
	public final Logger logger;
	public Functionplus(){
	    this.logger = Logger.getLogger("Minecraft");
	}
	
	public static Functionplus plugin;

	public void onDisable()
	{		
		logger.info(this + " Disabled!");	
	}
	
	public void onEnable()
	{
		
		
		PluginManager pm = this.getServer().getPluginManager();
		logger.info(this + " Enabled!");
		
		// Registers this class's join and quit handlers. The other listeners are registered
		// further down through pm, which is the same plugin manager.
		Bukkit.getPluginManager().registerEvents(this, this);
		// A single instance is bound to both commands, and the away and broadcast executors below
		// are likewise shared across their commands.
		Fakemsg fakejoin = new Fakemsg();
		getCommand("fakejoin").setExecutor(fakejoin);
		getCommand("fakeleave").setExecutor(fakejoin);
		
		Awaymsg away = new Awaymsg();
		getCommand("afk").setExecutor(away);
		getCommand("dnd").setExecutor(away);
		getCommand("brb").setExecutor(away);
		getCommand("list").setExecutor(away);
		
		Broadcastmsg broadcast = new Broadcastmsg();
		getCommand("broadcast").setExecutor(broadcast);
		getCommand("server").setExecutor(broadcast);		
		getCommand("me").setExecutor(broadcast);
		
		getCommand("adminset").setExecutor(new Adminset(null));
		
		// Kept in a variable because the same object is also registered as a listener at the end,
		// so its quit handler can reset the speed.
		Walkspeed walkspeed = new Walkspeed();
		getCommand("walkspeed").setExecutor(walkspeed);
		getCommand("flyspeed").setExecutor(new FlySpeed());
		getCommand("heal").setExecutor(new HealCommand(this));
		// The method reference adapts onHelpCommand to CommandExecutor, because this class's own
		// onCommand already produces the operator list.
		getCommand("functionplus").setExecutor(this::onHelpCommand);
		
		JoinListener joinListener = new JoinListener(this);
		getCommand("fc").setExecutor(joinListener);
		pm.registerEvents(joinListener, this);
		pm.registerEvents(new DamageListener(), this);
		pm.registerEvents(new DamageMobs(), this);
		pm.registerEvents(new MoveListener(), this);
		pm.registerEvents(walkspeed, this);
		
		
		this.loadConfig();
		
		
	}
	
	
	
	/**
	 * Adds defaults for the three message keys and heal. copyDefaults(true) then copies any
	 * missing ones into the live config, and saveConfig writes it to config.yml. Keys the server
	 * owner has already set keep their values.
	 */
	private void loadConfig() {
		
		String joinmsg = "Functionplus.JoinMessage";
		String quitmsg = "Functionplus.QuitMessage";
		String firstjoinmsg = "Functionplus.FirstJoinMessage";

		this.getConfig().addDefault(joinmsg, "&6%player% &5joined the game!");
		this.getConfig().addDefault(quitmsg, "&6%player% &4left the game!");
		this.getConfig().addDefault(firstjoinmsg, "&6%player% &6joined for the 1st time!");
		this.getConfig().addDefault("heal", 20);
		
		this.getConfig().options().header("Made by Sample Author!");
		// Reads back the header set just above and appends a second line, so the saved file gets a
		// two-line header.
		this.getConfig().options().header(this.getConfig().options().header() + "\nIf there are bugs or errors please report on forums! http://dev.bukkit.org/server-mods/Functionplus/forums");
		this.getConfig().options().copyDefaults(true);

		this.saveConfig();
	}
	
	/**
	 * Lists operators in the iteration order of Bukkit.getOperators. With ops A, B and C the
	 * message ends "A, B, C."; with only A it ends "A."; with none, a plain notice is sent. Every
	 * branch returns true, so Bukkit never prints the usage line.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{		
		// Creates set of ops.
		Set<OfflinePlayer> opSet = Bukkit.getOperators();
		
		// Determines if opSet is not empty.
		if (!opSet.isEmpty())
		{	
			// Converts opSet into an array.
			OfflinePlayer[] operators = opSet.toArray(new OfflinePlayer[0]);
			// Determines if there is more than one operator.
			if (operators.length != 1)
			{
				// Prepares the message if there is more than one operator.
				String returnString = "§6The only Operators on the server are: " + ChatColor.DARK_RED + operators[0].getName();
				
				// Separates each operator with commas.
				for (int i = 1; i < operators.length; i++)
					returnString += ", " + operators[i].getName();
				
				// Sends the list of operators.
				sender.sendMessage(returnString + ".");
				return true;
			}

			// Below is only for when there is one operator on the server.
			sender.sendMessage("§6The only Operators on the server are: " + ChatColor.DARK_RED + operators[0].getName() + ".");
			return true;
		}	
		else
		{
			//Sends this if nobody has op.
			sender.sendMessage("There are no operators on this server!");
		}
		return true;	
		
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		// Both strings are read again on each join, and the defaults added in loadConfig back
		// these keys.
		String joinmsg = this.getConfig().getString("Functionplus.JoinMessage");
		String firstjoinmsg = this.getConfig().getString("Functionplus.FirstJoinMessage");
		
		joinmsg = joinmsg.replace("%player%", player.getName());
		// Only &0-&9 and &a-&f become colour codes, so sequences such as &l stay as typed. For
		// example, "&6%player% &5joined the game!" for player Alex becomes "§6Alex §5joined the
		// game!".
		joinmsg = joinmsg.replaceAll("&([0-9a-fA-F])", "§$1");
		firstjoinmsg = firstjoinmsg.replace("%player%", player.getName());
		firstjoinmsg = firstjoinmsg.replaceAll("&([0-9a-fA-F])", "§$1");
		
		event.setJoinMessage(joinmsg);
		// hasPlayedBefore is false on a first join, so the first-join text replaces the normal
		// message set just above.
		if (!player.hasPlayedBefore()) {
			event.setJoinMessage(firstjoinmsg);
		    } 
		}
	
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event) {
		Player player = event.getPlayer();
		String quitmsg = this.getConfig().getString("Functionplus.QuitMessage");
		quitmsg = quitmsg.replace("%player%", player.getName());
		quitmsg = quitmsg.replaceAll("&([0-9a-fA-F])", "§$1");
		event.setQuitMessage(quitmsg);
	}
	
	public boolean onHelpCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {
		// Only these two labels print the page. Any other label still returns true with no output.
		if (commandLabel.equalsIgnoreCase("Functionplus") || commandLabel.equalsIgnoreCase("fc"))
		{
			if(sender.hasPermission("fc.Help"))
			{
			sender.sendMessage(ChatColor.DARK_GRAY + "------------------- " + ChatColor.DARK_GREEN + "Functionplus" + ChatColor.DARK_GRAY + " --------------------");
			sender.sendMessage(ChatColor.DARK_GREEN + "/Afk " + ChatColor.DARK_GRAY + "- Tell's the server that your afk.");
			sender.sendMessage(ChatColor.DARK_GREEN + "/Brb " + ChatColor.DARK_GRAY + "- Tell's the server that your brb.");
			sender.sendMessage(ChatColor.DARK_GREEN + "/Dnd " + ChatColor.DARK_GRAY + "- Tell's the server that your dnd.");
			sender.sendMessage(ChatColor.DARK_GREEN + "/List " + ChatColor.DARK_GRAY + "- Tell's if anyone is afk/brb/dnd.");
			sender.sendMessage(ChatColor.DARK_GREEN + "/Me <Message> " + ChatColor.DARK_GRAY + "- Type in Thoughts mode.");
			sender.sendMessage(ChatColor.DARK_GREEN + "/Broadcast <Message> " + ChatColor.DARK_GRAY + "- Type in Broadcast mode.");
			sender.sendMessage(ChatColor.DARK_GREEN + "/Server <Message> " + ChatColor.DARK_GRAY + "- Type in server mode.");
			sender.sendMessage(ChatColor.DARK_GRAY + "-------------------- " + ChatColor.DARK_GREEN + "Version6.2" + ChatColor.DARK_GRAY + " ---------------------");
		    }
		}
		// Returns true even without fc.Help, so a denied sender sees nothing at all.
		return true;
	}
}
