/*
 * Drives CatoForm screens with simulated clicks, key presses and typed characters, then reads the
 * outcome from the screen or from onSubmit's values. Widgets are looked up by their index in the
 * screen's children. That index follows the order the elements were added, with Cancel and then
 * Submit after them when action buttons are shown. reset sets a plain parent screen before each
 * test so each test can check the form returns to it.
 */
package me.telnero.catoapi.gui.form;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** A form opened on the stand-in client, used through clicks and typing as a player would. */
class CatoFormScreenTest {

    enum Mode { EASY, NORMAL, HARD }

    static final Minecraft MC = Minecraft.getInstance();
    static final Screen PARENT = new Screen(Component.literal("parent")) { };

    @BeforeEach
    void reset() {
        MC.setScreen(PARENT);
    }

    /**
     * The index follows element order; the cast assumes that child is a widget.
     */
    private static AbstractWidget widget(int i) {
        return (AbstractWidget) MC.screen.children().get(i);
    }

    private static void click(AbstractWidget w) {
        // Left button (0), two pixels inside the widget's top-left corner.
        MC.screen.mouseClicked(new MouseButtonEvent(w.getX() + 2, w.getY() + 2, 0), false);
    }

    /** Clicks at the end of the box, erases what it holds and types the text. */
    private static void retype(EditBox box, String text) {
        // Clicking near the right edge puts the cursor after the text, so one Backspace per
        // character empties the box before typing.
        MC.screen.mouseClicked(new MouseButtonEvent(box.getX() + box.getWidth() - 2, box.getY() + 2, 0), false);
        for (int i = box.getValue().length(); i > 0; i--) MC.screen.keyPressed(new KeyEvent(259, 0, 0)); // Backspace
        text.chars().forEach(c -> MC.screen.charTyped(new CharacterEvent(c, 0)));
    }

    @Test
    void typedAndClickedValuesReachOnSubmitAndTheFormGoesBack() {
        AtomicReference<CatoFormValues> submitted = new AtomicReference<>();
        List<String> changes = new ArrayList<>();
        CatoForm.create(Component.literal("Profile"))
                .addText("name", Component.literal("Name"), "", changes::add).placeholder(Component.literal("Your name"))
                .addNumber("age", Component.literal("Age"), 10, null).min(0).max(100)
                .addToggle("pvp", Component.literal("PvP"), false, null)
                .addOptions("mode", Component.literal("Mode"), Mode.class, Mode.EASY, null)
                .addButton(Component.literal("Fill"), ctx -> ctx.setText("name", ctx.getString("name") + "!"))
                .onSubmit(submitted::set)
                .open(PARENT);

        assertTrue(MC.screen instanceof CatoFormScreen);
        // Each typed character fires the text listener once, which yields the four entries checked
        // below.
        retype((EditBox) widget(0), "Alex");
        // 150 is above max 100, so the number is held at 100.
        retype((EditBox) widget(1), "150");
        // These clicks turn pvp on, move mode from EASY to NORMAL, and press Fill, which appends
        // "!" to the name through the context.
        click(widget(2));
        click(widget(3));
        click(widget(4));
        assertEquals("Alex!", ((EditBox) widget(0)).getValue());
        assertEquals(List.of("A", "Al", "Ale", "Alex"), changes); // the context's set is not the user's change
        assertEquals("Submit", widget(6).getMessage().getString());
        // Submitting hands the values to onSubmit and returns to PARENT.
        click(widget(6));

        assertSame(PARENT, MC.screen);
        CatoFormValues values = submitted.get();
        assertEquals("Alex!", values.getString("name"));
        // The typed 150 was held at the max of 100.
        assertEquals(100.0, values.getDouble("age"));
        assertTrue(values.getBoolean("pvp"));
        assertEquals(Mode.NORMAL, values.getEnum("mode", Mode.class));
    }

    @Test
    void cancelDiscardsTheEntriesRunsOnCancelAndGoesBackWithoutSubmitting() {
        List<String> ran = new ArrayList<>();
        // The overloads with String labels add the text and toggle elements without change
        // listeners.
        CatoForm form = CatoForm.create(Component.literal("F")).addText("t", "x", "Steve").addToggle("on", "y", false)
                .onSubmit(v -> ran.add("submit")).onCancel(() -> ran.add("cancel"));
        form.open(PARENT);
        retype((EditBox) widget(0), "typed then cancelled");
        click(widget(1));
        assertEquals("Cancel", widget(2).getMessage().getString());
        click(widget(2));
        assertSame(PARENT, MC.screen);
        assertEquals(List.of("cancel"), ran);

        // Reopening the same CatoForm starts again from the declared defaults, so the entries
        // typed before the cancel are gone.
        form.open(PARENT);
        CatoFormScreen reopened = (CatoFormScreen) MC.screen;
        assertEquals("Steve", ((EditBox) widget(0)).getValue());
        assertFalse(reopened.getBoolean("on"));
    }

    @Test
    void numbersAreKeptWithinMinAndMaxAndTheBoxShowsTheKeptValue() {
        CatoForm.create(Component.literal("F")).addNumber("n", Component.literal("N"), 5, null).min(2).max(8)
                .addText("t", Component.literal("T"), "", null).open(PARENT);
        CatoFormScreen form = (CatoFormScreen) MC.screen;
        EditBox box = (EditBox) widget(0);
        // -3 is below min 2, so the stored value is 2 while the box still shows what was typed.
        retype(box, "-3");
        assertEquals(2.0, form.getDouble("n"));
        retype(box, "-3x"); // not a number: the last number stays
        assertEquals("-3x", box.getValue());
        assertEquals(2.0, form.getDouble("n"));
        // When focus moves to the text box, the number box is rewritten with the kept value, shown
        // without a fraction.
        click(widget(1)); // leaving the box
        assertEquals("2", box.getValue());
        // setNumber is clamped too: 9.5 is above max 8, so 8 is kept and shown.
        form.setNumber("n", 9.5);
        assertEquals("8", box.getValue());
    }

    @Test
    void sameRowElementsShareTheRowAndSplitItsWidth() {
        // Row width works out as 190 for the 210 panel; c takes its fixed 50, two 4-pixel gaps
        // take 8, and a and b split the other 132 as 66 each.
        CatoForm.create(Component.literal("F")).size(210, 200)
                .addButton("a", () -> { })
                .addButton("b", () -> { }).sameRow()
                .addButton("c", () -> { }).sameRow().width(50)
                .addButton("d", () -> { })
                .showActionButtons(false).open(PARENT);
        AbstractWidget a = widget(0), b = widget(1), c = widget(2), d = widget(3);
        assertEquals(a.getY(), b.getY());
        assertEquals(a.getY(), c.getY());
        assertEquals(a.getWidth(), b.getWidth());
        assertEquals(50, c.getWidth());
        assertEquals(190, a.getWidth() + b.getWidth() + c.getWidth() + 2 * 4); // the panel less its padding
        assertEquals(b.getX() + b.getWidth() + 4, c.getX());
        assertEquals(a.getX(), d.getX());
        assertTrue(d.getY() >= a.getY() + a.getHeight());
        // With showActionButtons(false) only the four buttons are children; there is no Cancel or
        // Submit.
        assertEquals(4, MC.screen.children().size());
    }

    @Test
    void optionsCycleAndWrapAround() {
        List<String> changes = new ArrayList<>();
        CatoForm.create(Component.literal("F"))
                .addOptions("o", Component.literal("O"), List.of("x", "y", "z"), "y", changes::add).open(PARENT);
        CatoFormScreen form = (CatoFormScreen) MC.screen;
        // Each click moves one option on, from y to z and then from z back to x, and the change
        // listener gets each new value.
        click(widget(0));
        click(widget(0));
        assertEquals(List.of("z", "x"), changes);
        // The button label reads "label: value".
        assertEquals("O: x", widget(0).getMessage().getString());
        form.setOption("o", "nope"); // not an option: selection stays
        assertEquals("x", form.getString("o"));
    }
}
