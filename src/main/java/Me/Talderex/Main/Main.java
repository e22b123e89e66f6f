/*
 * Toggles a per-player vanish state through /vanish and shows plugin details through /info.
 * Messages and the list of hidden names are stored in the config under keys prefixed with the
 * plugin name. onLoad writes the default messages before onEnable registers EventListener, which
 * reads the same list. hide and unHide only reach players online at that moment, so players who
 * join later rely on EventListener.
 */
package Me.Talderex.Main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	@Override
	public void onLoad() {
		super.onLoad();
		this.reloadConfig();
		getConfig().options().header("Made by Tharnwick, Have Fun!");
		getConfig().addDefault(this.getDescription().getName() + ".messages.hide", "You are now invisible!");
		getConfig().addDefault(this.getDescription().getName() + ".messages.unhide", "You are NOT invisible longer!");
		getConfig().addDefault(this.getDescription().getName() + ".messages.noConsoleSup", "You have to be a player!");
		getConfig().addDefault(this.getDescription().getName() + ".messages.plugin", "The Plugin:");
	    getConfig().addDefault(this.getDescription().getName() + ".messages.writtenBy", "is made by:");
		// Copying defaults with saveConfig writes any missing message keys to disk and leaves
		// values already set unchanged.
		getConfig().options().copyDefaults(true);
		this.saveConfig();
	}
	
	@Override
	public void onEnable() {
		super.onEnable();
		System.out.println("The Plugin was made by (c) Tharnwick");
		System.out.println("Enjoy it!");
		// The constructor registers the listener itself, so no reference needs to be kept.
		new EventListener(this);
	}
	
	/**
	 * Every online player, p included, stops seeing p. The display and custom names gain a gold H;
	 * for example, "Steve" becomes "Steve <H> ".
	 */
	public void hide(Player p) {
		for (Player x : this.getServer().getOnlinePlayers()) {
			x.hidePlayer(p);
		}
		p.sendMessage(ChatColor.GREEN + this.getConfig().getString(this.getDescription().getName() + ".messages.hide"));
		p.setDisplayName(p.getName() + " <" + ChatColor.GOLD + "H" + ChatColor.WHITE + "> ");
		p.setCustomName(p.getName() + " <" + ChatColor.GOLD + "H" + ChatColor.WHITE + "> ");
		// Same 12-character limit as in EventListener.
		if (p.getName().length() < 13) {
        	p.setPlayerListName(p.getName() + "<" + ChatColor.GOLD + "H" + ChatColor.WHITE + ">");
		}
	}
	
	/**
	 * Restores all three names to the plain player name, including the list name that hide skips
	 * for names longer than 12 characters.
	 */
	public void unHide(Player p) {
		for (Player x : this.getServer().getOnlinePlayers()) {
			x.showPlayer(p);
		}
		p.sendMessage(ChatColor.RED + this.getConfig().getString(this.getDescription().getName() + ".messages.unhide"));
		p.setDisplayName(p.getName());
		p.setCustomName(p.getName());
		p.setPlayerListName(p.getName());
	}
    
	@Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    	Player p = null;
    	if (sender instanceof Player) {
    		p = (Player)sender;
    		if (command.getName().equals("vanish")) {
    			// Only /vanish with no arguments toggles; with arguments nothing changes, but the
    			// method still returns true.
    			if (args.length == 0) {
    				List<String> list = new ArrayList<String>();
    				if (this.getConfig().contains(this.getDescription().getName() + ".hidden")) {
    					list = this.getConfig().getStringList(this.getDescription().getName() + ".hidden");
    					if (list.contains(p.getName())) {
    						list.remove(p.getName());
    						unHide(p);
    					}
    					else {
    						list.add(p.getName());
    						hide(p);
    					}
    				}
    				else {
    					list.add(p.getName());
    					hide(p);
    				}
    				// Saving right away lets EventListener see the change at the next join or
    				// quit.
    				this.getConfig().set(this.getDescription().getName() + ".hidden", list);
    				this.saveConfig();
    			}
    			return true;
    		}
    		else if (command.getName().equals("info")) {
    			String name = this.getDescription().getName();
    			String version = this.getDescription().getVersion();
    			String plugin = this.getConfig().getString(this.getDescription().getName() + ".messages.plugin") + " ";
    			String geschriebenVon = " " + this.getConfig().getString(this.getDescription().getName() + ".messages.writtenBy") + " ";
    			List<String> authors = this.getDescription().getAuthors();
    			String author = "";
    			// Joins the author names with ", "; for example, [A, B] gives "A, B", and an empty
    			// author list gives "".
    			for (int i = 0; i < authors.size(); i++) {
    				author = author + authors.get(i) + ((i < authors.size() - 1) ? ", " : "");
    			}
    			p.sendMessage(plugin + ChatColor.RED + name + ChatColor.YELLOW + " v" + version + ChatColor.WHITE + geschriebenVon + ChatColor.GOLD + author);
    			p.sendMessage("Have fun!");
    			return true;
    		}
    		// Any other command from a player returns true without doing anything.
    		return true;
    	}
		// A sender that is not a player gets no reply; the noConsoleSup text goes to standard
		// output instead.
		System.out.println(this.getConfig().getString(this.getDescription().getName() + ".messages.noConsoleSup"));
    	return true;
    }
	
}
