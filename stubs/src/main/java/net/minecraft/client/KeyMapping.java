/*
 * Stand-in for Minecraft's KeyMapping (the game cannot be had here): a named key in a category that
 * counts its presses; the game clicks the mappings registered in its options bound to a pressed key.
 */
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public class KeyMapping {
    private final String name;
    private final InputConstants.Key key;
    private final Category category;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, Category category) {
        this.name = name;
        this.key = type.getOrCreate(keyCode);
        this.category = category;
    }

    /** A press of the key: each registered mapping bound to it counts one click. */
    public static void click(InputConstants.Key key) {
        for (KeyMapping mapping : Minecraft.getInstance().options.keyMappings) {
            if (mapping.key.equals(key)) mapping.clickCount++;
        }
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public record Category(Identifier id) {
        private static final List<Category> CATEGORIES = new ArrayList<>();

        public static Category register(Identifier id) {
            for (Category category : CATEGORIES) {
                if (category.id.equals(id)) throw new IllegalArgumentException("Category '" + id + "' is already registered.");
            }
            Category category = new Category(id);
            CATEGORIES.add(category);
            return category;
        }
    }
}
