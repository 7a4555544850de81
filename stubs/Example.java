// The example on the server stand-in: Essentials present, one op player gets and uses the Flare Wand and the Inferno Star.
import com.earth2me.essentials.api.Economy;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;

public class Example {

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("server"), true);
		server.load();
		PluginManager events = server.getPluginManager();
		World world = new World();
		Player steve = server.join("Steve", new Location(world, 0.5, 64, 0.5), true);
		Economy.setMoney("Steve", new BigDecimal(50000));

		server.dispatchCommand(steve, "flarewand");
		server.dispatchCommand(steve, "flarewand 2");
		events.callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR));
		for (Entity entity : new ArrayList<>(world.entities)) {
			if (entity instanceof Fireball) {
				System.out.println("A fireball flies with yield " + ((Fireball) entity).getYield());
				// Projectiles in these stubs never move, so the hit is fired by hand, whereas
				// Bukkit's server fires ProjectileHitEvent itself when one lands.
				events.callEvent(new ProjectileHitEvent((Fireball) entity));
			}
		}

		server.dispatchCommand(steve, "infernostar");
		steve.getInventory().setHeldItemSlot(1);
		events.callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR));
		System.out.println(world.entities.stream().filter(e -> e instanceof FallingBlock).count() + " soul sand blocks fall from y 256");
		FallingBlock soulSand = (FallingBlock) world.entities.get(world.entities.size() - 1);
		// Falling blocks here never fall, so the landing event is raised by hand.
		events.callEvent(new EntityChangeBlockEvent(soulSand));
		System.out.println("One lands: " + world.entities.stream().filter(e -> e instanceof FallingBlock
				&& ((FallingBlock) e).getMaterial() == Material.FIRE).count() + " fire blocks fly from it");
		server.tick(60);

		System.out.println("Lightning struck " + world.lightning.size() + " times");
		System.out.println("Steve's balance: " + Economy.getMoneyExact("Steve"));
		System.out.println("Steve was told:");
		for (String message : steve.messages)
			System.out.println("  " + message.replaceAll("\u00A7.", ""));
	}
}
