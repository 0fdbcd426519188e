/*
 * Executors for server commands: each receives the command source, then the typed argument values in the
 * order the arguments were added (a left-out optional argument arrives as null, or zero/false for a primitive).
 */
package me.telnero.catoapi.command.builder;

import net.minecraft.commands.CommandSourceStack;

public class CommandExecutor {

    @FunctionalInterface
    public interface Executor0 {
        void execute(CommandSourceStack source) throws Exception;
    }

    @FunctionalInterface
    public interface Executor1<A1> {
        void execute(CommandSourceStack source, A1 arg1) throws Exception;
    }

    @FunctionalInterface
    public interface Executor2<A1, A2> {
        void execute(CommandSourceStack source, A1 arg1, A2 arg2) throws Exception;
    }

    @FunctionalInterface
    public interface Executor3<A1, A2, A3> {
        void execute(CommandSourceStack source, A1 arg1, A2 arg2, A3 arg3) throws Exception;
    }

    @FunctionalInterface
    public interface Executor4<A1, A2, A3, A4> {
        void execute(CommandSourceStack source, A1 arg1, A2 arg2, A3 arg3, A4 arg4) throws Exception;
    }

    @FunctionalInterface
    public interface Executor5<A1, A2, A3, A4, A5> {
        void execute(CommandSourceStack source, A1 arg1, A2 arg2, A3 arg3, A4 arg4, A5 arg5) throws Exception;
    }

    @FunctionalInterface
    public interface Executor6<A1, A2, A3, A4, A5, A6> {
        void execute(CommandSourceStack source, A1 arg1, A2 arg2, A3 arg3, A4 arg4, A5 arg5, A6 arg6) throws Exception;
    }

    @FunctionalInterface
    public interface Executor7<A1, A2, A3, A4, A5, A6, A7> {
        void execute(CommandSourceStack source, A1 arg1, A2 arg2, A3 arg3, A4 arg4, A5 arg5, A6 arg6, A7 arg7) throws Exception;
    }
}
