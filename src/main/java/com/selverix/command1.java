/*
 * Builds a house around the player by dispatching vanilla commands from the console. onCommand
 * needs exactly twelve arguments: sizes, part spacings, three structure-name prefixes and their
 * part counts. It then issues commands in a fixed order: a grid of random decoration parts, the
 * floor, a cleared interior and iron walls, a stepped stone-and-dirt roof, and four loops that
 * load random wall, roof and upper-floor parts into structure blocks along each wall. Each
 * structure block gets a redstone block placed directly above or below it to trigger the load.
 * Coordinates are relative to the player through execute at.
 */
package com.selverix;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class command1 implements CommandExecutor {
    /**
     * Decoration structures are named decor1 to decorDECOR_PARTS, so this is the bound passed to
     * nextInt before adding 1.
     */
    private static final int DECOR_PARTS = 100;

    public boolean onCommand (final CommandSender sender, final Command command, final String label, final String[] args) {
        // Senders that are not players skip all work and still reach the final return true.
        if ( sender instanceof Player player ) { 
            // Loop counters and per-iteration part numbers for the placement loops below; each
            // floor counter is reset to 0 after its inner loop.
            int width;
            int height;
            int length;
            int xFloor;
            int zFloor;
            int zFloor2;
            int roofx;
            int roofx2;
            int roofy;
            int stepX;
            int stepX2;
            int stepZ;
            int stepZ2;
            int roofzextend;
            int roofoffset;
            int roofoffset2;
            int blockX;
            int blockX2;
            int blockZ;
            int blockZ2;
            int xPart;
            int zPart;
            int zRoofPart;
            int xPart2;
            int zRoofPart2;
            int storyPart;
            int libraryAmount;
            int roofLibraryAmount;
            int storyAmount;
            int strucSpacex;
            int strucSpacey;
            int strucSpacez;
            int decorx;
            int decorz;
            int decorpart;
            // The name is spliced into every execute at command, so each ~ offset is relative to
            // the player's position when that command runs. Commands are sent from the console
            // sender, so they do not rely on the player's own command permissions.
            String playername = player.getName();
            // Any count other than twelve only prints usage and builds nothing.
            if (args.length!=12) {
                player.sendMessage("ERROR: Wrong Syntax for command use. Proper Usage /genmodern [width x] [height y] [length z] [frequency of parts x] [frequency of parts y] [frequency of parts z] [part library] [# of wall parts] [roof part library] [# of roof parts] [2nd+ floor library] [# of story parts]");
            }
            else {
                try {
                    final Random random = new Random();
                    width = Integer.parseInt(args[0]);
                    height = Integer.parseInt(args[1]);
                    length = Integer.parseInt(args[2]);
                    strucSpacex = Integer.parseInt(args[3]);
                    strucSpacey = Integer.parseInt(args[4]);
                    strucSpacez = Integer.parseInt(args[5]);
                    // Each library string is a name prefix; the chosen part number is appended to
                    // it inside the structure block's NBT name, giving names like prefix plus 3.
                    String library = test.escapeForNbt(args[6]);
                    libraryAmount = Integer.parseInt(args[7]);
                    String roofLibrary = test.escapeForNbt(args[8]);
                    roofLibraryAmount = Integer.parseInt(args[9]);
                    String storyLibrary = test.escapeForNbt(args[10]);
                    storyAmount = Integer.parseInt(args[11]);

                    //a non-positive spacing would never leave the placement loops
                    if(strucSpacex <= 0 || strucSpacey <= 0 || strucSpacez <= 0) {
                        player.sendMessage("ERROR: Part spacing must be greater than 0!");
                        return true;
                    }
                    // Turns sizes into the last inclusive offset, so a width of 10 covers offsets
                    // 0 through 9.
                    width = width - 1;
                    length = length - 1;
                    decorx = width;
                    decorz = length;
                    // Both counters step down by 8 until they pass -36, then get shifted by +15
                    // and +18. With width 10 (index 9), decorx takes 9, 1, -7, -15, -23, -31,
                    // placing columns at x offsets 24, 16, 8, 0, -8, -16.
                    while (decorx > -36) { //place random decorations on an 8-block grid around the house
                        while (decorz > -36) {
                            decorpart = random.nextInt(DECOR_PARTS) + 1;
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~"+(decorx+15)+" ~-2 ~"+(decorz+18)+" structure_block[mode=load]{name:\"decor"+decorpart+"\",rotation:\"COUNTERCLOCKWISE_90\",mirror:\"NONE\",mode:\"LOAD\",showboundingbox: 1b} replace");
                            // The redstone block sits one block above the decoration structure
                            // block at y -2, powering it so it loads.
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~"+(decorx+15)+" ~-1 ~"+(decorz+18)+" redstone_block replace");
                            decorz = decorz - 8;
                        }
                        decorx = decorx - 8;
                        // decorz must return to its start value, or every column after the first
                        // would skip its inner loop.
                        decorz = length;
                    }
                    // The floor and the air fill cover only offsets 1 to width-1 and 1 to
                    // length-1, leaving the outer ring for the iron walls placed next.
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run fill ~1 ~-1 ~1 ~" + (width - 1) + " ~-1 ~" + (length - 1) + " minecraft:diamond_block");
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run fill ~1 ~ ~1 ~" + (width - 1) + " ~" + (height - 1) + " ~" + (length - 1) + " minecraft:air");
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~1 ~-1 ~1 minecraft:gold_block");
                    // These four fills draw the walls on the planes z=0, x=0, z=length and
                    // x=width. The last two start at y -1, so they also cover the floor edge
                    // there.
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run fill ~ ~ ~ ~" + width + " ~" + height + " ~ minecraft:iron_block");
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run fill ~ ~ ~ ~ ~" + height + " ~" + length + " minecraft:iron_block");
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run fill ~ ~-1 ~" + length + " ~" + width + " ~" + height + " ~" + length + " minecraft:iron_block");
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run fill ~" + width + " ~-1 ~ ~" + width + " ~" + height + " ~" + length + " minecraft:iron_block");
                // The sizes reported here have already been reduced by one.
                player.sendMessage(playername + " created a structure: x: " + width + " | y: " + height + " | z: " + length + " | x spacing: " + strucSpacex + " | y spacing: " + strucSpacey + " | z spacing: " + strucSpacez + " | wall library: " + library + " " + libraryAmount + " | roof library: " + roofLibrary + " " + roofLibraryAmount + " | 2nd+ floor library: " + storyLibrary + " " + storyAmount);
                roofx = width + 1;
                roofy = height;
                roofx2 = -1;
                roofzextend = length + 1;
                // Each pass fills one slice on each side, moves both inward by one and raises
                // roofy by one. With width index 9 the limit is 9/2-1 = 3, so roofx runs 10 down
                // to 4 (seven passes), roofx2 runs -1 up to 5, and the top reaches height+6.
                while (roofx > (width / 2) - 1) {
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run fill ~" + (roofx) + " ~" + height + " ~ ~" + roofx + " ~" + roofy + " ~" + length + " minecraft:stone");
                    // The dirt layer runs from z -1 to length+1, one block past each end wall,
                    // giving the roof an overhang; the stone fill below it spans only the wall
                    // length.
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run fill ~" + (roofx) + " ~" + roofy + " ~-1 ~" + roofx + " ~" + (roofy - 1) + " ~" + roofzextend + " minecraft:coarse_dirt");
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run fill ~" + (roofx2) + " ~" + height + " ~ ~" + roofx2 + " ~" + roofy + " ~" + length + " minecraft:stone");
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run fill ~" + (roofx2) + " ~" + roofy + " ~-1 ~" + roofx2 + " ~" + (roofy - 1) + " ~" + roofzextend + " minecraft:dirt");
                    roofx = roofx - 1;
                    roofy = roofy + 1;
                    roofx2 = roofx2 + 1;
                }
                xFloor = 0;
                // Wall parts are placed at blockX - stepX while blockX >= stepX. With width index
                // 9 and spacing 3 that gives x 6, 3 and 0.
                stepX = strucSpacex; //For X/Y walls + floors
                blockX = width;
                while (blockX >= stepX) {
                    // nextInt throws IllegalArgumentException for a bound of zero or less, so a
                    // non-positive part count also ends in the whole-number error below, after
                    // earlier commands have already run.
                    xPart = random.nextInt(libraryAmount) + 1; //pick a random part from the library, numbered from 1
                    // posY:3 shifts the load from the block at y -3 up to y 0, and the powering
                    // redstone block is placed one below at y -4.
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + (blockX - stepX) + " ~-3 ~ structure_block[mode=load]{name:\"" + library + xPart + "\",rotation:\"COUNTERCLOCKWISE_90\",mirror:\"NONE\",mode:\"LOAD\",posX:0,posY:3,posZ:0,showboundingbox: 1b} replace");
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + (blockX - stepX) + " ~-4 ~ redstone_block"); // power the structure block
                    // Upper floors are added every strucSpacey blocks while height - 2*strucSpacey
                    // exceeds the current level. With height 16 and spacing 4 the levels are 4 and
                    // 8; with height 12, only 4.
                    while (height - strucSpacey - strucSpacey > xFloor) {
                        storyPart = random.nextInt(storyAmount) + 1;
                        xFloor = xFloor + strucSpacey;
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + (blockX - stepX) + " ~" + xFloor + " ~1 structure_block[mode=load]{name:\"" + storyLibrary + storyPart + "\",rotation:\"COUNTERCLOCKWISE_90\",mirror:\"NONE\",mode:\"LOAD\",posX:0,posY:1,posZ:0,showboundingbox: 1b} replace");
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + (blockX - stepX) + " ~" + (xFloor + 1) + " ~1 redstone_block"); // power the structure block
                    }
                    // Reset so the next wall column starts its floors from ground level again.
                    xFloor = 0;
                    blockX = blockX - stepX;
                }
                zFloor = 0;
                stepZ = strucSpacez; //for z walls and floor
                // With width index 9 this is 3, so roof parts on this side sit at x 2, mirroring
                // the x width/2+2 used by the last loop.
                roofoffset = width / 2 - 1; //roof offset depending on width
                blockZ = length;
                while (blockZ >= stepZ) {
                    zPart = random.nextInt(libraryAmount) + 1;
                    zRoofPart = random.nextInt(roofLibraryAmount) + 1;
                    // Runs along the x=0 wall. posY:1 lifts the load from y -1 to y 0, and the
                    // redstone block goes at y -2.
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~ ~-1 ~" + (blockZ - stepZ) + " structure_block[mode=load]{name:\"" + library + zPart + "\",rotation:\"CLOCKWISE_180\",mirror:\"LEFT_RIGHT\",mode:\"LOAD\",posX:0,posY:1,posZ:0,showboundingbox: 1b} replace");
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~ ~-2 ~" + (blockZ - stepZ) + " redstone_block"); // power the structure block
                        // Roof parts use posY:0 and load at height+1, just above the wall tops,
                        // with their redstone block one above.
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + (roofoffset - 1) + " ~" + (height + 1) + " ~" + (blockZ - stepZ) + " structure_block[mode=load]{name:\"" + roofLibrary + zRoofPart + "\",rotation:\"CLOCKWISE_180\",mirror:\"LEFT_RIGHT\",mode:\"LOAD\",posX:0,posY:0,posZ:0,showboundingbox: 1b} replace");
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + (roofoffset - 1) + " ~" + (height + 2) + " ~" + (blockZ - stepZ) + " redstone_block"); // power the structure block
                        while (height - strucSpacey - strucSpacey > zFloor) {
                            storyPart = random.nextInt(storyAmount) + 1;
                            zFloor = zFloor + strucSpacey;
                            // Upper-floor parts on this wall go at x 1 and use blockZ itself, not
                            // blockZ - stepZ as the wall parts do.
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~1 ~" + (zFloor) + " ~" + blockZ + " structure_block[mode=load]{name:\"" + storyLibrary + storyPart + "\",rotation:\"CLOCKWISE_180\",mirror:\"NONE\",mode:\"LOAD\",posX:0,posY:1,posZ:0,showboundingbox: 1b} replace");
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~1 ~" + (zFloor + 1) + " ~" + blockZ + " redstone_block"); // power the structure block
                     }
                    zFloor = 0;
                    blockZ = blockZ - stepZ;
                    }
                // Same stepping as the first wall loop, but along the far wall at z = length, with
                // floors one block inside at length-1.
                stepX2 = strucSpacex; //For X/Y walls + floors
                blockX2 = width;
                zFloor2 = 0;
                while (blockX2 >= stepX2) {
                    xPart2 = random.nextInt(libraryAmount) + 1; //pick a random part from the library, numbered from 1
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + (blockX2 - stepX2) + " ~-1 ~" + (length) + " structure_block[mode=load]{name:\"" + library + xPart2 + "\",rotation:\"CLOCKWISE_90\",mirror:\"LEFT_RIGHT\",mode:\"LOAD\",posX:0,posY:1,posZ:0,showboundingbox: 1b} replace");
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + (blockX2 - stepX2) + " ~-2 ~" + (length) + " redstone_block"); // power the structure block
                        while (height - strucSpacey - strucSpacey > zFloor2) {
                        storyPart = random.nextInt(storyAmount) + 1;
                        zFloor2 = zFloor2 + strucSpacey;
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + (blockX2) + " ~" + (zFloor2) + " ~" + (length-1) + " structure_block[mode=load]{name:\"" + storyLibrary + storyPart + "\",rotation:\"CLOCKWISE_90\",mirror:\"NONE\",mode:\"LOAD\",posX:0,posY:1,posZ:0,showboundingbox: 1b} replace");
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + (blockX2) + " ~" + (zFloor2 + 1) + " ~" + (length-1) + " redstone_block"); // power the structure block
                    }
                    zFloor2 = 0;
                    blockX2 = blockX2 - stepX2;
                }
                zFloor2 = 0;
                stepZ2 = strucSpacez; //for z walls and floor
                // With width index 9 this is 5, and roof parts go at roofoffset2 + 1 = 6, four
                // blocks from the opposite roof column at x 2.
                roofoffset2 = width / 2 + 1; //roof offset depending on width
                blockZ2 = length;
                while (blockZ2 >= stepZ2) {
                    xPart2 = random.nextInt(libraryAmount) + 1;
                    zRoofPart2 = random.nextInt(roofLibraryAmount) + 1;
                    // Runs along the x=width wall with no rotation or mirroring; its upper floors
                    // sit one block inside at width-1.
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + (width) + " ~-1 ~" + (blockZ2 - stepZ2) + " structure_block[mode=load]{name:\"" + library + xPart2 + "\",rotation:\"NONE\",mirror:\"NONE\",mode:\"LOAD\",posX:0,posY:1,posZ:0,showboundingbox: 1b} replace");
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + (width) + " ~-2 ~" + (blockZ2 - stepZ2) + " redstone_block"); // power the structure block
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + (roofoffset2 + 1) + " ~" + (height + 1) + " ~" + (blockZ2 - stepZ2) + " structure_block[mode=load]{name:\"" + roofLibrary + zRoofPart2 + "\",rotation:\"CLOCKWISE_0\",mirror:\"NONE\",mode:\"LOAD\",posX:0,posY:0,posZ:0,showboundingbox: 1b} replace");
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + (roofoffset2 + 1) + " ~" + (height + 2) + " ~" + (blockZ2 - stepZ2) + " redstone_block"); // power the structure block
                    while (height - strucSpacey - strucSpacey > zFloor2) {
                        storyPart = random.nextInt(storyAmount) + 1;
                        zFloor2 = zFloor2 + strucSpacey;
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + (width-1) + " ~" + zFloor2 + " ~" + (blockZ2 - stepZ2) + " structure_block[mode=load]{name:\"" + storyLibrary + storyPart + "\",rotation:\"NONE\",mirror:\"NONE\",mode:\"LOAD\",posX:0,posY:1,posZ:0,showboundingbox: 1b} replace");
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + (width-1) + " ~" + (zFloor2 + 1) + " ~" + (blockZ2 - stepZ2) + " redstone_block"); // power the structure block
                }
                    zFloor2 = 0;
                    blockZ2 = blockZ2 - stepZ2;
            }
        }
        catch (IllegalArgumentException e) {
            // NumberFormatException from parseInt is a subclass of IllegalArgumentException, so
            // any non-integer argument lands here.
            player.sendMessage("ERROR: Only use whole numbers!");
        }
        }
        }
        // Always returning true means Bukkit never shows a usage message of its own; errors are
        // reported only through the messages above.
        return true;
    }
}
