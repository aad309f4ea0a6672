/*
 * Lays out a randomized grid of structure blocks around the calling player, then lines the
 * perimeter with parts from a second library. After parsing seven arguments it steps x and z
 * offsets down from the far corner by the spacing. At each spot it dispatches console commands
 * that set a load-mode structure block one block below the player, redraw a gold floor outline and
 * put a redstone block underneath. Two later loops do the same along the four sides, with a
 * rotation per side.
 */
package com.selverix;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Keeps no fields; a fresh Random is made on each call, so nothing carries over between uses.
 */
public class command7 implements CommandExecutor {

    /**
     * Always returns true, so Bukkit never prints the plugin.yml usage text; errors go out as
     * messages, and a sender that is not a player gets no reply.
     */
    public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
        if(sender instanceof Player) {
            //grab player to get player name for dispatch command
            Player player = (Player) sender;
            // The name becomes the execute at target of every dispatched command, so each ~ offset
            // below is relative to this player's position when the command runs.
            String playername = player.getName();
            //make sure command is 7 args
            if(args.length == 7) {
                // parseInt failures and Random.nextInt with a bound of zero or less both throw
                // IllegalArgumentException, so a non-positive library amount also ends in the
                // whole-numbers message; for the edge amount this happens only after the interior
                // commands have already run.
                try {
                    //x is distance along x-axis
                    //z is distance along z-axis
                    //space between structure pieces

                    //methods for generating structure randomly
                    Random randomStructure = new Random();


                    //player inputs
                    int xaxis = Integer.parseInt(args[0]);
                    int zaxis = Integer.parseInt(args[1]);
                    int space = Integer.parseInt(args[2]);
                    // Escaped because it is pasted between quotes in the structure block's name
                    // tag; the numeric arguments need no escaping once parsed.
                    String library = test.escapeForNbt(args[3]);
                    int libraryamnt = Integer.parseInt(args[4]);
                    String libraryEdge = test.escapeForNbt(args[5]);
                    int libraryamntEdge = Integer.parseInt(args[6]);

                    //a non-positive spacing would never leave the placement loops
                    if(space <= 0) {
                        // Returns before any command is dispatched, so a bad spacing leaves the
                        // world untouched.
                        player.sendMessage("ERROR: Part spacing must be greater than 0!");
                        return true;
                    }

                    //dimensions minus 1
                    xaxis = xaxis - 1;
                    // Offsets run from 0 to the dimension minus one, so a width of 10 spans x 0 to
                    // 9; a width of 1 or less gives 0 or a negative offset, which skips every
                    // placement loop.
                    zaxis = zaxis - 1;
                    //set x and z sections for main generation
                    int placex = xaxis;
                    int placez = zaxis;
                    //set x and z sections for edge generation
                    int x2 = xaxis;
                    int z2 = zaxis;
                    // The reported sizes are already reduced by one, so a 10 by 10 request prints
                    // x 9 | z 9.
                    player.sendMessage("Generating interior with properties: x " + xaxis + " | z " + zaxis + " | spacing " + space + " | Library: " + library + " | Library amount: " + libraryamnt + " | passed " + playername);
                    //parts of x-axis
                    while(placex > 0) {
                        // nextInt gives 0 to amount-1 and the +1 shifts that to 1 to amount, so
                        // library room with amount 3 loads room1, room2 or room3.
                        int partuse1 = randomStructure.nextInt(libraryamnt);
                        partuse1 = partuse1 + 1;
                        //parts of z-axis
                        while(placez > 0) {
                            int partuse2 = randomStructure.nextInt(libraryamnt);
                            partuse2 = partuse2 + 1;
                            // posY:1 loads the structure one block above this block at ~-1, so its
                            // base sits level with the player's feet.
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + placex + " ~-1 ~"+ placez + " structure_block[mode=load]{name:\"" + library + partuse2 + "\",rotation:\"COUNTERCLOCKWISE_0\",mirror:\"NONE\",mode:\"LOAD\",posX:0,posY:1,posZ:0,showboundingbox: 1b} replace");
                            //generate floor
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run fill ~ ~-1 ~ ~" + xaxis + " ~-2 ~ gold_block replace");
                            // With the fills beside it this draws a rectangle outline two blocks
                            // deep (y-1 and y-2) along z 0, x 0, z zaxis and x xaxis; the
                            // coordinates never change between iterations.
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run fill ~ ~-1 ~ ~ ~-2 ~" + zaxis + " gold_block replace");
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run fill ~ ~-1 ~" + zaxis + " ~" + xaxis + " ~-2 ~" + zaxis + " gold_block replace");
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run fill ~" + xaxis + " ~-1 ~ ~" + xaxis + " ~-2 ~" + zaxis + " gold_block replace");
                            //generate redstone at part location to trigger loading
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + placex + " ~-2 ~" + placez + " redstone_block");
                            // Counting down from zaxis puts the first part on the far offset, and
                            // the last one lands between 1 and space.
                            placez = placez - space;
                        }
                        //reset to begin each new row
                        placez = zaxis;
                        //generate structure
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + placex + " ~-1 ~"+ placez + " structure_block[mode=load]{name:\"" + library + partuse1 + "\",rotation:\"COUNTERCLOCKWISE_0\",mirror:\"NONE\",mode:\"LOAD\",posX:0,posY:1,posZ:0,showboundingbox: 1b} replace");
                        //generate floor
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run fill ~ ~-1 ~ ~" + xaxis + " ~-2 ~ gold_block replace");
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run fill ~ ~-1 ~ ~ ~-2 ~" + zaxis + " gold_block replace");
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run fill ~ ~-1 ~" + zaxis + " ~" + xaxis + " ~-2 ~" + zaxis + " gold_block replace");
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run fill ~" + xaxis + " ~-1 ~ ~" + xaxis + " ~-2 ~" + zaxis + " gold_block replace");
                        //generate redstone at part location to trigger loading
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + placex + " ~-2 ~" + placez + " redstone_block");
                        // A spacing larger than the dimension still gives one pass, at the far
                        // offset only.
                        placex = placex - space;
                    }
                    //generate floor border
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run fill ~ ~-1 ~ ~" + xaxis + " ~-2 ~ gold_block replace");
                    // Drawn once more after the loops, so the outline exists even when both loops
                    // were skipped.
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run fill ~ ~-1 ~ ~ ~-2 ~" + zaxis + " gold_block replace");
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run fill ~ ~-1 ~" + zaxis + " ~" + xaxis + " ~-2 ~" + zaxis + " gold_block replace");
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run fill ~" + xaxis + " ~-1 ~ ~" + xaxis + " ~-2 ~" + zaxis + " gold_block replace");

                    //generate edges (x-axis)
                    while(x2 > 0) {
                        // Separate draws for the z 0 side and the z zaxis side let opposite edges
                        // at the same x hold different parts.
                        int partuse3 = randomStructure.nextInt(libraryamntEdge);
                        partuse3 = partuse3 + 1;
                        int partuse5 = randomStructure.nextInt(libraryamntEdge);
                        partuse5 = partuse5 + 1;
                        // The two sides get opposite quarter turns, CLOCKWISE_90 at z 0 and
                        // COUNTERCLOCKWISE_90 at zaxis.
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + x2 + " ~-1 ~ structure_block[mode=load]{name:\"" + libraryEdge + partuse3 + "\",rotation:\"CLOCKWISE_90\",mirror:\"NONE\",mode:\"LOAD\",posX:0,posY:1,posZ:0,showboundingbox: 1b} replace");
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + x2 + " ~-1 ~" + zaxis + " structure_block[mode=load]{name:\"" + libraryEdge + partuse5 + "\",rotation:\"COUNTERCLOCKWISE_90\",mirror:\"NONE\",mode:\"LOAD\",posX:0,posY:1,posZ:0,showboundingbox: 1b} replace");
                        //generate floor
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + xaxis + " ~-1 ~ gold_block replace");
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + xaxis + " ~-1 ~" + zaxis + " gold_block replace");
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~ ~-1 ~" + zaxis + " gold_block replace");
                        //generate redstone at part location to trigger loading
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + x2 + " ~-2 ~" + zaxis + " redstone_block replace");
                        // Each redstone block sits at y-2, the layer the gold outline already
                        // filled, so it replaces that gold directly beneath its structure block.
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + x2 + " ~-2 ~ redstone_block replace");
                        // As with the interior, x 0 is never reached, so this loop puts no part at
                        // the origin corner.
                        x2 = x2 - space;
                    }
                    //generate edges (z-axis)
                    while(z2 > 0) {
                        int partuse4 = randomStructure.nextInt(libraryamntEdge);
                        partuse4 = partuse4 + 1;
                        int partuse6 = randomStructure.nextInt(libraryamntEdge);
                        partuse6 = partuse6 + 1;
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~ ~-1 ~" + z2 + " structure_block[mode=load]{name:\"" + libraryEdge + partuse4 + "\",rotation:\"COUNTERCLOCKWISE_0\",mirror:\"NONE\",mode:\"LOAD\",posX:0,posY:1,posZ:0,showboundingbox: 1b} replace");
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + xaxis + " ~-1 ~" + z2 + " structure_block[mode=load]{name:\"" + libraryEdge + partuse6 + "\",rotation:\"CLOCKWISE_180\",mirror:\"NONE\",mode:\"LOAD\",posX:0,posY:1,posZ:0,showboundingbox: 1b} replace");
                        //generate floor
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + xaxis + " ~-1 ~ gold_block replace");
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + xaxis + " ~-1 ~" + zaxis + " gold_block replace");
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~ ~-1 ~" + zaxis + " gold_block replace");
                        //generate redstone at part location to trigger loading
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + xaxis + " ~-2 ~" + z2 + " redstone_block replace");
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~ ~-2 ~" + z2 + " redstone_block replace");
                        // With zaxis 9 and spacing 4 edge parts go at z 9, 5 and 1, and the loop
                        // ends at -3.
                        z2 = z2 - space;
                    }
                } catch(IllegalArgumentException e) {
                    player.sendMessage("ERROR: Only use whole numbers!");
                }
            } else {
                // Any other argument count, including none, lands here before anything is parsed
                // or placed.
                player.sendMessage("ERROR: Wrong Syntax for command use. Proper Usage /geninterior [width x] [length z] [part spacing] [interior library] [interior library amount #] [interior border library] [interior border library #]");
            }
        }
        return true;
    }
}
