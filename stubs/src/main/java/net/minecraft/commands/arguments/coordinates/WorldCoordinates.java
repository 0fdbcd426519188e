/*
 * Stand-in for Minecraft's WorldCoordinates (the game cannot be had here): three coordinates, each
 * a number or '~' with an optional offset from the source's position.
 */
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec3;

public class WorldCoordinates implements Coordinates {
    private static final SimpleCommandExceptionType ERROR_NOT_COMPLETE = new SimpleCommandExceptionType(Component.literal("Incomplete (expected 3 coordinates)"));

    private final double[] values;
    private final boolean[] relative;

    private WorldCoordinates(double[] values, boolean[] relative) {
        this.values = values;
        this.relative = relative;
    }

    @Override
    public Vec3 getPosition(CommandSourceStack source) {
        Vec3 origin = source.getPosition();
        return new Vec3(relative[0] ? origin.x + values[0] : values[0],
                relative[1] ? origin.y + values[1] : values[1],
                relative[2] ? origin.z + values[2] : values[2]);
    }

    @Override
    public BlockPos getBlockPos(CommandSourceStack source) {
        Vec3 position = getPosition(source);
        return BlockPos.containing(position.x, position.y, position.z);
    }

    public static WorldCoordinates parseInt(StringReader reader) throws CommandSyntaxException {
        return parse(reader, true, false);
    }

    /** centerCorrect puts a whole x or z number at the middle of its block, as the game does. */
    public static WorldCoordinates parseDouble(StringReader reader, boolean centerCorrect) throws CommandSyntaxException {
        return parse(reader, false, centerCorrect);
    }

    private static WorldCoordinates parse(StringReader reader, boolean integers, boolean centerCorrect) throws CommandSyntaxException {
        int start = reader.getCursor();
        double[] values = new double[3];
        boolean[] relative = new boolean[3];
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                if (!reader.canRead() || reader.peek() != ' ') {
                    reader.setCursor(start);
                    throw ERROR_NOT_COMPLETE.createWithContext(reader);
                }
                reader.skip();
            }
            if (!reader.canRead()) {
                reader.setCursor(start);
                throw ERROR_NOT_COMPLETE.createWithContext(reader);
            }
            // A '^' reaches readInt or readDouble below and fails as a malformed number, whereas
            // the game reports that world and local coordinates cannot be mixed.
            if (reader.peek() == '~') {
                reader.skip();
                relative[i] = true;
                values[i] = reader.canRead() && reader.peek() != ' ' ? reader.readDouble() : 0;
            } else if (integers) {
                values[i] = reader.readInt();
            } else {
                int numberStart = reader.getCursor();
                values[i] = reader.readDouble();
                boolean whole = !reader.getString().substring(numberStart, reader.getCursor()).contains(".");
                if (centerCorrect && i != 1 && whole) values[i] += 0.5;
            }
        }
        return new WorldCoordinates(values, relative);
    }
}
