/*
 * Drives a simulated server through console lines and checks what it prints and what it saves to
 * config.yml. The type helper builds the Server on its first call, which loads the plugin into a
 * per-test temporary plugins folder, and returns only that batch's output. Setting server to null
 * makes the next call build a new Server over the same folder, acting as a restart that reloads
 * the saved config.
 */
package Me.Talderex.Main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.bukkit.ChatColor.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {
	/**
	 * Tag expected after a vanished player's names, built from ChatColor values so it matches
	 * however they print.
	 */
	private static final String H = "<" + GOLD + "H" + WHITE + ">";
	/**
	 * Display and custom names get a space before and after the tag, while the list name gets the
	 * tag with no spaces.
	 */
	private static final String ALICE_HIDDEN = "Alice's display name: Alice " + H + " \nAlice's custom name: Alice " + H + " \nAlice's list name: Alice" + H + "\n";

	/**
	 * JUnit gives each test its own empty folder, so no config carries over between tests.
	 */
	@TempDir
	Path plugins;
	private Server server;

	// Starts the server if it is down, types the lines and returns what it printed.
	private String type(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Replaced before the server is built, so startup output and each batch are captured
		// separately.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		if (server == null) {
			server = new Server(plugins.toFile());
		}
		for (String line : lines) {
			// Split on single spaces, so an extra word reaches the server as one more argument.
			server.console(line.split(" "));
		}
		// Decoded as UTF-8 to match the stream, so colour codes compare equal to the ChatColor
		// strings.
		return out.toString("UTF-8");
	}

	private String config() throws Exception {
		// The Server puts the config under the plugin.yml name, so this path assumes that name
		// matches the folder.
		return Files.readString(plugins.resolve("Talderex/config.yml"));
	}

	@Test
	void loadAddsMissingDefaultsAndKeepsSavedOnes() throws Exception {
		// An empty call only starts the server, which writes the default config.
		type();
		Files.writeString(plugins.resolve("Talderex/config.yml"), "Talderex.messages.hide: Gone!\n");
		server = null;
		type();
		// The saved hide message survives, and the missing defaults follow it in their default
		// order under the header line.
		assertEquals("# Made by Tharnwick, Have Fun!\nTalderex.messages.hide: Gone!\nTalderex.messages.unhide: You are NOT invisible longer!\n"
				+ "Talderex.messages.noConsoleSup: You have to be a player!\nTalderex.messages.plugin: 'The Plugin:'\nTalderex.messages.writtenBy: 'is made by:'\n", config());
	}

	@Test
	void vanishTogglesAndIsSaved() throws Exception {
		type("join Alice", "join Bob");
		// The other player loses sight of the vanisher before the vanisher is told, and then the
		// three names get the tag.
		assertEquals("Bob can no longer see Alice\n[to Alice] " + GREEN + "You are now invisible!\n" + ALICE_HIDDEN, type("Alice /vanish"));
		// With an extra argument nothing toggles, as the next call turning vanish off shows.
		assertEquals("", type("Alice /vanish now"));
		assertEquals("Bob sees Alice again\n[to Alice] " + RED + "You are NOT invisible longer!\n"
				+ "Alice's display name: Alice\nAlice's custom name: Alice\nAlice's list name: Alice\n", type("Alice /vanish"));
		assertTrue(config().endsWith("Talderex.hidden: []\n"));
		type("join Maximilian_II");
		// For this longer name, no list name change is printed.
		assertTrue(!type("Maximilian_II /vanish").contains("list name"));
	}

	@Test
	void infoNamesPluginVersionAndAuthorToPlayers() throws Exception {
		type("join Bob");
		assertEquals("[to Bob] The Plugin: " + RED + "Talderex" + YELLOW + " v1.0" + WHITE
				+ " is made by: " + GOLD + "Tharnwick\n[to Bob] Have fun!\n", type("Bob /info"));
		// A line with no player name goes to a console sender that prints without a prefix.
		assertEquals("You have to be a player!\n", type("/info"));
	}

	@Test
	void listenerHidesVanishedPlayersAndTheirMessages() throws Exception {
		type("join Alice", "join Bob", "Alice /vanish");
		// A new joiner is hidden from the vanished player during the join event, before the join
		// message prints.
		assertEquals("Carol can no longer see Alice\nCarol joined the game\n", type("join Carol"));
		server = null;
		type("join Bob");
		// After the restart, the saved state tags the rejoining player and hides them, and no join
		// message prints.
		assertEquals(ALICE_HIDDEN + "Bob can no longer see Alice\n", type("join Alice"));
		assertEquals("", type("quit Alice"));
		// A name that only starts with the vanished one's is not treated as vanished.
		assertEquals("Alice2 joined the game\nAlice2 left the game\n", type("join Alice2", "quit Alice2"));
	}
}
