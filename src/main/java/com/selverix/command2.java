/*
 * Builds a randomized house around the player who runs the command, by sending every block change
 * as a console command anchored at that player with execute at. The twelve arguments give the
 * size, the spacing between pieces on each axis, and three name prefixes with piece counts for
 * wall, roof and upper-story pieces. After parsing, it places a grid of random decor pieces, fills
 * a block shell, then walks the four sides in turn. Each piece is a load-mode structure block next
 * to a redstone block, which powers it so it loads the piece. One Random instance picks every
 * piece number.
 */
package com.selverix;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Holds no fields, so each call parses its own arguments and makes its own Random; only the world
 * changes between calls.
 */
public class command2 implements CommandExecutor {



    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Only players are handled because every command is positioned at the player's name; any
        // other sender gets no reply and the method still returns true.
        if(sender instanceof Player) {
            Player player = (Player) sender;

            String playername = player.getName();

            // Any argument count other than twelve falls through to the usage message at the end.
            if(args.length == 12) {
                //structure part generation randomizer
                try {
                    // One generator supplies every piece number in the whole build, from the decor
                    // grid to the last story piece.
                    Random structurePart = new Random();

                    //house measurements and part library stuff
                    int width = Integer.parseInt(args[0]);
                    int height = Integer.parseInt(args[1]);
                    int length = Integer.parseInt(args[2]);
                    int strucSpacex = Integer.parseInt(args[3]);
                    int strucSpacey = Integer.parseInt(args[4]);
                    int strucSpacez = Integer.parseInt(args[5]);
                    // The three library prefixes go through test.escapeForNbt before being spliced
                    // into the quoted name field of the structure block NBT.
                    String library = test.escapeForNbt(args[6]);
                    // Piece counts are used as nextInt bounds, so pieces are numbered 1 to the
                    // count. A count of zero or less makes nextInt throw IllegalArgumentException,
                    // which the catch below reports as the whole-number error, after earlier
                    // commands have already run.
                    int libraryamnt = Integer.parseInt(args[7]);
                    String roofLibrary = test.escapeForNbt(args[8]);
                    int rooflibraryamnt = Integer.parseInt(args[9]);
                    String storyLibrary = test.escapeForNbt(args[10]);
                    int storyamnt = Integer.parseInt(args[11]);

                    //a non-positive spacing would never leave the placement loops
                    if(strucSpacex <= 0 || strucSpacey <= 0 || strucSpacez <= 0) {
                        player.sendMessage("ERROR: Part spacing must be greater than 0!");
                        return true;
                    }

                //decorative border stuff, a double loop, outer for x and inner for z.
                width--;
                // Width and length now hold the offset of the far edge rather than a block count,
                // so an input of 10 spans offsets 0 to 9. Every later fill, loop and the chat
                // message use these reduced values.
                length--;
                int decorx = width;
                int decorz = length;
                // Steps x down by 8 from the far edge while it stays above -36, and z likewise for
                // each x. With width input 10, x runs 9, 1, -7, -15, -23, -31, giving six columns,
                // each shifted by +15 on x and +18 on z when placed.
                while(decorx > -36) {
                    while (decorz > -36) {
                        int decorpart = structurePart.nextInt(100) + 1;
                        // Each decor piece is named decor plus a number from 1 to 100 and sits two
                        // blocks below the player's level, with its redstone block directly above
                        // it.
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at "+playername+" run setblock ~"+(decorx + 15)+" ~-2 ~"+(decorz + 18)+" structure_block[mode=load]{name:\"decor"+ decorpart +"\",rotation:\"COUNTERCLOCKWISE_90\",mirror:\"NONE\",mode:\"LOAD\",showboundingbox: 1b} replace");
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at "+playername+" run setblock ~"+(decorx + 15)+" ~-1 ~"+(decorz + 18)+" redstone_block replace");
                        decorz = decorz - 8;
                    }
                    decorx = decorx - 8;
                    // Resetting z restarts the inner loop for the next column; without it only the
                    // first column would get decor.
                    decorz = length;
                }

                //house base/foundation stuff
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at "+playername+" run fill ~ ~"+height+" ~ ~"+width+" ~"+height+" ~"+length+" minecraft:emerald_block");
                // The emerald fill just above covers the whole footprint at y equal to height,
                // while this diamond floor at y -1 is inset one block so the outer ring is left
                // for the walls.
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at "+playername+" run fill ~1 ~-1 ~1 ~"+(width - 1)+" ~-1 ~"+(length - 1)+" minecraft:diamond_block");
                // Clears the interior from the player's level up to just under the emerald layer,
                // inset one block on x and z so the wall lines are not touched.
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at "+playername+" run fill ~1 ~ ~1 ~"+(width - 1)+" ~"+(height - 1)+" ~"+(length - 1)+" minecraft:air");
                // Replaces the inner corner block of the diamond floor at offset 1, -1, 1.
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at "+playername+" run setblock ~1 ~-1 ~1 minecraft:gold_block");

                //iron walls along the four edges
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at "+playername+" run fill ~ ~ ~ ~"+width+" ~"+height+" ~ minecraft:iron_block");
                // These wall fills run after the emerald layer, so they overwrite its outer ring
                // at the top. The first two start at the player's level, while the far z and far x
                // walls start one block lower at y -1.
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at "+playername+" run fill ~ ~ ~ ~ ~"+height+" ~"+length+" minecraft:iron_block");
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at "+playername+" run fill ~ ~-1 ~"+length+" ~"+width+" ~"+height+" ~"+length+" minecraft:iron_block");
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at "+playername+" run fill ~"+width+" ~-1 ~ ~"+width+" ~"+height+" ~"+length+" minecraft:iron_block");

                //chat message and further weird stuff

                player.sendMessage(playername+" created a structure: x: "+width+" | y: "+height+" | z: "+length+" | x spacing: "+strucSpacex+" | y spacing: "+strucSpacey+" | z spacing: "+strucSpacez+" | wall library: "+library+" "+libraryamnt+" | roof library: "+roofLibrary+" "+rooflibraryamnt+" | 2nd+ floor library: "+storyLibrary+" "+storyamnt); //message to pass in args


                // actual walls gen
                int structureSize = strucSpacex;
                // Tracks the level of the last story piece on the current column; it is reset to 0
                // after each column.
                int floor1 = 0;
                int strucblockx = width;
                // Walks the z = 0 side from the far x edge toward the origin in steps of the x
                // spacing, placing each piece at strucblockx minus the spacing. With width input
                // 10 and spacing 3, pieces land at x 6, 3 and 0, then 0 ends the loop. A leftover
                // narrower than one spacing gets no piece.
                while (strucblockx >= structureSize) {
                    int part = structurePart.nextInt(libraryamnt) + 1;
                    // On this side the wall piece sits three blocks below the player's level with
                    // posY:3 in its NBT, and its redstone block goes underneath at y -4 rather
                    // than above.
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + (strucblockx - structureSize) + " ~-3 ~ structure_block[mode=load]{name:\"" + library + part + "\",rotation:\"COUNTERCLOCKWISE_90\",mirror:\"NONE\",mode:\"LOAD\",posX:0,posY:3,posZ:0,showboundingbox: 1b} replace");
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at "+playername+" run setblock ~" + (strucblockx - structureSize) + " ~-4 ~ redstone_block");
                    // Stacks story pieces every y spacing while the level stays below height minus
                    // twice the spacing. With height 13 and spacing 4 the bound is 5, so pieces go
                    // at y 4 and 8; height 12 gives only y 4. Each redstone block is one above its
                    // piece.
                    while ((height - strucSpacey - strucSpacey) > floor1) {
                        int storyPart = structurePart.nextInt(storyamnt) + 1;
                        floor1 += strucSpacey;
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + (strucblockx - structureSize) + " ~" + floor1 + " ~1 structure_block[mode=load]{name:\"" + storyLibrary + storyPart + "\",rotation:\"COUNTERCLOCKWISE_90\",mirror:\"NONE\",mode:\"LOAD\",posX:0,posY:1,posZ:0,showboundingbox: 1b} replace");
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at "+playername+" run setblock ~" + (strucblockx - structureSize) + " ~" + (floor1 + 1) + " ~1 redstone_block");
                    }
                    floor1 = 0;
                    strucblockx = strucblockx - structureSize;
                }

                //another actual walls gen plus roof too

                    int structureSize2 = strucSpacez;
                    // Integer division places the roof row near the middle: width input 10 gives
                    // 9/2 - 1 = 3, so this side's roof pieces go at x 2.
                    int roofoffset = (width / 2) - 1;
                    int floor2 = 0;
                    int strucblockz = length;
                    // Same stepping as the first side but along z on the x = 0 side. Each step
                    // also places a roof piece one block above the top layer at height + 1,
                    // powered from height + 2.
                    while (strucblockz >= structureSize2) {
                        int partz = structurePart.nextInt(libraryamnt) + 1;
                        int partzroof = structurePart.nextInt(rooflibraryamnt) + 1;
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~ ~-1 ~" + (strucblockz - structureSize2) + " structure_block[mode=load]{name:\"" + library + partz + "\",rotation:\"CLOCKWISE_180\",mirror:\"LEFT_RIGHT\",mode:\"LOAD\",posX:0,posY:1,posZ:0,showboundingbox: 1b} replace");
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at "+playername+" run setblock ~ ~-2 ~" + (strucblockz - structureSize2) + " redstone_block");
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + (roofoffset - 1) + " ~" + (height + 1) + " ~" + (strucblockz - structureSize2) + " structure_block[mode=load]{name:\"" + roofLibrary + partzroof + "\",rotation:\"CLOCKWISE_180\",mirror:\"LEFT_RIGHT\",mode:\"LOAD\",posX:0,posY:0,posZ:0,showboundingbox: 1b} replace");
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at "+playername+" run setblock ~" + (roofoffset - 1) + " ~" + (height + 2) + " ~" + (strucblockz - structureSize2) + " redstone_block");
                        while ((height - strucSpacey - strucSpacey) > floor2) {
                            int storyPart = structurePart.nextInt(storyamnt) + 1;
                            floor2 += strucSpacey;
                            // Story pieces here sit one block in at x 1 and use strucblockz itself
                            // rather than strucblockz minus the spacing.
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~1 ~" + floor2 + " ~" + strucblockz + " structure_block[mode=load]{name:\"" + storyLibrary + storyPart + "\",rotation:\"CLOCKWISE_180\",mirror:\"NONE\",mode:\"LOAD\",posX:0,posY:1,posZ:0,showboundingbox: 1b} replace");
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at "+playername+" run setblock ~1 ~" + (floor2 + 1) + " ~" + strucblockz + " redstone_block");
                        }
                        floor2 = 0;
                        strucblockz = strucblockz - structureSize2;
                    }

                //wall 3 woo!

                    int structureSize3 = strucSpacex;
                    int floor3 = 0;
                    // Walks the z = length side with the same x stepping as the first side, but
                    // its wall pieces sit at y -1 like sides two and four.
                    int strucblockx2 = width;
                    while (strucblockx2 >= structureSize3) {
                        int partx2 = structurePart.nextInt(libraryamnt) + 1;
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + (strucblockx2 - structureSize3) + " ~-1 ~" + (length) + " structure_block[mode=load]{name:\"" + library + partx2 + "\",rotation:\"CLOCKWISE_90\",mirror:\"LEFT_RIGHT\",mode:\"LOAD\",posX:0,posY:1,posZ:0,showboundingbox: 1b} replace");
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at "+playername+" run setblock ~" + (strucblockx2 - structureSize3) + " ~-2 ~" + (length) + " redstone_block");
                        while ((height - strucSpacey - strucSpacey) > floor3) {
                            int storyPart = structurePart.nextInt(storyamnt) + 1;
                            floor3 += strucSpacey;
                            // Story pieces on this side sit one block inside the far z wall at
                            // length - 1, at x strucblockx2 rather than its value minus the
                            // spacing.
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + strucblockx2 + " ~" + floor3 + " ~" + (length - 1) + " structure_block[mode=load]{name:\"" + storyLibrary + storyPart + "\",rotation:\"CLOCKWISE_90\",mirror:\"NONE\",mode:\"LOAD\",posX:0,posY:1,posZ:0,showboundingbox: 1b} replace");
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + strucblockx2 + " ~" + (floor3 + 1) + " ~" + (length - 1) + " redstone_block");
                        }
                        floor3 = 0;
                        strucblockx2 = strucblockx2 - structureSize3;
                    }

                //and finally wall 4

                    int structureSize4 = strucSpacez;
                    // Width input 10 gives 9/2 + 1 = 5, so this side's roof pieces go at x 6,
                    // opposite the x 2 row from side two.
                    int roofoffset2 = (width / 2) + 1;
                    int floor4 = 0;
                    int strucblockz2 = length;
                    // Walks the x = width side along z with the same stepping as side two, pairing
                    // each wall piece with a roof piece. Its story pieces sit one block inside at
                    // width - 1.
                    while (strucblockz2 >= structureSize4) {
                        int partx2 = structurePart.nextInt(libraryamnt) + 1;
                        int partzroof2 = structurePart.nextInt(rooflibraryamnt) + 1;
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + width + " ~-1 ~" + (strucblockz2 - structureSize4) + " structure_block[mode=load]{name:\"" + library + partx2 + "\",rotation:\"NONE\",mirror:\"NONE\",mode:\"LOAD\",posX:0,posY:1,posZ:0,showboundingbox: 1b} replace");
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at "+playername+" run setblock ~" + width + " ~-2 ~" + (strucblockz2 - structureSize4) + " redstone_block");
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at "+playername+" run setblock ~" + (roofoffset2 + 1) + " ~" + (height + 1) + " ~" + (strucblockz2 - structureSize4) + " structure_block[mode=load]{name:\"" + roofLibrary + partzroof2 + "\",rotation:\"CLOCKWISE_0\",mirror:\"NONE\",mode:\"LOAD\",posX:0,posY:0,posZ:0,showboundingbox: 1b} replace");
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at "+playername+" run setblock ~" + (roofoffset2 + 1) + " ~" + (height + 2) + " ~" + (strucblockz2 - structureSize4) + " redstone_block");
                        while ((height - strucSpacey - strucSpacey) > floor4) {
                            int storyPart = structurePart.nextInt(storyamnt) + 1;
                            floor4 += strucSpacey;
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + (width - 1) + " ~" + floor4 + " ~" + (strucblockz2 - structureSize4) + " structure_block[mode=load]{name:\"" + storyLibrary + storyPart + "\",rotation:\"NONE\",mirror:\"NONE\",mode:\"LOAD\",posX:0,posY:1,posZ:0,showboundingbox: 1b} replace");
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + (width - 1) + " ~" + (floor4 + 1) + " ~" + (strucblockz2 - structureSize4) + " redstone_block");
                        }
                        floor4 = 0;
                        strucblockz2 = strucblockz2 - structureSize4;
                    }
                } catch (IllegalArgumentException e) {
                    // Parse failures reach here before any command is sent, because all twelve
                    // arguments are parsed before the first dispatch.
                    player.sendMessage("ERROR: Only use whole numbers!");
                }

            } else {
                player.sendMessage("ERROR: Wrong Syntax for command use. Proper Usage /genbuilding [width x] [height y] [length z] [frequency of parts x] [frequency of parts y] [frequency of parts z] [part library] [# of wall parts] [roof part library] [# of roof parts] [2nd+ floor library] [# of story parts]");
            }
        }

        // Returning true even after an error keeps Bukkit from also printing the command's
        // registered usage, so only the messages above are shown.
        return true;
    }
}
