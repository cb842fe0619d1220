/*
 * Turns a named compass into a structure finder. Right-clicking points the player's compass at the
 * nearest structure of the selected type and reports the distance on the action bar, while
 * left-clicking cycles the selected type. Both clicks share one per-player cooldown, and all
 * per-player state is kept in maps keyed by the player's UUID string. Structure types get ids from
 * 1 upward at construction, and each player's selection starts at id 1 on first use.
 */
package BralaRen;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.StructureType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class BralaRenHandler implements Listener {

    /**
     * Reference stack built once here; a held item only counts as the finder when it equals this
     * stack.
     */
    private ItemStack bralaRen;
    /**
     * Earliest time, in epoch milliseconds, at which each player's next click is accepted.
     */
    private Map<String, Long> clickDelay = new HashMap<>();
    /**
     * Each player's selected structure id, used as a key into structures.
     */
    private Map<String, Integer> structureInfo = new HashMap<>();
    /**
     * Ids from 1 upward mapped to structure type names, in the iteration order of the Bukkit
     * registry map; the ids have no gaps, which switchStructure relies on to find the end.
     */
    private Map<Integer, String> structures = new HashMap<>();
    private ActionBar actionBar;

    public BralaRenHandler() {
        this.bralaRen = ItemStackUtils.getItem(Material.COMPASS, 1, 0, Main.getInstance().getConfiguration().getMessage("ItemName"));
        this.actionBar = new ActionBar();

        // Number the structure types from 1 so the finder can cycle through them
        int id = 1;
        for (String name : StructureType.getStructureTypes().keySet()) {
            structures.put(id, name);
            id++;
        }
    }

    @EventHandler
    public void clickFinder(PlayerInteractEvent event) {

        Player player = event.getPlayer();

        // Each event carries a single action, so at most one of the two branches below runs.
        if (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) {
            // A click with an empty hand has no item; returning here also skips the left-click
            // check.
            if (event.getItem() == null) return;

            if (event.getItem().equals(bralaRen)) {
                // A player's first click has no stored time and is always accepted.
                if (clickDelay.containsKey(player.getUniqueId().toString())) {
                    // Example with ClickDelay 200: a click at time 1000 stores 1200, a click at
                    // 1150 is ignored, and one at 1201 is accepted because the check is strictly
                    // greater.
                    if (System.currentTimeMillis() > clickDelay.get(player.getUniqueId().toString())) {
                        clickDelay.put(player.getUniqueId().toString(), System.currentTimeMillis() + Main.getInstance().getConfiguration().getInteger("ClickDelay"));
                        showDirection(player);
                    }
                } else {
                    clickDelay.put(player.getUniqueId().toString(), System.currentTimeMillis() + Main.getInstance().getConfiguration().getInteger("ClickDelay"));
                    showDirection(player);
                }
            }
        }

        // Left clicks use the same cooldown entry as right clicks, so switching right after
        // locating is also delayed.
        if (event.getAction() == Action.LEFT_CLICK_AIR || event.getAction() == Action.LEFT_CLICK_BLOCK) {
            if (event.getItem() == null) return;

            if (event.getItem().equals(bralaRen)) {
                if (clickDelay.containsKey(player.getUniqueId().toString())) {
                    if (System.currentTimeMillis() > clickDelay.get(player.getUniqueId().toString())) {
                        clickDelay.put(player.getUniqueId().toString(), System.currentTimeMillis() + Main.getInstance().getConfiguration().getInteger("ClickDelay"));
                        switchStructure(player);
                    }
                } else {
                    clickDelay.put(player.getUniqueId().toString(), System.currentTimeMillis() + Main.getInstance().getConfiguration().getInteger("ClickDelay"));
                    switchStructure(player);
                }
            }
        }

    }

    /**
     * Falls back to id 1 for a player who never switched, looks up that type by name, and searches
     * around the player with the configured radius and explored-structure flag.
     */
    private void showDirection(Player player) {
        if (!structureInfo.containsKey(player.getUniqueId().toString()))
            structureInfo.put(player.getUniqueId().toString(), 1);

        StructureType structureType = StructureType.getStructureTypes().get(structures.get(structureInfo.get(player.getUniqueId().toString())));
        Location location = player.getWorld().locateNearestStructure(player.getLocation(), structureType, Main.getInstance().getConfiguration().getInteger("SearchRadius"), Main.getInstance().getConfiguration().getBoolean("DoOnlyFindUnExploredStructures"));

        // When no structure is found within the radius, the compass and action bar are left
        // unchanged.
        if (location != null) {
            player.setCompassTarget(location);

            // The distance is measured straight from the player and rounded, so 152.6 blocks shows
            // as 153; the structure label comes from the Structure.<name> message.
            actionBar.setMessage(Main.getInstance().getConfiguration().getMessage("ActionBarMessageFind")
                    .replace("%structure%", Main.getInstance().getConfiguration().getMessage("Structure." + structureType.getName()))
                    .replace("%blocks%", String.valueOf(Math.round(location.distance(player.getLocation())))));
            actionBar.send(player);
        }
    }

    /**
     * Moves the player's selection to the next id and announces the new type without searching.
     */
    private void switchStructure(Player player) {
        if (!structureInfo.containsKey(player.getUniqueId().toString()))
            structureInfo.put(player.getUniqueId().toString(), 1);

        // Advance to the next structure, wrapping around to the first
        int structureId = structureInfo.get(player.getUniqueId().toString());
        // Because ids run without gaps from 1, a missing next id marks the end: with n types, id n
        // wraps to 1, while id 3 moves to 4.
        if (structures.containsKey(structureId + 1)) {
            structureId += 1;
        } else {
            structureId = 1;
        }
        structureInfo.put(player.getUniqueId().toString(), structureId);

        StructureType structureType = StructureType.getStructureTypes().get(structures.get(structureInfo.get(player.getUniqueId().toString())));

        actionBar.setMessage(Main.getInstance().getConfiguration().getMessage("ActionBarMessageSwitch")
                .replace("%structure%", Main.getInstance().getConfiguration().getMessage("Structure." + structureType.getName())));
        actionBar.send(player);
    }

}
