/*
 * Hides vanished players from others. The list of hidden names is stored in the plugin config
 * under "<plugin name>.hidden" and kept up to date by the vanish command in Main. The list is read
 * again on every join and quit. A joining player cannot see any listed player who is online. A
 * listed player who joins is hidden from everyone and marked, and joins without a message. A
 * listed player also leaves without a message.
 */
package Me.Talderex.Main;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class EventListener implements Listener {
	
	private Main plugin = null;
	
	public EventListener (Main plugin) {
		// Registration uses the parameter, because the field is still null until the next line
		// runs.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		this.plugin = plugin;
	}
	
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
    	List<String> list = plugin.getConfig().getStringList(plugin.getDescription().getName() + ".hidden");
    	// the joining player must not see anyone who is vanished
    	for (int i = 0; i < list.size(); i++) {
    		// For each listed name, scans the online players; names of offline players match
    		// nothing.
    		for (Player pla : plugin.getServer().getOnlinePlayers()) {
    			if (pla.getName().equals(list.get(i))) {
    		    	e.getPlayer().hidePlayer(pla);
    			}
    		}
    	}
        
        Player p = e.getPlayer();
        // The joiner is handled again here, because the loop above only controls what the joiner
        // can see, not who can see the joiner.
        if (list.contains(e.getPlayer().getName())) {
	        plugin.getServer().getPlayer(e.getPlayer().getName()).setDisplayName(p.getName() + " <" + ChatColor.GOLD + "H" + ChatColor.WHITE + "> ");
	        plugin.getServer().getPlayer(e.getPlayer().getName()).setCustomName(p.getName() + " <" + ChatColor.GOLD + "H" + ChatColor.WHITE + "> ");
	        // Only names of 12 characters or fewer get the H suffix in the player list; longer
	        // names keep their list name.
	        if (p.getName().length() < 13) {
	        	plugin.getServer().getPlayer(e.getPlayer().getName()).setPlayerListName(p.getName() + "<" + ChatColor.GOLD + "H" + ChatColor.WHITE + ">");
	        }
	        for (Player pl : plugin.getServer().getOnlinePlayers()) {
	        	pl.hidePlayer(e.getPlayer());
	        }
	        e.setJoinMessage("");
        }
    	
    }
    
    @EventHandler
    public void onLeave(PlayerQuitEvent e) {
    	List<String> list = plugin.getConfig().getStringList(plugin.getDescription().getName() + ".hidden");
    	for (int i = 0; i < list.size(); i++) {
    		// A name listed twice only blanks the quit message a second time.
    		if (e.getPlayer().getName().equals(list.get(i))) {
    			e.setQuitMessage("");
    		}
    	}
    }

}
