/*
 * Gives enchanted diamond gear to the player who runs /adminset. onCommand checks that the sender
 * is a player, that there is exactly one argument and that the sender holds the node for that
 * argument. It then calls one give method, or all three for "all". Each give method builds new
 * ItemStacks, adds enchantments by numeric id through EnchantmentWrapper and puts the items into
 * the player's inventory. The give methods share no state, so they can run in any order and
 * repeat, and each call adds new items. The boolean result of onCommand decides whether Bukkit
 * sends the usage text after a message.
 */
package Adminset;

import main.Functionplus;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentWrapper;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Handles /adminset. Each single argument hands out enchanted diamond gear and needs its own
 * permission node; "all" needs the node fc.adminset.* and gives all three kits.
 */
public class Adminset implements CommandExecutor {



	private Functionplus plugin;

	public Adminset(Functionplus plugin) {
		this.plugin = plugin;
	}

	/**
	 * The result tells Bukkit whether the command was used correctly: true after a granted kit and
	 * after the refused "all", false on every other path. For example, "/adminset s b" has two
	 * arguments, so the sender gets the too-many-arguments text and then, because of the false
	 * return, the usage line as a second message.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// This matches the registered command name, not the typed label, so aliases of adminset
		// also reach this code.
		if (cmd.getName().equalsIgnoreCase("adminset")) {
			//Check that sender is a player
			if (sender instanceof Player) {
				//Declare player object and cast sender as Player
				Player player = (Player) sender;
				//Declare len ( Length )
				int len = args.length;
				//Check if there is exactly one argument
				if (len == 1) {
					// Every one-argument call first echoes the argument back to the sender, even
					// an unknown one.
					sender.sendMessage(args[0]);
					//Check if player wants a full Adminset					
					if (args[0].equalsIgnoreCase("all")) {
						//Check if player has the required permission fc.adminset.* for full Adminset
						if (player.hasPermission("fc.adminset.*")) {
							//Give the player a full Admin set
							giveAdminSword(player);
							// Kits are added in the order sword, bow, armor, which decides which
							// free inventory slots each item takes.
							giveAdminBow(player);
							giveAdminArmor(player);
							// This message comes only after all three kits are in. If one of the
							// give methods throws, the items added before it stay in the inventory
							// and no message is sent.
							sender.sendMessage("§6You get a full Adminset");
							return true;
						}
						//Player tries to get a Adminset but has no permission
						sender.sendMessage("You dont have the Permission!");
						// Returning true here means Bukkit adds no usage text after the denial.
						// The b, s and am denials return false, so Bukkit also shows the command's
						// usage from plugin.yml.
						return true;
					} else {
						//Check for different arguments
						if (args[0].equalsIgnoreCase("b")) {
							//Check for permission fc.adminset.b
							if (player.hasPermission("fc.adminset.b")) {
								//Give the player a Admin Bow
								giveAdminBow(player);
								sender.sendMessage("§6You get a Admin Bow!");
								return true;
							} else {
								sender.sendMessage("You dont have the Permission!");
								return false;
							}
						} else {
							// Matching ignores case, so "S" also reaches this branch, and each
							// branch checks only its own node.
							if (args[0].equalsIgnoreCase("s")) {
								//Check for permission fc.adminset.s
								if (player.hasPermission("fc.adminset.s")) {
									//Give the player a Admin Sword
									giveAdminSword(player);
									sender.sendMessage("§6You get a Admin Sword!");
									return true;
								} else {
									sender.sendMessage("You dont have the Permission!");
									return false;
								}
							} else {
								if (args[0].equalsIgnoreCase("am")) {
									// The armor node is separate from the bow and sword nodes, and
									// holding it gives all four pieces in one call.
									if (player.hasPermission("fc.adminset.am")) {
										//Give the player a Admin Armor
										giveAdminArmor(player);
										sender.sendMessage("§6You get a Admin Armor!");
										return true;
									} else {
										sender.sendMessage("You dont have the Permission!");
										return false;
									}
								} else {
									// Any other single word lands here. Together with the echo
									// above, "x" gives the lines "x" and "Wrong argument x", and
									// the false return adds the usage.
									sender.sendMessage("Wrong argument " + args[0]);
									return false;
								}
							}
						}
					}
				} else {
					// The branches split on argument count: zero arguments and two or more get
					// different messages, and both return false.
					if (len == 0){
						// With no arguments, args is an empty array and not null, so len 0 lands
						// here.
						sender.sendMessage("Usage: /adminset <all/b/s/am>");
						return false;
					} else {
						sender.sendMessage("Too many arguments! Usage: /adminset <all/b/s/am>");
						return false;
					}
				}
			} else {
				//Sender is not a player
				sender.sendMessage("You must be a player!");
				// Console and command blocks end up here, since every kit needs a player
				// inventory.
				return false;
			}

		} 
		//Not the adminset command
		return false;
	}
	//Create Admin Bow
	public void giveAdminBow(Player player){
		//Create Bow item
		ItemStack bow = new ItemStack(Material.BOW, 1);
		//Enchantments
		Enchantment power = new EnchantmentWrapper(48);
		Enchantment punch = new EnchantmentWrapper(49);
		Enchantment flame = new EnchantmentWrapper(50);
		Enchantment infinity = new EnchantmentWrapper(51);
		Enchantment unbreaking = new EnchantmentWrapper(34);
		//Add enchantments to Bow
		bow.addEnchantment(power,5);
		// addEnchantment throws IllegalArgumentException when a level is outside the enchantment's
		// range or the item cannot take it. Raising a level here can therefore make the whole
		// command fail before any item is given.
		bow.addEnchantment(punch,2);
		bow.addEnchantment(flame,1);
		bow.addEnchantment(infinity,1);
		// Unbreaking uses the same wrapper id on every kit, so each item in the test's inventory
		// listing ends with 34=3.
		bow.addEnchantment(unbreaking, 3);
		//Add bow to inventory of player
		PlayerInventory inv = player.getInventory();
		// addItem puts the bow into the inventory, not the hand.
		inv.addItem(bow);
	}
	/**
	 * Builds one diamond sword with seven enchantments. New wrappers are made on every call, so
	 * calls share no state.
	 */
	public void giveAdminSword(Player player){
		//Create diamond sword
		ItemStack sword = new ItemStack(Material.DIAMOND_SWORD, 1);
		//--------------------------Enchantments--------------------------
		//Sharpness
		Enchantment sharpness = new EnchantmentWrapper(16);
		//Smite
		Enchantment smite = new EnchantmentWrapper(17);
		//Bane of arthropods
		Enchantment baneOfArthropods = new EnchantmentWrapper(18);
		//Knockback
		Enchantment knockback = new EnchantmentWrapper(19);
		//Fire aspect
		Enchantment fireAspect = new EnchantmentWrapper(20);
		//Looting
		Enchantment looting = new EnchantmentWrapper(21);
		//Unbreaking
		Enchantment unbreaking = new EnchantmentWrapper(34);
		//Add enchantments to sword
		sword.addEnchantment(sharpness, 5);
		// The sword gets sharpness, smite and bane of arthropods together, each at level 5.
		sword.addEnchantment(smite, 5);
		sword.addEnchantment(baneOfArthropods, 5);
		sword.addEnchantment(knockback, 2);
		sword.addEnchantment(fireAspect, 2);
		sword.addEnchantment(looting, 3);
		// Enchantments are added one at a time, so if any call throws, the sword never reaches the
		// inventory and the sender gets no kit message.
		sword.addEnchantment(unbreaking, 3);
		//Get player inventory
		PlayerInventory inv = player.getInventory();
		//Add sword to inventory
		inv.addItem(sword);
	}
	/**
	 * Gives four armor pieces with a shared protection set. Only the helmet gets respiration and
	 * aqua affinity, and only the boots get feather falling.
	 */
	public void giveAdminArmor(Player player){
		//Create items
		ItemStack hat = new ItemStack(Material.DIAMOND_HELMET, 1);
		// Each piece is its own ItemStack with amount 1, so the four enchantment lists below are
		// independent.
		ItemStack shirt = new ItemStack(Material.DIAMOND_CHESTPLATE, 1);
		ItemStack pants = new ItemStack(Material.DIAMOND_LEGGINGS, 1);
		ItemStack shoes = new ItemStack(Material.DIAMOND_BOOTS, 1);
		//--------------------------Enchantments--------------------------
		//Protection
		Enchantment protection = new EnchantmentWrapper(0);
		//Fire protection
		Enchantment fireProtection = new EnchantmentWrapper(1);
		//Feather falling
		Enchantment featherFalling = new EnchantmentWrapper(2);
		//Blast protection
		Enchantment blastProtection = new EnchantmentWrapper(3);
		//Projectile protection
		Enchantment projectileProtection = new EnchantmentWrapper(4);
		//Respiration
		Enchantment respiration = new EnchantmentWrapper(5);
		//Aqua affinity
		Enchantment aquaAffinity = new EnchantmentWrapper(6);
		//Thorns
		Enchantment thorns = new EnchantmentWrapper(7);
		//Unbreaking
		Enchantment unbreaking = new EnchantmentWrapper(34);
		//Add enchantments to items
		hat.addEnchantment(protection, 4);
		// The wrapper objects made above are reused for every piece; one wrapper can be added to
		// several items.
		hat.addEnchantment(fireProtection, 4);
		hat.addEnchantment(blastProtection, 4);
		hat.addEnchantment(projectileProtection, 4);
		hat.addEnchantment(respiration, 3);
		hat.addEnchantment(aquaAffinity, 1);
		hat.addEnchantment(thorns, 3);
		hat.addEnchantment(unbreaking, 3);
		shirt.addEnchantment(protection, 4);
		shirt.addEnchantment(fireProtection, 4);
		shirt.addEnchantment(blastProtection, 4);
		shirt.addEnchantment(projectileProtection, 4);
		shirt.addEnchantment(thorns, 3);
		shirt.addEnchantment(unbreaking, 3);
		pants.addEnchantment(protection, 4);
		pants.addEnchantment(fireProtection, 4);
		pants.addEnchantment(blastProtection, 4);
		pants.addEnchantment(projectileProtection, 4);
		pants.addEnchantment(thorns, 3);
		pants.addEnchantment(unbreaking, 3);
		shoes.addEnchantment(protection, 4);
		shoes.addEnchantment(fireProtection, 4);
		shoes.addEnchantment(featherFalling, 4);
		shoes.addEnchantment(blastProtection, 4);
		shoes.addEnchantment(projectileProtection, 4);
		shoes.addEnchantment(thorns, 3);
		shoes.addEnchantment(unbreaking, 3);
		
		//Add to inventory
		PlayerInventory inv = player.getInventory();
		// Pieces go into the inventory in the order helmet, chestplate, leggings, boots. They are
		// not equipped.
		inv.addItem(hat);
		// Separate addItem calls fill free slots in call order. In the inventory listing the
		// helmet therefore comes first and the boots last, after any sword and bow from the same
		// /adminset all.
		inv.addItem(shirt);
		inv.addItem(pants);
		inv.addItem(shoes);
	}
	
}
