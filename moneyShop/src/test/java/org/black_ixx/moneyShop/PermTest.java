/*
 * Checks permission purchases on a live server in a temporary folder. It covers single nodes and
 * the already-held rule, the GlobalPermission switch, node sets, and timed nodes that are taken
 * back when the player joins after the end time. Assertions read both the log, where grants and
 * losses appear as [permissions] lines, and the saved config.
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

/** Buying permission nodes, permission sets and timed permissions, and taking them back. */
class PermTest {
	@TempDir
	Path folder;

	@Test
	void permIsGivenOnceInTheWorldsItsSwitchSays() throws Exception {
		StandInServer server = new StandInServer(folder);
		// Two identical purchases from 600: the second is refused as already held and costs
		// nothing, leaving 350.0.
		server.send(player("player1", 600, "MoneyShop.buy.Perm"), "chat player1 /mshop buy perm BuyItem",
				"chat player1 /mshop buy perm BuyItem", "eco player1");
		server.await("[eco] player1: 350.0");
		// Switches BuyItem's GlobalPermission from true to false. After the reload, player2's
		// grant is expected only in the world named world.
		edit(folder, "Successfully bought the Permissions Node %PermissionsNode%\n    GlobalPermission: true",
				"Successfully bought the Permissions Node %PermissionsNode%\n    GlobalPermission: false");
		server.send("mshop reload", player("player2", 250, "MoneyShop.buy.Perm"), "chat player2 /mshop buy perm BuyItem");
		String out = server.stop();
		assertTrue(out.contains("[permissions] player1 was granted MoneyShop.buy.Item in all worlds\n"
				+ "[player1] [MoneyShop] Successfully bought the Permissions Node MoneyShop.buy.Item\n"
				+ "[player1] [MoneyShop] You have already this Permissions\n[eco] player1: 350.0"), out);
		assertTrue(out.contains("[permissions] player2 was granted MoneyShop.buy.Item in world world"), out);
	}

	@Test
	void permSetGivesEachNode() throws Exception {
		// 400 ending at 0.0 means BuyPerm costs 400. Its three nodes are granted in list order,
		// all in all worlds.
		String out = run(folder, player("player1", 400, "MoneyShop.buy.PermSet"),
				"chat player1 /mshop buy permSet BuyPerm", "eco player1");
		assertTrue(out.contains("[permissions] player1 was granted MoneyShop.buy.Perm in all worlds\n"
				+ "[permissions] player1 was granted MoneyShop.buy.PermSet in all worlds\n"
				+ "[permissions] player1 was granted MoneyShop.buy.TimePerm in all worlds\n"
				+ "[player1] [MoneyShop] Successfully bought the PermissionsSet BuyPerm \n[eco] player1: 0.0"), out);
	}

	@Test
	void timePermsAreTakenBackAtTheJoinAfterTheyExpire() throws Exception {
		run(folder);
		// Both Time values, VipII's 604800 and Op's 86400, become 1 second so everything expires
		// during the 1.5-second sleep.
		edit(folder, "Time: 604800", "Time: 1");
		edit(folder, "Time: 86400", "Time: 1");
		StandInServer server = new StandInServer(folder);
		// 20000 covers two VipII purchases and one Op and ends at 0.0. The join sent before expiry
		// must remove nothing, which parts[0] checks.
		server.send(player("player1", 20000, "MoneyShop.buy.TimePerm", "MoneyShop.buy.DCmd"),
				"chat player1 /mshop buy timePerm VipII", "chat player1 /mshop buy dcmd Op",
				"chat player1 /mshop buy timePerm VipII", "join player1", "eco player1");
		server.await("[eco] player1: 0.0");
		String config = Files.readString(StandInServer.config(folder));
		// Two VipII purchases give Amount 2 under Time.Now; the Op purchase is counted apart under
		// DTime.
		assertTrue(config.contains("Time:\n  Now:\n    player1:\n      Amount: 2\n"), config);
		assertTrue(config.contains("Permissions:\n        '1':\n        - Commandbin.god\n"), config);
		Thread.sleep(1500);
		server.send("join player1");
		String[] parts = server.stop().split("\\[eco\\] player1: 0.0");
		assertFalse(parts[0].contains("TimePerm is out") || parts[0].contains("lost"), parts[0]);
		// One expiry message per VipII slot, the three nodes lost, and Op's deop, all after the
		// late join. Amount is then back to 0.
		assertEquals(2, count(parts[1], "[player1] [MoneyShop] Your TimePerm is out (VipII)"), parts[1]);
		assertTrue(parts[1].contains("[permissions] player1 lost Commandbin.god in all worlds\n"
				+ "[permissions] player1 lost Commandbin.heal in all worlds\n"
				+ "[permissions] player1 lost Commandbin.feed in all worlds"), parts[1]);
		assertTrue(parts[1].contains("[console] deop player1"), parts[1]);
		assertTrue(Files.readString(StandInServer.config(folder)).contains("Time:\n  Now:\n    player1:\n      Amount: 0\n"));
	}

	@Test
	void refusalsGiveNothing() throws Exception {
		// 4999 is short for VipII. Nope is unknown, the set name is missing, and Perm is not held,
		// so the balance stays the same.
		String out = run(folder, player("player1", 4999, "MoneyShop.buy.TimePerm", "MoneyShop.buy.PermSet"),
				"chat player1 /mshop buy timePerm VipII", "chat player1 /mshop buy permSet Nope",
				"chat player1 /mshop buy permSet", "chat player1 /mshop buy perm BuyItem", "eco player1");
		assertTrue(out.contains("[player1] [MoneyShop] You do not have enough money!"), out);
		assertTrue(out.contains("[player1] [MoneyShop] The PermissionsSet Nope could not be found"), out);
		assertTrue(out.contains("[player1] [MoneyShop] /mshop buy permSet <name>"), out);
		assertTrue(out.contains("[player1] [MoneyShop] You do not have Permissions for this!\n[eco] player1: 4999.0"), out);
		// The two grants are the permissions given when the player was created, so no purchase
		// granted anything and no Now record was written.
		assertEquals(2, count(out, "was granted"), out);
		assertFalse(Files.readString(StandInServer.config(folder)).contains("Now:"));
	}
}
