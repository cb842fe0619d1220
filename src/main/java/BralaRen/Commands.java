/*
 * Handles the bralaren command for senders with the bralaren.admin permission. With no arguments
 * it prints usage. The reload argument rebuilds the plugin configuration. The give argument,
 * followed by a player name, hands that online player one finder compass. Senders without the
 * permission, and argument shapes that match none of these, get no response.
 */
package BralaRen;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Commands implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // A sender lacking the permission falls through to return true with no message.
        if (cmd.getName().equalsIgnoreCase("bralaren") && sender.hasPermission("bralaren.admin")) {

            if (args.length == 0) {
                sender.sendMessage("§7/bralaren give <player> §8| §9Give Structure Finder");
                sender.sendMessage("§7/bralaren reload §8| §9Reload the configuration");
            }

            if (args.length == 1) {
                if (args[0].equalsIgnoreCase("reload")) {
                    sender.sendMessage(Main.getInstance().getConfiguration().getPrefix() + "§aReloading the configuration..");
                    // Passing true makes Configuration reread the file without saving it first.
                    Main.getInstance().reload(true);
                    sender.sendMessage(Main.getInstance().getConfiguration().getPrefix() + "§aReloading complete.");
                }
            }

            if (args.length == 2) {
                if (args[0].equalsIgnoreCase("give")) {

                    String playerName = args[1];
                    // Matches only an online player whose name is exactly this string.
                    Player player = Bukkit.getPlayerExact(playerName);

                    if (player == null) {
                        sender.sendMessage(Main.getInstance().getConfiguration().getPrefix() + "§e" + playerName + " §7is not online!");
                        // Returning false lets Bukkit also print the command's usage text.
                        return false;
                    }

                    // Built the same way as the handler's reference stack, so the listener
                    // recognises it as the finder.
                    ItemStack bralaRen = ItemStackUtils.getItem(Material.COMPASS, 1, 0, Main.getInstance().getConfiguration().getMessage("ItemName"));
                    // addItem returns the stacks that did not fit, keyed by their index in the
                    // argument list; an empty map means everything was stored.
                    Map<Integer, ItemStack> lostItems = player.getInventory().addItem(bralaRen);
                    // Drop whatever did not fit into the inventory
                    if (!lostItems.isEmpty()) {
                        for (ItemStack itemStack : lostItems.values()) {
                            player.getWorld().dropItem(player.getLocation(), itemStack);
                        }
                    }

                    sender.sendMessage(Main.getInstance().getConfiguration().getPrefix() + "§e" + playerName + " §7received §61x §7( " + Main.getInstance().getConfiguration().getMessage("ItemName") + " §7)");
                }
            }

        }

        return true;
    }
}
