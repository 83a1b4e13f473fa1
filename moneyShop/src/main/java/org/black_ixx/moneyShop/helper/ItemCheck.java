/*
 * Checks that a player holds a given count of one material and removes exactly that count. The
 * material and count arrive as "id:amount" or "name:amount", and Check just passes the result of
 * itemCheck on.
 */
package org.black_ixx.moneyShop.helper;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class ItemCheck 
{
	public static boolean Check(Player p, String item)
	{
		if (itemCheck(p, item))
		{
			return true;
		} 
		else
		{
			return false;
		}
	}
	private static boolean itemCheck(Player p, String item)
	{
		ItemStack newItemstack;
		int amount = 0;	    
		// Without a colon parts[1] does not exist and this throws; a non-numeric amount makes
		// parseInt throw NumberFormatException to the caller.
		String[] parts = item.split(":");
		parts[0] = parts[0].trim();
		parts[1] = parts[1].trim();
		String itemName = parts[0];
		amount = Integer.parseInt(parts[1]);
		PlayerInventory pInv = p.getInventory();
		try 
		{
			// A numeric first part is looked up as an ID; any other text falls back to a lookup by
			// material name.
			int itemID = Integer.parseInt(itemName);
			newItemstack = new ItemStack(Material.getMaterial(itemID), amount);
		} catch (NumberFormatException notnumber) 
		{
			newItemstack = new ItemStack(Material.getMaterial(itemName), amount);
		}
		// the player needs at least the requested amount, spread over any stacks
		if(!pInv.contains(newItemstack.getType(), amount))
		{
			return false;
		}
				
		//DELETE ITEMS//
				
		    
		int amountTaken = Integer.parseInt(parts[1]);
				
		ItemStack[] alleItems = pInv.getContents();
		int itemID = 0;
		try 
		{
			itemID = Integer.parseInt(itemName);
		} catch (NumberFormatException notnumber) 
		{
			itemID = Material.getMaterial(itemName).getId();
		}
		// Removal totals every stack of the material, removes them all, then adds back the rest:
		// stacks of 40 and 30 with 50 taken give 70, so 20 is returned.
		amount = 0;
		for (ItemStack itemStack : alleItems)
		{
			if ((itemStack != null) && (itemStack.getType().equals(Material.getMaterial(itemID)))) 
			{
				amount += itemStack.getAmount();
			}
		}
		pInv.remove(Material.getMaterial(itemID));
		ItemStack remainder = new ItemStack(Material.getMaterial(itemID), amount - amountTaken);
		if (remainder.getAmount() > 0) 
		{
			pInv.addItem(remainder);
		}
		// Sends the changed inventory to the client so it shows the removed items.
		p.updateInventory();
		return true;
	}
}
