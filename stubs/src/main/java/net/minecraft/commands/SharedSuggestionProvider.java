/* Stand-in for Minecraft's SharedSuggestionProvider (the game cannot be had here): offers the values that match what was typed. */
package net.minecraft.commands;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public interface SharedSuggestionProvider {

    static CompletableFuture<Suggestions> suggest(Iterable<String> values, SuggestionsBuilder builder) {
        String remaining = builder.getRemaining().toLowerCase(Locale.ROOT);
        for (String value : values) {
            if (matchesSubStr(remaining, value.toLowerCase(Locale.ROOT))) builder.suggest(value);
        }
        return builder.buildFuture();
    }

    /** True when the typed text starts the value, or starts a part of it after an underscore. */
    static boolean matchesSubStr(String input, String value) {
        int i = 0;
        while (!value.startsWith(input, i)) {
            i = value.indexOf('_', i);
            if (i < 0) return false;
            i++;
        }
        return true;
    }
}
