/*
 * Checks buying end to end on a running server built in a temporary folder. The tests send
 * scripted lines such as chat, eco, inv and join, then assert on the combined log text and the
 * saved config file. The static run helper starts the server, sends the lines, stops it and
 * returns all output. A server object allows waiting on a log line, sleeping, or editing the
 * config between steps. The first start writes the default entries the tests rely on.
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

/** Buying items, item sets, commands, command sets and timed command pairs, and the Disable switches. */
class BuyTest {
	/**
	 * A new folder for each test, so every test starts from freshly written defaults and no
	 * earlier purchase record.
	 */
	@TempDir
	Path folder;

	@Test
	void itemTakesThePriceAndGivesTheItem() throws Exception {
		// 150 money minus the Name item's price of 100 leaves the 50.0 checked below.
		String out = run(folder, player("player1", 150, "MoneyShop.buy.Item"), "chat player1 /mshop buy item Name",
				"eco player1", "inv player1");
		assertTrue(out.contains("[player1] [MoneyShop] The Item Name was bought for 100 Money"), out);
		assertTrue(out.contains("[eco] player1: 50.0\n[inv] player1: DIAMOND_PICKAXE x1\n"), out);
	}

	@Test
	void itemSetGivesEachItem() throws Exception {
		// A balance of 1000 ending at 0.0 means the Nether set costs exactly 1000. The three
		// stacks appear in list order.
		String out = run(folder, player("player1", 1000, "MoneyShop.buy.ItemSet"),
				"chat player1 /mshop buy itemset Nether", "eco player1", "inv player1");
		assertTrue(out.contains("[player1] [MoneyShop] The nether is yours"), out);
		assertTrue(out.contains("[eco] player1: 0.0\n[inv] player1: NETHER_BRICK x20, NETHERRACK x64, NETHER_FENCE x15\n"), out);
	}

	@Test
	void whatDoesNotFitFallsAtThePlayersFeet() throws Exception {
		// A first run writes the defaults. The edit then raises the item amount so the inventory
		// overflows.
		run(folder);
		edit(folder, "Amount: 1\n", "Amount: 2305\n");
		// 1100 covers the item (100) and the set (1000) and ends at 0.0. The test expects the
		// leftover pickaxe, then every set stack, dropped before each confirmation.
		String out = run(folder, player("player1", 1100, "MoneyShop.buy.Item", "MoneyShop.buy.ItemSet"),
				"chat player1 /mshop buy item Name", "chat player1 /mshop buy itemset Nether", "eco player1");
		String at = " dropped at world 0.0,64.0,0.0\n";
		assertTrue(out.contains("[world] DIAMOND_PICKAXE x1" + at + "[player1] [MoneyShop] The Item Name was bought"), out);
		assertTrue(out.contains("[world] NETHER_BRICK x20" + at + "[world] NETHERRACK x64" + at + "[world] NETHER_FENCE x15" + at
				+ "[player1] [MoneyShop] The nether is yours\n[eco] player1: 0.0"), out);
	}

	@Test
	void cmdHasTheConsoleRunIt() throws Exception {
		// 100 ending at 0.0 puts the Heal price at 100. The console line comes before the message,
		// matching the order in Cmd.buy.
		String out = run(folder, player("player1", 100, "MoneyShop.buy.Cmd"), "chat player1 /mshop buy cmd Heal",
				"eco player1");
		assertTrue(out.contains("[console] heal player1\n[player1] [MoneyShop] Succesfully healed\n[eco] player1: 0.0"), out);
	}

	@Test
	void cmdSetRunsEachCommand() throws Exception {
		// The player starts with 0 money and still buys, so the Stupid set's price is 0.
		String out = run(folder, player("player1", 0, "MoneyShop.buy.CmdSet"), "chat player1 /mshop buy cmdSet Stupid",
				"eco player1");
		assertTrue(out.contains("[console] freeze player1\n[console] ban player1\n[console] mute player1\n"
				+ "[console] slay player1\n[player1] [MoneyShop] LOL YOU ARE STUPID xD\n[eco] player1: 0.0"), out);
	}

	@Test
	void refusalsGiveNothing() throws Exception {
		// Four refusals: too little money (50 < 100), an unknown name, a missing name, and lacking
		// the Cmd permission. The balance stays 50.0 and the inventory stays empty.
		String out = run(folder, player("player1", 50, "MoneyShop.buy.Item"), "chat player1 /mshop buy item Name",
				"chat player1 /mshop buy item Nope", "chat player1 /mshop buy item", "chat player1 /mshop buy cmd Heal",
				"eco player1", "inv player1");
		assertTrue(out.contains("[player1] [MoneyShop] You do not have enough money!"), out);
		assertTrue(out.contains("[player1] [MoneyShop] The Item Nope could not be found"), out);
		assertTrue(out.contains("[player1] [MoneyShop] /mshop buy item <name>"), out);
		assertTrue(out.contains("[player1] [MoneyShop] You do not have Permissions for this!"), out);
		assertFalse(out.contains("[console] heal"), out);
		assertTrue(out.contains("[eco] player1: 50.0\n[inv] player1: \n"), out);
	}

	@Test
	void dcmdRunsTheFirstCommandAndRecordsTheSecond() throws Exception {
		// player1 pays 10000 and player2, one short at 9999, is refused, so Op costs 10000. Only
		// player1 gets a slot in the saved config.
		String out = run(folder, player("player1", 10000, "MoneyShop.buy.DCmd"), "chat player1 /mshop buy dcmd Op",
				player("player2", 9999, "MoneyShop.buy.DCmd"), "chat player2 /mshop buy dcmd Op", "eco player2");
		assertTrue(out.contains("[console] op player1\n[player1] [MoneyShop] You are now OP for a day"), out);
		assertFalse(out.contains("op player2"), out);
		assertTrue(out.contains("[player2] [MoneyShop] You do not have enough money!\n[eco] player2: 9999.0"), out);
		String config = Files.readString(StandInServer.config(folder));
		assertTrue(config.contains("player1:\n      Amount: 1\n"), config);
		assertTrue(config.contains("Cmd2:\n        '1': deop %player%\n      Name:\n        '1': Op"), config);
		assertFalse(config.contains("player2:"), config);
	}

	@Test
	void dcmdRunsTheSecondCommandOnceExpired() throws Exception {
		run(folder);
		// Shortening Time from 86400 to 1 second lets the two-second sleep pass the end time.
		edit(folder, "Time: 86400", "Time: 1");
		StandInServer server = new StandInServer(folder);
		server.send(player("player1", 10000, "MoneyShop.buy.DCmd"), "chat player1 /mshop buy dcmd Op");
		server.await("OP for a day");
		Thread.sleep(2000);
		// Two joins but only one deop is expected, and Amount returns to 0. The expired slot is
		// used up at the first join.
		server.send("join player1", "join player1");
		String out = server.stop();
		assertTrue(out.contains("[player1] [MoneyShop] You are no longer OP\n[console] deop player1\n"), out);
		assertEquals(1, count(out, "deop"), out);
		assertTrue(Files.readString(StandInServer.config(folder)).contains("player1:\n      Amount: 0\n"));
	}

	@Test
	void disabledTypeIsLeftOutAndAnswersWithTheMenu() throws Exception {
		run(folder);
		StandInServer server = new StandInServer(folder);
		server.send(player("player1", 10000, "MoneyShop.buy.DCmd"));
		// Waiting for the grant line makes sure the player exists before the config is edited.
		server.await("granted");
		// Flips the DCmd switch from false to true, which hides DCmd after the reload; the second
		// edit restores it.
		edit(folder, "DCmd: false", "DCmd: true");
		server.send("mshop reload", "chat player1 /mshop buy", "chat player1 /mshop buy dcmd Op", "eco player1");
		server.await("The config was reloaded");
		edit(folder, "DCmd: true", "DCmd: false");
		server.send("mshop reload", "chat player1 /mshop buy", "chat player1 /mshop buy dcmd Op");
		// The log is split at each reload message, so parts[1] covers the disabled phase and
		// parts[2] the re-enabled one.
		String[] parts = server.stop().split("The config was reloaded");
		String menu = "[player1] /mshop buy item          items\n[player1] /mshop buy itemset      multiple items\n"
				+ "[player1] /mshop buy cmd          commands\n[player1] /mshop buy cmdset      multiple commands\n";
		// The menu without the dcmd line is expected twice: once for the bare buy and once in
		// place of the disabled dcmd purchase. The balance stays 10000.0.
		assertEquals(2, count(parts[1], menu), parts[1]);
		assertTrue(parts[1].contains("[eco] player1: 10000.0"), parts[1]);
		assertFalse(parts[1].contains("doublecommands") || parts[1].contains("op player1"), parts[1]);
		assertTrue(parts[2].contains("/mshop buy dcmd        doublecommands"), parts[2]);
		assertTrue(parts[2].contains("[console] op player1"), parts[2]);
	}
}
