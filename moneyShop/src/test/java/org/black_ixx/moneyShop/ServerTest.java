/*
 * Checks plugin start and stop, the help menu, the list command, reloading, and keeping the config
 * across restarts, on a live server in a temporary folder. Tests read the log and the config file.
 * Some edit the file between steps to prove when it is read: only at reload or start, and never
 * overwritten by defaults once written.
 */
package org.black_ixx.moneyShop;

import static org.black_ixx.moneyShop.StandInServer.count;
import static org.black_ixx.moneyShop.StandInServer.edit;
import static org.black_ixx.moneyShop.StandInServer.player;
import static org.black_ixx.moneyShop.StandInServer.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Starting, the menu, the lists, reloading and keeping the config. */
class ServerTest {
	@TempDir
	Path folder;

	@Test
	void startWritesEveryDefaultAndStopDisables() throws Exception {
		// Run with no lines only starts and stops, so the log holds just the enable and disable
		// lines. The config holds the defaults sampled below.
		String out = run(folder);
		assertTrue(out.contains("MoneyShop v1.5.3 is now enabled"), out);
		assertTrue(out.trim().endsWith("MoneyShop v1.5.3 is now disabled"), out);
		String config = Files.readString(StandInServer.config(folder));
		for (String key : new String[] { "DontAddDefaults: true", "AutoPrice: true", "NotEnoughMoney:", "ID: 278",
				"- 87:64", "Cmd: heal %player%", "- slay %player%", "Cmd2: deop %player%", "Time: 86400",
				"PermissionsNode: MoneyShop.buy.Item", "- MoneyShop.buy.TimePerm", "- Commandbin.feed",
				"Time: 604800", "GlobalPermission: true", "Message: Your TimePerm is out (%name%)", "- Stupid",
				"Message: /mshop list <cmd/dcmd/cmdset/item/itemset/perm/permSet/timePerm>", "TimePerm: false" }) {
			assertTrue(config.contains(key), key);
		}
	}

	@Test
	void menuShowsAdminLinesOnlyWithAdminlist() throws Exception {
		// The menu is shown before and after MoneyShop.Adminlist is granted, split at that grant
		// line. The second request uses the /ms alias.
		String out = run(folder, "join player1", "chat player1 /mshop", "perm player1 MoneyShop.Adminlist",
				"chat player1 /ms");
		String[] parts = out.split("Adminlist in all worlds");
		assertTrue(parts[0].contains("[player1] /mshop buy       Here you can buy different things"), out);
		assertFalse(parts[0].contains("List of buyable stuff"), out);
		assertTrue(parts[1].contains("/mshop buy       Here you can buy different things"), out);
		assertTrue(parts[1].contains("[player1] /mshop list        List of buyable stuff"), out);
		assertTrue(parts[1].contains("[player1] /mshop reload   Reload the config"), out);
	}

	@Test
	void listShowsTheNamedListOrSaysWhy() throws Exception {
		// player2 lacks MoneyShop.list and is refused. player1 then sees a real list, an unknown
		// list name, and the usage hint for no name.
		String out = run(folder, "join player2", "chat player2 /mshop list item",
				player("player1", 0, "MoneyShop.list"), "chat player1 /mshop list item",
				"chat player1 /mshop list nope", "chat player1 /mshop list");
		assertTrue(out.contains("[player2] [MoneyShop] You do not have Permissions for this!"), out);
		assertTrue(out.contains("[player1] [MoneyShop] Item-List:\n[player1] [MoneyShop]  -Name"), out);
		assertTrue(out.contains("[player1] [MoneyShop] The list nope could not be found!"), out);
		assertTrue(out.contains("[player1] [MoneyShop] /mshop list <cmd/dcmd/cmdset/item/itemset/perm/permSet/timePerm>"), out);
	}

	@Test
	void listTimePermInAnyCase() throws Exception {
		// Three spellings of timePerm must each print the same list, so the name is matched
		// without regard to case.
		String out = run(folder, player("player1", 0, "MoneyShop.list"), "chat player1 /mshop list timePerm",
				"chat player1 /mshop list timeperm", "chat player1 /mshop list TIMEPERM");
		assertEquals(3, count(out, "TimePerm-List:\n[player1] [MoneyShop]  -VipII"), out);
	}

	@Test
	void reloadReadsAnEditMadeWhileRunning() throws Exception {
		// A reload without MoneyShop.Reload is refused, and the file edit stays unseen until a
		// permitted reload. The console may reload too, but console buy gets the in-game-only
		// reply.
		StandInServer server = new StandInServer(folder);
		server.send(player("player1", 0, "MoneyShop.list"), "chat player1 /mshop reload");
		server.await("[player1] [MoneyShop] You do not have Permissions for this!");
		edit(folder, "- Name", "- Edited");
		server.send("perm player1 MoneyShop.Reload", "chat player1 /mshop reload", "chat player1 /mshop list item");
		server.await("-Edited");
		edit(folder, "- Edited", "- Console");
		server.send("mshop reload", "chat player1 /mshop list item", "mshop buy");
		String out = server.stop();
		assertTrue(out.contains("[player1] [MoneyShop] The config was reloaded"), out);
		assertTrue(out.contains("[MoneyShop] The config was reloaded"), out);
		assertTrue(out.contains("[player1] [MoneyShop]  -Console"), out);
		assertTrue(out.contains("[MoneyShop] This is an ingame-command!"), out);
	}

	@Test
	void restartKeepsTheEdits() throws Exception {
		// Edits made between runs survive the next start, so defaults never replace an entry
		// already in the file.
		run(folder);
		edit(folder, "- Name", "- Kept");
		run(folder);
		String out = run(folder, player("player1", 0, "MoneyShop.list"), "chat player1 /mshop list item");
		assertTrue(out.contains("[player1] [MoneyShop]  -Kept"), out);
		assertFalse(Files.readString(StandInServer.config(folder)).contains("- Name"));
	}
}
