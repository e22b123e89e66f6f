// Stand-in for a Minecraft server running Bukkit, and its own plugin manager: loads the plugin in
// plugin.yml, then takes console lines "join NAME", "quit NAME", "NAME /command" and "/command".
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final Map<String, Player> online = new LinkedHashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final JavaPlugin plugin;

	public Server(File pluginsFolder) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(pluginsFolder, description.getName() + "/config.yml"));
		plugin.onLoad();
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			server.console(in.nextLine().split(" "));
		}
	}

	public void console(String... words) throws Exception {
		if (words[0].equals("join")) {
			online.put(words[1], new Player(words[1]));
			PlayerJoinEvent e = new PlayerJoinEvent(online.get(words[1]), words[1] + " joined the game");
			callEvent(e);
			announce(e.getJoinMessage());
		}
		else if (words[0].equals("quit")) {
			PlayerQuitEvent e = new PlayerQuitEvent(online.get(words[1]), words[1] + " left the game");
			callEvent(e);
			online.remove(words[1]);
			announce(e.getQuitMessage());
		}
		else {
			int at = words[0].startsWith("/") ? 0 : 1;
			String name = words[at].substring(1);
			plugin.onCommand(at == 0 ? System.out::println : online.get(words[0]), new Command(name), name, Arrays.copyOfRange(words, at + 1, words.length));
		}
	}

	private void callEvent(Object event) throws Exception {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				// Handlers run in getMethods order with no EventPriority ordering, unlike Bukkit.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
					method.invoke(listener, event);
				}
			}
		}
	}

	private static void announce(String message) {
		// A null message throws here, while Bukkit skips a null join or quit message as it does an
		// empty one.
		if (!message.isEmpty()) {
			System.out.println(message);
		}
	}

	public Collection<Player> getOnlinePlayers() {
		return online.values();
	}

	public Player getPlayer(String name) {
		return online.get(name);
	}

	/**
	 * Returns the server itself, while Bukkit returns a separate PluginManager.
	 */
	public Server getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}
}
