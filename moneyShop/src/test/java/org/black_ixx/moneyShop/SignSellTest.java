package org.black_ixx.moneyShop;

import static org.black_ixx.moneyShop.StandInServer.player;
import static org.black_ixx.moneyShop.StandInServer.run;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Shop signs and selling items. */
class SignSellTest {
	/**
	 * JUnit gives each test its own folder, so an appended config.yml never reaches another test.
	 */
	@TempDir
	Path folder;

	@Test
	void signIsCreatedWithItsPriceOnlyWithThePermission() throws Exception {
		// player2 has no nodes when writing the shop sign; player1 then writes the same lines with
		// MoneyShop.Sign.Create.
		String out = run(folder, "join player2", "sign player2 [MoneyShop]|Item|Name|", "inv player2",
				player("player1", 0, "MoneyShop.Sign.Create"), "sign player1 [MoneyShop]|Item|Name|");
		assertTrue(out.contains("[player2] [MoneyShop] You do not have Permissions for this!\n[sign] the sign is gone\n"
				+ "[inv] player2: SIGN x1\n"), out);
		// The empty fourth line comes back filled with the price.
		assertTrue(out.contains("[player1] [MoneyShop] Successfully created a MoneyShop Sign!\n"
				+ "[sign] [MoneyShop]|Item|Name|100M\n"), out);
	}

	@Test
	void clickingTheSignBuysWithSignUse() throws Exception {
		// player1 starts with 100; the first click comes before MoneyShop.Sign.Use is granted, the
		// second after it.
		String out = run(folder, player("player1", 100, "MoneyShop.Sign.Create", "MoneyShop.buy.Item"),
				"sign player1 [MoneyShop]|Item|Name|", "click player1", "eco player1",
				"perm player1 MoneyShop.Sign.Use", "click player1", "eco player1", "inv player1");
		assertTrue(out.contains("[player1] [MoneyShop] You do not have Permissions for this!\n[eco] player1: 100.0"), out);
		// The paid click takes all 100, leaving 0.0.
		assertTrue(out.contains("[player1] [MoneyShop] The Item Name was bought for 100 Money\n[eco] player1: 0.0\n"
				+ "[inv] player1: DIAMOND_PICKAXE x1"), out);
	}

	/** Starts the server once for its config.yml, then adds an entry SellItem.Rack: 10 of item 87 for 5. */
	private void addSellItemRack() throws Exception {
		// The file exists only after a first run, and writing with APPEND but without CREATE
		// throws NoSuchFileException on a missing file.
		run(folder);
		Files.writeString(StandInServer.config(folder), "SellItem:\n  Rack:\n    ID: 87\n    Amount: 10\n    Price: 5\n",
				StandardOpenOption.APPEND);
	}

	@Test
	void sellItemTakesTheItemsAndPays() throws Exception {
		addSellItemRack();
		String out = run(folder, player("player1", 1000, "MoneyShop.buy.ItemSet", "MoneyShop.Sell.Item"),
				"chat player1 /mshop buy itemset Nether", "chat player1 /mshop sell item Rack", "inv player1",
				"eco player1");
		// Netherrack drops from 64 to 54 for 10 sold, and the final 5.0 means the item set cost
		// the whole 1000 and the sale added 5.
		assertTrue(out.contains("[player1] [MoneyShop] The Item Rack was sold for 5 Money\n"
				+ "[inv] player1: NETHER_BRICK x20, NETHERRACK x54, NETHER_FENCE x15\n[eco] player1: 5.0"), out);
	}

	@Test
	void sellRefusalsChangeNothing() throws Exception {
		addSellItemRack();
		// player2 lacks the node; player1 has it but holds no netherrack, then names an unknown
		// entry, then gives no arguments.
		String out = run(folder, "join player2", "chat player2 /mshop sell item Rack",
				player("player1", 0, "MoneyShop.Sell.Item"), "chat player1 /mshop sell item Rack",
				"chat player1 /mshop sell item Nope", "chat player1 /mshop sell", "eco player1");
		assertTrue(out.contains("[player2] [MoneyShop] You do not have Permissions for this!"), out);
		assertTrue(out.contains("[player1] [MoneyShop] You do not have enough items.\n"
				+ "[player1] [MoneyShop] You need 10 NETHERRACK\n"), out);
		assertTrue(out.contains("[player1] [MoneyShop] The Item Nope could not be found"), out);
		assertTrue(out.contains("[player1] [MoneyShop] /mshop sell item <name>\n[eco] player1: 0.0"), out);
		// No refusal may pay, so the word sold appears in no line.
		assertFalse(out.contains("sold"), out);
	}
}
