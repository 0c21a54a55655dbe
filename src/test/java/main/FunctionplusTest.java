/*
 * Runs the plug-in compiled into target/classes inside ConsoleServer, with a new temporary server
 * folder per test, so every test starts with a newly written config and no players. Tests drive it
 * mostly through type, which sends console lines and returns only the text those lines printed,
 * each message tagged with whom it went to. Look lines add a player's health, food, speeds, list
 * name and items. Rights come from op lines or perm lines; with neither, they come from the node
 * defaults in plugin.yml, which is how the denial tests work.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import console.ConsoleServer;

/**
 * Each job of shared/JOBS.md, typed as lines into the stand-in server, which loads the plug-in by its
 * plugin.yml; then the rules and error paths that the jobs rest on.
 */
public class FunctionplusTest {
	/**
	 * A new folder is made for each test and removed afterwards, so a config edited by one test
	 * never reaches another.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Collects everything the server prints. The PrintStream made in start flushes on every line,
	 * so type sees it at once.
	 */
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private ConsoleServer server;

	/**
	 * Making the server runs onEnable, which writes the default config before any test body runs.
	 */
	@Before
	public void start() throws Exception {
		server = new ConsoleServer(folder.getRoot(), new File("target/classes"), new PrintStream(output, true, "UTF-8"));
	}

	/** Types the lines and gives what they printed. */
	private String type(String... lines) {
		// Reset comes first so that only the output of these lines is returned, not what earlier
		// lines printed.
		output.reset();
		for (String line : lines)
			server.type(line);
		// Decoded as UTF-8, the charset of the PrintStream, so § and ♥ compare correctly.
		return new String(output.toByteArray(), StandardCharsets.UTF_8);
	}

	private File config() {
		return new File(folder.getRoot(), "plugins/Functionplus/config.yml");
	}

	private static String hearts(int count) {
		// new char[count] holds count NUL characters, and each is replaced by a heart: hearts(3)
		// is three hearts, and hearts(0) is an empty string.
		return new String(new char[count]).replace('\0', '♥');
	}

	@Test
	public void startWritesTheConfigAndStopDisables() throws Exception {
		assertEquals("# Made by Sample Author!\n# If there are bugs or errors please report on forums! http://dev.bukkit.org/server-mods/Functionplus/forums\n\n"
				+ "Functionplus:\n  JoinMessage: '&6%player% &5joined the game!'\n  QuitMessage: '&6%player% &4left the game!'\n"
				+ "  FirstJoinMessage: '&6%player% &6joined for the 1st time!'\nheal: 20\n",
				new String(Files.readAllBytes(config().toPath()), StandardCharsets.UTF_8));
		final List<String> logged = new ArrayList<String>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				logged.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		};
		// The handler is attached only around stop, so it collects just the lines that onDisable
		// logs.
		Logger.getLogger("Minecraft").addHandler(handler);
		server.stop();
		Logger.getLogger("Minecraft").removeHandler(handler);
		assertEquals(Arrays.asList("Functionplus v6.2 Disabled!"), logged);
	}

	@Test
	public void joinSendsTheFirstJoinMessageOnceThenTheJoinMessage() {
		// The first join of a name finds hasPlayedBefore false, because the server marks the
		// player as played only after the event; the second join gets JoinMessage.
		assertEquals("[to all] §6Steve §6joined for the 1st time!\n", type("join Steve"));
		type("quit Steve");
		assertEquals("[to all] §6Steve §5joined the game!\n", type("join Steve"));
	}

	@Test
	public void quitSendsTheQuitMessageAndResetsWalkSpeed() {
		type("join Steve", "perm Steve fc.walkspeed true", "Steve /walkspeed 0.5");
		assertEquals("[to all] §6Steve §4left the game!\n", type("quit Steve"));
		// After quitting and rejoining, the walk speed is back at 0.2, the player's starting
		// value, although it was 0.5 before the quit.
		assertTrue(type("join Steve", "look Steve").contains("walk speed 0.2,"));
	}

	@Test
	public void awayCommandsToggleAndBroadcast() {
		type("join Steve", "perm Steve fc.afk true", "perm Steve fc.brb true", "perm Steve fc.dnd true");
		assertEquals("[to all] §8Steve is §2afk!\n", type("Steve /afk"));
		assertEquals("[to all] §8Steve is not §2afk§8 anymore!\n", type("Steve /afk"));
		assertEquals("[to all] §8Steve is §2brb!\n", type("Steve /brb"));
		assertEquals("[to all] §8Do not Disturb §2Steve\n", type("Steve /dnd"));
	}

	@Test
	public void listShowsAfkThenBrbThenDnd() {
		// Dnd was set before afk, but the list prints afk first, so the order comes from the
		// plug-in and not from the order of the commands.
		type("join Steve", "op Steve", "Steve /dnd", "Steve /afk");
		assertEquals("[to Steve] §8------§aFunctionplus§8------\n[to Steve] §a[Afk] §8Steve\n[to Steve] §a[Dnd] §8Steve\n",
				type("Steve /list"));
	}

	@Test
	public void meBroadcastsTheWordsWithoutEmptyOnes() {
		type("join Steve", "perm Steve fc.me true");
		// The two spaces split into an empty word, which does not show in the broadcast.
		assertEquals("[to all] *Steve waves hi\n", type("Steve /me waves  hi"));
	}

	@Test
	public void broadcastAndServerPrefixTheWords() {
		type("join Steve", "perm Steve fc.broadcast true", "perm Steve fc.server true");
		assertEquals("[to all] §c[Broadcast]§f hello all\n", type("Steve /broadcast hello all"));
		assertEquals("[to all] §d[Server]§f restart\n", type("Steve /server restart"));
		// A line starting with a slash runs as the console, which /server also accepts.
		assertEquals("[to all] §d[Server]§f stopping soon\n", type("/server stopping soon"));
	}

	@Test
	public void fakeLinesChangeTheListName() {
		type("join Steve", "perm Steve fc.fakeleave true", "perm Steve fc.fakejoin true");
		// After fakeleave the list name is empty, so look prints nothing after "list name";
		// fakejoin sets it back to Steve.
		assertTrue(type("Steve /fakeleave", "look Steve").startsWith("[to all] §eSteve left the game.\nSteve: health 20.0, food 20, walk speed 0.2, fly speed 0.1, list name \n"));
		assertTrue(type("Steve /fakejoin", "look Steve").contains("[to all] §eSteve joined the game.\nSteve: health 20.0, food 20, walk speed 0.2, fly speed 0.1, list name Steve\n"));
	}

	@Test
	public void adminsetAllGivesTheThreeKits() {
		type("join Steve", "op Steve");
		assertEquals("[to Steve] all\n[to Steve] §6You get a full Adminset\n", type("Steve /adminset all"));
		// Items are listed in the order they were added: sword, bow, then the four armor pieces,
		// each with its enchantment ids and levels.
		assertTrue(type("look Steve").endsWith("\n  1 DIAMOND_SWORD 16=5 17=5 18=5 19=2 20=2 21=3 34=3\n  1 BOW 48=5 49=2 50=1 51=1 34=3\n"
				+ "  1 DIAMOND_HELMET 0=4 1=4 3=4 4=4 5=3 6=1 7=3 34=3\n  1 DIAMOND_CHESTPLATE 0=4 1=4 3=4 4=4 7=3 34=3\n"
				+ "  1 DIAMOND_LEGGINGS 0=4 1=4 3=4 4=4 7=3 34=3\n  1 DIAMOND_BOOTS 0=4 1=4 2=4 3=4 4=4 7=3 34=3\n"));
	}

	@Test
	public void walkspeedSetsTheSpeed() {
		type("join Steve", "perm Steve fc.walkspeed true");
		assertEquals("[to Steve] §6Your walkspeed is set to 0.5\n", type("Steve /walkspeed 0.5"));
		assertTrue(type("look Steve").contains("walk speed 0.5,"));
	}

	@Test
	public void flyspeedSetsTheSpeedAndNormalGoesBackToFlyingsDefault() {
		type("join Steve", "perm Steve fc.flyspeed true");
		assertEquals("[to Steve] §6Your flyspeed is set to 0.3\n", type("Steve /flyspeed 0.3"));
		assertTrue(type("look Steve").contains("fly speed 0.3,"));
		assertEquals("[to Steve] §6Your flyspeed is set to default\n", type("Steve /flyspeed normal"));
		assertTrue(type("look Steve").contains("fly speed 0.1,"));
	}

	@Test
	public void healSetsHealthAndFoodToTheConfiguredValue() {
		// Each hits the other for 5, so both are at 15 health before the heals.
		type("join Steve", "join Alex", "perm Alex fc.heal true", "perm Alex fc.heal.other true", "hit Alex Steve 5", "hit Steve Alex 5");
		assertEquals("[to Steve] §9you was Healing by §6Alex\n", type("Alex /heal Steve"));
		assertEquals("[to Alex] §9You was Healing\n", type("Alex /heal"));
		// Health and food are both back at 20, the heal value of the default config.
		assertTrue(type("look Steve", "look Alex").matches("Steve: health 20.0, food 20,.*\nAlex: health 20.0, food 20,.*\n"));
	}

	@Test
	public void oplistNamesTheOperators() {
		assertEquals("[to console] There are no operators on this server!\n", type("/oplist"));
		// Operators are named in the order they were made op, joined by a comma.
		assertEquals("[to console] §6The only Operators on the server are: §4Steve.\n", type("op Steve", "/oplist"));
		assertEquals("[to console] §6The only Operators on the server are: §4Steve, Alex.\n", type("op Alex", "/oplist"));
	}

	@Test
	public void fcAnswersHelpAndReloadReadsTheEditedConfig() throws Exception {
		type("join Alex", "op Alex");
		// With no arguments, /fc shows only its first help line.
		assertEquals("[to Alex] /fc help\n", type("Alex /fc"));
		assertTrue(type("Alex /fc help").endsWith("[to Alex] /fc help\n[to Alex] /fc reload - reloads config\n"));
		// Only the join message is changed on disk. Reload must read it, so the next join uses "is
		// back".
		String edited = new String(Files.readAllBytes(config().toPath()), StandardCharsets.UTF_8).replace("&5joined the game!", "is back");
		Files.write(config().toPath(), edited.getBytes(StandardCharsets.UTF_8));
		assertEquals("[to Alex] Config reloaded\n", type("Alex /fc reload"));
		type("quit Alex");
		assertEquals("[to all] §6Alex is back\n", type("join Alex"));
		// The header lines are still at the top of the file after reload.
		assertTrue(new String(Files.readAllBytes(config().toPath()), StandardCharsets.UTF_8).startsWith("# Made by Sample Author!\n# If there are bugs"));
	}

	@Test
	public void functionplusListsTheCommands() {
		type("join Steve", "perm Steve fc.help true");
		String help = type("Steve /functionplus");
		assertTrue(help.startsWith("[to Steve] §8------------------- §2Functionplus§8 --------------------\n[to Steve] §2/Afk "));
		// There are nine lines in all: the header line plus eight more.
		assertEquals(9, help.split("\n").length);
	}

	@Test
	public void hittingAPlayerShowsOneHeartPerStartedHealthPoint() {
		type("join Steve", "join Alex");
		// The event fires before the damage is taken, so 12.5 damage on a full 20 still shows 20
		// hearts. The next hit sees 7.5 health and shows 8, one heart per started point.
		assertEquals("[to Alex] §6Steve§7's Lebensanzeige: §4" + hearts(20) + "\n", type("hit Alex Steve 12.5"));
		assertEquals("[to Alex] §6Steve§7's Lebensanzeige: §4" + hearts(8) + "\n", type("hit Alex Steve 1"));
	}

	@Test
	public void hittingAMonsterShowsItsTypeAndHearts() {
		type("join Steve");
		// No online player is called zombie, so the hit goes to the server's zombie, which is made
		// at 20 health.
		assertEquals("[to Steve] §6ZOMBIE§7's Lebensanzeige: §4" + hearts(20) + "\n", type("hit Steve zombie 4"));
	}

	@Test
	public void movementIsHeldWithoutTheMoveNode() {
		type("join Steve");
		assertEquals("Steve moves\n", type("move Steve"));
		// With fc.move unset the move goes through; only setting it to false holds him back.
		assertEquals("Steve is held back\n", type("perm Steve fc.move false", "move Steve"));
	}

	@Test
	public void commandsAreDeniedWithoutTheirNodes() {
		type("join Steve");
		assertEquals("[to Steve] §4You do not have permission!\n", type("Steve /afk"));
		assertEquals("[to Steve] §4You do not have permission!\n[to Steve] /me\n", type("Steve /me hi"));
		// /list and /fakeleave print nothing at all when refused.
		assertEquals("", type("Steve /list", "Steve /fakeleave"));
		assertEquals("[to Steve] §4You dont have The Permission!.\n", type("Steve /walkspeed 0.5"));
		assertEquals("[to Steve] §cYou dont have the permission\n", type("Steve /heal"));
		assertEquals("[to Steve] all\n[to Steve] You dont have the Permission!\n", type("Steve /adminset all"));
		// "all" returns true when refused and "b" returns false, so only "b" is followed by the
		// usage line.
		assertEquals("[to Steve] b\n[to Steve] You dont have the Permission!\n[to Steve] /adminset <all/b/s/am>\n", type("Steve /adminset b"));
		assertEquals("", type("Steve /functionplus"));
	}

	@Test
	public void adminsetRejectsWrongArgumentsAndTheConsole() {
		type("join Steve", "op Steve");
		assertEquals("[to Steve] Usage: /adminset <all/b/s/am>\n[to Steve] /adminset <all/b/s/am>\n", type("Steve /adminset"));
		assertEquals("[to Steve] Too many arguments! Usage: /adminset <all/b/s/am>\n[to Steve] /adminset <all/b/s/am>\n", type("Steve /adminset s b"));
		assertEquals("[to Steve] x\n[to Steve] Wrong argument x\n[to Steve] /adminset <all/b/s/am>\n", type("Steve /adminset x"));
		assertEquals("[to console] You must be a player!\n[to console] /adminset <all/b/s/am>\n", type("/adminset all"));
		// Nothing was given: the look output ends with the summary line and lists no items.
		assertTrue(type("look Steve").endsWith("list name Steve\n"));
	}

	@Test
	public void walkspeedRefusesTooHighAndBadNumbersAndNormalGoesBack() {
		type("join Steve", "perm Steve fc.walkspeed true", "Steve /walkspeed 0.5");
		assertEquals("[to Steve] Too high speed. Maximum 1.0\n", type("Steve /walkspeed 1.5"));
		assertEquals("[to Steve] Unknown Numberformat. Use 1.0, 0.3 ...\n", type("Steve /walkspeed fast"));
		// The refused 1.5 and "fast" leave the speed at the 0.5 set before.
		assertTrue(type("look Steve").contains("walk speed 0.5,"));
		assertEquals("[to Steve] §6Your walkspeed is set to default\n", type("Steve /walkspeed normal"));
		assertTrue(type("look Steve").contains("walk speed 0.2,"));
	}

	@Test
	public void healOfAPlayerWhoIsNotOnlineIsTold() {
		type("join Alex", "join Steve", "quit Steve", "op Alex");
		// Steve has quit, so the lookup by name finds no online player.
		assertEquals("[to Alex] §cThe Player Steve ist not Online\n", type("Alex /heal Steve"));
	}

	@Test
	public void fcReloadWithoutTheNodeKeepsTheConfig() throws Exception {
		type("join Steve");
		Files.write(config().toPath(), "Functionplus:\n  JoinMessage: edited\n".getBytes(StandardCharsets.UTF_8));
		assertTrue(type("Steve /fc reload").startsWith("[to Steve] You don't have permission\n"));
		type("quit Steve");
		// The refused reload kept the old JoinMessage in use, although the file on disk now holds
		// another.
		assertEquals("[to all] §6Steve §5joined the game!\n", type("join Steve"));
	}
}
