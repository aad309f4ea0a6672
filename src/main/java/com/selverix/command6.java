/*
 * Builds a house around the player from a twelve-argument command by sending a long series of
 * vanilla setblock and fill commands through the console. Each command is wrapped in "execute at
 * <player name>", so every ~ offset is relative to that player's position. It first scatters
 * randomly numbered floor decor parts. It then lays a floor, clears the interior and raises four
 * iron walls, stacks a stepped two-sided roof, and finally walks the four walls placing randomly
 * chosen wall, roof and upper-story parts. Later fills overwrite earlier ones where they overlap,
 * so the order of the steps decides which block ends up in each cell.
 */
package com.selverix;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class command6 implements CommandExecutor {
    /**
     * Every path returns true, so Bukkit never prints the command's own usage text. A sender that
     * is not a Player gets no reply and nothing is built.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            String playername = player.getName();
            // Exactly twelve arguments are required; any other count only sends the usage message.
            if (args.length == 12) {
                try {
                    // One Random instance serves every part pick below, so each pick advances the
                    // same sequence.
                    Random structurePart = new Random();
                    // Integer.parseInt throws NumberFormatException, a subclass of
                    // IllegalArgumentException, so a non-integer in any numeric slot lands in the
                    // catch at the bottom before anything is built.
                    int width = Integer.parseInt(args[0]);
                    int height = Integer.parseInt(args[1]);
                    int length = Integer.parseInt(args[2]);
                    int strucSpacex = Integer.parseInt(args[3]);
                    int strucSpacey = Integer.parseInt(args[4]);
                    int strucSpacez = Integer.parseInt(args[5]);
                    // The three library arguments pass through test.escapeForNbt before they are
                    // spliced into the quoted name field of the structure block NBT.
                    String library = test.escapeForNbt(args[6]);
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

                    //create floor
                    width -= 1;
                    length -= 1;
                    int decorx = width;
                    int decorz = length;
                    // The decor grid starts x and z at the far wall and steps each down by 8 until
                    // it passes -36. For example, width 19 gives decorx 19, 11, 3, -5, -13, -21
                    // and -29, which become setblock x offsets 34, 26, 18, 10, 2, -6 and -14.
                    while(decorx > -36) {
                        while(decorz > -36) {
                            // nextInt(100) returns 0 to 99, so the loaded name runs from decor1 to
                            // decor100.
                            int decorpart = structurePart.nextInt(100) + 1;
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + (decorx + 15) + " ~-2 ~" + (decorz + 18) + " structure_block[mode=load]{name:\"decor" + decorpart + "\",rotation:\"COUNTERCLOCKWISE_90\",mirror:\"NONE\",mode:\"LOAD\",showboundingbox: 1b} replace");
                            // The redstone block sits directly above the structure block and
                            // powers it, which makes a load-mode structure block load its named
                            // structure. The same pairing is used for every part below.
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + (decorx + 15) + " ~-1 ~" + (decorz + 18) + " redstone_block replace");
                            decorz -= 8;
                        }
                        // decorz must be reset for each column; otherwise only the first x column
                        // would receive decor.
                        decorz = length;
                        decorx -= 8;
                    }
                    // The diamond floor covers only the interior, x 1 to width-1 by z 1 to
                    // length-1, one block below the player. The air fill then clears the same
                    // footprint from the player's level up to height-1.
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run fill ~1 ~-1 ~1 ~" + (width - 1) + " ~-1 ~" + (length - 1) + " minecraft:diamond_block");
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run fill ~1 ~ ~1 ~" + (width - 1) + " ~" + (height - 1) + " ~" + (length - 1) + " minecraft:air");
                    // The gold block overwrites the floor corner at (1,-1,1), so it has to come
                    // after the diamond fill.
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~1 ~-1 ~1 minecraft:gold_block");
                    // The four iron fills draw the walls. The z=0 and x=0 planes run from y 0, and
                    // the z=length and x=width planes from y -1, each reaching up to height.
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run fill ~ ~ ~ ~" + width + " ~" + height + " ~ minecraft:iron_block");
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run fill ~ ~ ~ ~ ~" + height + " ~" + length + " minecraft:iron_block");
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run fill ~ ~-1 ~" + length + " ~" + width + " ~" + height + " ~" + length + " minecraft:iron_block");
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run fill ~" + width + " ~-1 ~ ~" + width + " ~" + height + " ~" + length + " minecraft:iron_block");
                    // The message reports the decremented width and length, so an input width of
                    // 20 is shown as 19.
                    player.sendMessage(playername + " created a structure: x: " + width + " | y: " + height + " | z: " + length + " | x spacing: " + strucSpacex + " | y spacing: " + strucSpacey + " | z spacing: " + strucSpacez + " | wall library: " + library + " " + libraryamnt + " | roof library: " + roofLibrary + " " + rooflibraryamnt + " | 2nd+ floor library: " + storyLibrary + " " + storyamnt);

                    //create roof
                    int roofx = width + 1;
                    int roofy = height;
                    int roofx2 = -1;
                    int zextend = length + 1;
                    int rooftilt = 1;
                    int roofcount = 0;
                    // The loop runs while roofx is above width/2 - 1. For width 19 the bound is 8,
                    // so roofx goes from 20 down to 9 over 12 passes, and roofx2 goes from -1 up
                    // to 10.
                    while(roofx > (width/2 - 1)) {
                        // Stone fills each column from height to roofy across z 0 to length.
                        // Coarse dirt on this side and plain dirt on the other then cap roofy-1 to
                        // roofy over z -1 to length+1, one block beyond each wall.
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run fill ~" + roofx + " ~" + height + " ~" + " ~" + roofx + " ~" + (roofy) + " ~" + length + " minecraft:stone");
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run fill ~" + roofx + " ~" + (roofy) + " ~-1" + " ~" + roofx + " ~" + (roofy - 1) + " ~" + zextend + " minecraft:coarse_dirt");

                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run fill ~" + roofx2 + " ~" + height + " ~" + " ~" + roofx2 + " ~" + (roofy) + " ~" + length + " minecraft:stone");
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run fill ~" + roofx2 + " ~" + (roofy) + " ~-1" + " ~" + roofx2 + " ~" + (roofy - 1) + " ~" + zextend + " minecraft:dirt");

                        //bedrock
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run fill ~" + roofx + " ~" + height + " ~" + " ~" + roofx + " ~" + (roofy + (rooftilt - 1)) + " ~" + length + " minecraft:bedrock");
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run fill ~" + roofx2 + " ~" + height + " ~" + " ~" + roofx2 + " ~" + (roofy + (rooftilt - 1)) + " ~" + length + " minecraft:bedrock");

                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run fill ~" + roofx + " ~" + (roofy) + " ~-1" + " ~" + roofx + " ~" + (roofy + (rooftilt - 1)) + " ~" + zextend + " minecraft:calcite");
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run fill ~" + roofx2 + " ~" + (roofy) + " ~-1" + " ~" + roofx2 + " ~" + (roofy + (rooftilt - 1)) + " ~" + zextend + " minecraft:calcite");
                        // The counters advance only after drawing, so each pass draws with the
                        // rooftilt left by the previous pass.
                        roofx -= 1;
                        roofy += 1;
                        roofcount += 1;
                        roofx2 += 1;
                        // The nested checks add cumulatively. Once roofcount passes 2, rooftilt
                        // grows by 1 each pass; past 6 by 2, past 11 by 3, past 15 by 4 and past
                        // 20 by 5. Traced: passes 1 to 3 draw with 1, passes 4 to 7 with 2, 3, 4
                        // and 5, and pass 8 with 7.
                        if(roofcount > 2) {
                            rooftilt += 1;
                            if(roofcount > 6) {
                                rooftilt += 1;
                                if(roofcount > 11) {
                                    rooftilt += 1;
                                    if(roofcount > 15) {
                                        rooftilt += 1;
                                        if(roofcount > 20) {
                                            rooftilt += 1;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    //Cuboid 1
                    int structureSize = strucSpacex;
                    int part;
                    int floor = 0;
                    // Wall parts along z=0 start strucblockx at width and drop it by the x spacing
                    // while it is at least that spacing, placing each part at strucblockx minus
                    // the spacing. Width 19 with spacing 5 gives parts at x 14, 9 and 4.
                    for(int strucblockx = width; strucblockx >= structureSize; strucblockx -= structureSize) {
                            // nextInt(libraryamnt)+1 picks 1 to libraryamnt, and that number is
                            // appended to the library name; a library "lib" with 3 parts loads
                            // lib1, lib2 or lib3. A count of 0 or less makes nextInt throw
                            // IllegalArgumentException, which the same catch handles.
                            part = structurePart.nextInt(libraryamnt) + 1;
                            // posY:3 shifts the loaded structure three blocks up from the block at
                            // y -3, so the part starts at the player's level. Its redstone block
                            // goes below, at y -4.
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + (strucblockx - structureSize) + " ~-3 ~ structure_block[mode=load]{name:\"" + library + part + "\",rotation:\"COUNTERCLOCKWISE_90\",mirror:\"NONE\",mode:\"LOAD\",posX:0,posY:3,posZ:0,showboundingbox: 1b} replace");
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + (strucblockx - structureSize) + " ~-4 ~ redstone_block");
                        // Upper stories climb floor by strucSpacey while height minus two spacings
                        // is still above it. Height 12 with spacing 4 gives one story at y 4, and
                        // height 20 gives stories at 4, 8 and 12.
                        while((height - strucSpacey) - strucSpacey > floor) {
                            int partx = structurePart.nextInt(storyamnt) + 1;
                            floor += strucSpacey;
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + (strucblockx - structureSize) + " ~" + floor + " ~1" + " structure_block[mode=load]{name:\"" + storyLibrary + partx + "\",rotation:\"COUNTERCLOCKWISE_90\",mirror:\"NONE\",mode:\"LOAD\",posX:0,posY:1,posZ:0,showboundingbox: 1b} replace");
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + (strucblockx - structureSize) + " ~" + (floor + 1) + " ~1" + " redstone_block");
                        }
                        // floor must return to 0 so that the next wall position stacks its stories
                        // from the ground again.
                        floor = 0;
                    }

                    //cuboid 2
                    int structureSize2 = strucSpacez;
                    floor = 0;
                    // Roof parts for the x=0 side go at x roofoffset-1, which is width/2 - 2 with
                    // integer division; width 19 gives x 7.
                    int roofoffset = (width / 2) - 1;
                    // This uses the same stepping as the first wall, but along z on the x=0 wall,
                    // with a wall part and a roof part at each step. partzroof draws from
                    // rooflibraryamnt, so that count must also be positive.
                    for(int strucblockz = length; strucblockz >= structureSize2; strucblockz -= structureSize2) {
                        int partz = structurePart.nextInt(libraryamnt) + 1;
                        int partzroof = structurePart.nextInt(rooflibraryamnt) + 1;
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~ " + "~-1 ~" + (strucblockz - structureSize2) + " structure_block[mode=load]{name:\"" + library + partz + "\",rotation:\"CLOCKWISE_180\",mirror:\"LEFT_RIGHT\",mode:\"LOAD\",posX:0,posY:1,posZ:0,showboundingbox: 1b} replace");
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~ " + "~-2 ~" + (strucblockz - structureSize2) + " redstone_block");

                        // The roof part sits at height+1, with its redstone block directly above
                        // at height+2.
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + (roofoffset - 1) + " ~" + (height + 1) + " ~" + (strucblockz - structureSize2) + " structure_block[mode=load]{name:\"" + roofLibrary + partzroof + "\",rotation:\"CLOCKWISE_180\",mirror:\"LEFT_RIGHT\",mode:\"LOAD\",posX:0,posY:0,posZ:0,showboundingbox: 1b} replace");
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + (roofoffset - 1) + " ~" + (height + 2) + " ~" + (strucblockz - structureSize2) + " redstone_block");
                        while((height - strucSpacey) - strucSpacey > floor) {
                            int partx = structurePart.nextInt(storyamnt) + 1;
                            floor += strucSpacey;
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~1 ~" + floor + " ~" + strucblockz + " structure_block[mode=load]{name:\"" + storyLibrary + partx + "\",rotation:\"CLOCKWISE_180\",mirror:\"NONE\",mode:\"LOAD\",posX:0,posY:1,posZ:0,showboundingbox: 1b} replace");
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~1 ~" + (floor + 1) + " ~" + strucblockz + " redstone_block");
                        }
                        floor = 0;
                    }

                    //cuboid 3
                    int structureSize3 = strucSpacex;
                    floor = 0;
                    // The third wall runs along z=length with the same x stepping as the first.
                    // Wall parts are placed at strucblockx minus the spacing, and story parts at
                    // strucblockx and z length-1.
                    for(int strucblockx = width; strucblockx >= structureSize3; strucblockx -= structureSize3) {
                        int partx = structurePart.nextInt(libraryamnt) + 1;
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + (strucblockx - structureSize3) + " ~-1 ~" + length + " structure_block[mode=load]{name:\"" + library + partx + "\",rotation:\"CLOCKWISE_90\",mirror:\"LEFT_RIGHT\",mode:\"LOAD\",posX:0,posY:1,posZ:0,showboundingbox: 1b} replace");
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + (strucblockx - structureSize3) + " ~-2 ~" + length + " redstone_block");
                        while((height - strucSpacey) - strucSpacey > floor) {
                            int party = structurePart.nextInt(storyamnt) + 1;
                            floor += strucSpacey;
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + (strucblockx) + " ~" + floor + " ~" + (length - 1) + " structure_block[mode=load]{name:\"" + storyLibrary + party + "\",rotation:\"CLOCKWISE_90\",mirror:\"NONE\",mode:\"LOAD\",posX:0,posY:1,posZ:0,showboundingbox: 1b} replace");
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + (strucblockx) + " ~" + (floor + 1) + " ~" + (length - 1) + " redstone_block");
                        }
                        floor = 0;
                    }

                    //cuboid 4
                    int structureSize4 = strucSpacez;
                    floor = 0;
                    // roofoffset2 + 1 comes to width/2 + 2, which mirrors the other roof row;
                    // width 19 gives x 11.
                    int roofoffset2 = (width / 2) + 1;
                    for(int strucblockz = length; strucblockz >= structureSize4; strucblockz -= structureSize4) {
                        int partz = structurePart.nextInt(libraryamnt) + 1;
                        int partzroof = structurePart.nextInt(rooflibraryamnt) + 1;
                        // Parts on the x=width wall load with no rotation and no mirror, unlike
                        // the other three walls.
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + width + " ~-1 ~" + (strucblockz - structureSize4) + " structure_block[mode=load]{name:\"" + library + partz + "\",rotation:\"NONE\",mirror:\"NONE\",mode:\"LOAD\",posX:0,posY:1,posZ:0,showboundingbox: 1b} replace");
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + width + " ~-2 ~" + (strucblockz - structureSize4) + " redstone_block");

                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + (roofoffset2 + 1) + " ~" + (height + 1) + " ~" + (strucblockz - structureSize4) + " structure_block[mode=load]{name:\"" + roofLibrary + partzroof + "\",rotation:\"CLOCKWISE_0\",mirror:\"NONE\",mode:\"LOAD\",posX:0,posY:0,posZ:0,showboundingbox: 1b} replace");
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + (roofoffset2 + 1) + " ~" + (height + 2) + " ~" + (strucblockz - structureSize4) + " redstone_block");
                        while((height - strucSpacey) - strucSpacey > floor) {
                            int partx = structurePart.nextInt(storyamnt) + 1;
                            floor += strucSpacey;
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + (width - 1) + " ~" + floor + " ~" + (strucblockz - structureSize4) + " structure_block[mode=load]{name:\"" + storyLibrary + partx + "\",rotation:\"NONE\",mirror:\"NONE\",mode:\"LOAD\",posX:0,posY:1,posZ:0,showboundingbox: 1b} replace");
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "execute at " + playername + " run setblock ~" + (width - 1) + " ~" + (floor + 1) + " ~" + (strucblockz - structureSize4) + " redstone_block");
                        }
                        floor = 0;
                    }
                }
                catch (IllegalArgumentException e) {
                    // This catch is reached for non-integer numbers and for non-positive part
                    // counts. Commands dispatched before the failure have already run, so a
                    // partial build can remain.
                    player.sendMessage("ERROR: Only use whole numbers!");
                }
            }
            else {
                // This is the only feedback for a wrong argument count.
                player.sendMessage("ERROR: Wrong Syntax for command use. Proper Usage /genhouse [width x] [height y] [length z] [frequency of parts x] [frequency of parts y] [frequency of parts z] [part library] [# of wall parts] [roof part library] [# of roof parts] [2nd+ floor library] [# of story parts]");
            }
        }
        return true;
    }
}
