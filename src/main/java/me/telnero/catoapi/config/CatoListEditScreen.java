/*
 * Edits a list-valued config entry on its own screen, working on a copy of the list and handing a
 * fresh copy to the save callback only when Done is pressed. rebuildWidgets builds the header and
 * footer buttons plus a value widget and delete button for each element, and every add or delete
 * rebuilds from scratch. Scrolling only moves the existing widgets through updateWidgetPositions.
 * Each frame, renderRows draws the rows inside a scissor, then the row widgets are hidden so the
 * base screen draws only the fixed buttons, then their positions and visibility are restored for
 * input.
 */
package me.telnero.catoapi.config;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import me.telnero.catoapi.gui.CatoGui;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;

public class CatoListEditScreen extends Screen {
	/**
	 * Pixel sizes of the header band, footer band and each row; one row plus its gap is a 30 px
	 * step.
	 */
	private static final int HEADER_H = 32;
	private static final int FOOTER_H = 42;
	private static final int ROW_H = 26;
	private static final int ROW_GAP = 4;

	private final CatoConfigScreen parentScreen;
	private final Consumer<Object> onSave;
	/**
	 * Working copy that every edit writes into; Cancel drops it and the list passed in is not
	 * modified here.
	 */
	private final List<Object> listCopy = new ArrayList<>();
	/**
	 * Decides which widget each row gets and what Add Item creates; it is Object.class when the
	 * field type has no type argument.
	 */
	private final Type elementType;
	/**
	 * Pixels the rows are shifted up, kept within 0..maxScroll.
	 */
	private int scrollOffset = 0;
	private int maxScroll = 0;
	/**
	 * Read in pairs by position: entry 2i is row i's value widget and 2i+1 its delete button.
	 */
	private final List<AbstractWidget> rowWidgets = new ArrayList<>();

	public CatoListEditScreen(CatoConfigScreen parentScreen, String fieldKey, Type genericType, Object initialValue,
			Consumer<Object> onSave) {
		super(Component.translatable(fieldKey));
		this.parentScreen = parentScreen;
		this.onSave = onSave;
		// Elements are copied one by one, so a null or non-list initial value opens an empty
		// editor.
		if (initialValue instanceof List<?> list) {
			this.listCopy.addAll(list);
		}
		Type elem = Object.class;
		if (genericType instanceof ParameterizedType pType) {
			Type[] args = pType.getActualTypeArguments();
			if (args.length > 0) {
				elem = args[0];
			}
		}
		this.elementType = elem;
	}

	@Override
	protected void init() {
		rebuildWidgets();
	}

	/**
	 * Rebuild all widgets for the current list state.
	 * Call this whenever listCopy structure changes (add/remove).
	 */
	public void rebuildWidgets() {
		// Removes every widget, including the footer and header buttons, so all of them are added
		// again below.
		this.clearWidgets();
		this.rowWidgets.clear();

		// Done / Cancel buttons (Footer)
		addRenderableWidget(Button
				.builder(Component.translatable("catoapi.screen.config.button.done")
						.withStyle(Style.EMPTY.withColor(TextColor.fromRgb(0xFF2CB67D))), btn -> {
							// A new list is handed over so edits made later on this copy cannot
							// reach the saved value.
							onSave.accept(new ArrayList<>(listCopy));
							onClose();
						})
				.bounds(width - 172, height - 30, 78, 20).build());

		addRenderableWidget(Button
				.builder(Component.translatable("catoapi.screen.config.button.cancel")
						.withStyle(Style.EMPTY.withColor(TextColor.fromRgb(0xFFEF4565))), btn -> onClose())
				.bounds(width - 88, height - 30, 78, 20).build());

		// Add Item button (Header)
		addRenderableWidget(Button
				.builder(Component.translatable("catoapi.screen.config.button.add_item")
						.withStyle(Style.EMPTY.withColor(TextColor.fromRgb(0xFF9CA3AF))), btn -> {
							int counter = 1;
							Object newItem;
							// Tries suffixes 1, 2, 3… until the value is not already present; an
							// Integer list holding 0 and 1 gets 2 on the third try. After 99 tries
							// the last value is added even if it repeats, as happens with float or
							// double elements, which are always 0.
							do {
								newItem = createDefaultValue(elementType, counter);
								counter++;
							} while (listCopy.contains(newItem) && counter < 100);
							if (newItem == null) return;
							listCopy.add(newItem);
							rebuildWidgets();
						})
				.bounds(12, 6, 110, 20).build());

		// Row widgets (Content)
		int contentX = 16;
		int contentW = width - 32;
		int areaBottom = height - FOOTER_H;
		int totalH = listCopy.size() * (ROW_H + ROW_GAP) + 4;
		// Example: height 240 leaves a 166 px content area; 10 rows need 10*30+4 = 304 px, so
		// maxScroll is 138.
		maxScroll = Math.max(0, totalH - (areaBottom - HEADER_H));

		for (int i = 0; i < listCopy.size(); i++) {
			int index = i;
			// Row 0 sits 4 px below the header, and midY centres a 20 px widget in the 26 px row.
			int y = HEADER_H + 4 + i * (ROW_H + ROW_GAP) - scrollOffset;
			int midY = y + (ROW_H - 20) / 2;
			// A row counts as visible if any part of it lies between the header and footer. Hidden
			// widgets are also made inactive so they ignore clicks.
			boolean visible = y + ROW_H > HEADER_H && y < areaBottom;

			int widgetW = contentW - 70;
			int widgetX = contentX + 35;

			AbstractWidget valWidget = CatoWidgetHelper.createWidget(
					elementType,
					listCopy.get(i),
					newVal -> listCopy.set(index, newVal),
					widgetX, midY, widgetW,
					font);

			if (valWidget != null) {
				valWidget.visible = visible;
				valWidget.active = visible;
				rowWidgets.add(valWidget);
				addRenderableWidget(valWidget);
			}

			Button delBtn = Button
					.builder(Component.literal("✕")
							.withStyle(Style.EMPTY.withColor(TextColor.fromRgb(0xFFEF4565))), btn -> {
								// The captured index can be stale once the list changes, hence the
								// bounds check; the rebuild that follows renumbers every row.
								if (index >= 0 && index < listCopy.size()) {
									listCopy.remove(index);
									rebuildWidgets();
								}
							})
					.bounds(contentX + contentW - 24, midY, 20, 20).build();
			delBtn.visible = visible;
			delBtn.active = visible;
			rowWidgets.add(delBtn);
			addRenderableWidget(delBtn);
		}
	}

	private void updateWidgetPositions() {
		int contentX = 16;
		int contentW = width - 32;
		int areaBottom = height - FOOTER_H;
		int totalH = listCopy.size() * (ROW_H + ROW_GAP) + 4;
		maxScroll = Math.max(0, totalH - (areaBottom - HEADER_H));
		// Clamped because a deletion or resize can shrink maxScroll below the current offset.
		scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll));

		int widgetW = contentW - 70;
		int widgetX = contentX + 35;
		int delX = contentX + contentW - 24;

		for (int i = 0; i < listCopy.size(); i++) {
			int y = HEADER_H + 4 + i * (ROW_H + ROW_GAP) - scrollOffset;
			int midY = y + (ROW_H - 20) / 2;
			boolean visible = y + ROW_H > HEADER_H && y < areaBottom;

			// Uses the pair layout of rowWidgets to find this row's two widgets.
			int idx = i * 2;
			if (idx < rowWidgets.size()) {
				AbstractWidget w1 = rowWidgets.get(idx);
				w1.setX(widgetX);
				w1.setY(midY);
				w1.setWidth(widgetW);
				w1.visible = visible;
				w1.active = visible;
			}
			if (idx + 1 < rowWidgets.size()) {
				AbstractWidget w2 = rowWidgets.get(idx + 1);
				w2.setX(delX);
				w2.setY(midY);
				w2.setWidth(20);
				w2.visible = visible;
				w2.active = visible;
			}
		}
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor g, int mx, int my, float delta) {
		// Background
		g.fill(0, 0, width, height, 0xCC121215);

		// Header strip
		g.fill(0, 0, width, HEADER_H, 0xEE0E0E10);

		// Footer strip
		g.fill(0, height - FOOTER_H, width, height, 0xEE0E0E10);

		// Rows are drawn before the dividers so the one-pixel lines stay on top of any row edge at
		// the clip boundary.
		renderRows(g, mx, my, delta);

		// Header divider
		g.fill(0, HEADER_H, width, HEADER_H + 1, 0xFF27272A);
		g.fill(0, height - FOOTER_H, width, height - FOOTER_H + 1, 0xFF27272A);

		// Title
		int maxTitleW = width - 200;
		// Centres the title but never starts it left of x=120. For example, width 400 and a 300 px
		// title give a 200 px limit, which centres at 100 and is pushed to 120.
		int titleX = Math.max(120, (width - Math.min(font.width(title), maxTitleW)) / 2);
		CatoGui.drawScrollingText(g, font, title, titleX, (HEADER_H - font.lineHeight) / 2, maxTitleW, 0xFFE2E8F0);

		// Scrollbar
		int areaHeight = height - FOOTER_H - HEADER_H;
		CatoGui.drawScrollbar(g, width - 6, HEADER_H + 4, 4, areaHeight - 8, scrollOffset, maxScroll, 0x33FFFFFF,
				0xFF9CA3AF);

		// First hide all list widgets so that super.extractRenderState doesn't draw
		// them at their stale positions
		for (AbstractWidget w : rowWidgets) {
			w.visible = false;
		}
		super.extractRenderState(g, mx, my, delta);
		// Restores the row widgets' visibility and positions right after drawing, so clicks and
		// hovers between frames still reach on-screen rows.
		updateWidgetPositions();
	}

	private int lastHoveredIndex = -1;

	private void renderRows(GuiGraphicsExtractor g, int mx, int my, float delta) {
		int contentX = 16;
		int contentW = width - 32;
		int areaBottom = height - FOOTER_H;

		// Clips rows and their widgets to the band between header and footer, so partly scrolled
		// rows are cut off.
		g.enableScissor(0, HEADER_H, width, areaBottom);

		int currentHovered = -1;
		for (int i = 0; i < listCopy.size(); i++) {
			int y = HEADER_H + 4 + i * (ROW_H + ROW_GAP) - scrollOffset;
			if (y + ROW_H < HEADER_H || y > areaBottom)
				continue;

			boolean hover = mx >= contentX && mx < contentX + contentW && my >= y && my < y + ROW_H;
			if (hover) {
				currentHovered = i;
				// The hover sound plays once when the pointer enters a different row. Leaving all
				// rows resets the index to -1, so re-entering the same row plays it again.
				if (i != lastHoveredIndex) {
					CatoConfigScreen.playHoverSound();
				}
			}

			g.fill(contentX, y, contentX + contentW, y + ROW_H, hover ? 0xFF27272A : 0x18FFFFFF);
			g.fill(contentX, y, contentX + 3, y + ROW_H, 0xFF9CA3AF);

			CatoGui.drawText(g, font, "[" + i + "]", contentX + 8, y + (ROW_H - font.lineHeight) / 2, 0xFF7A88A8);

			int idx = i * 2;
			if (idx < rowWidgets.size()) {
				AbstractWidget w1 = rowWidgets.get(idx);
				if (w1.visible) {
					w1.extractRenderState(g, mx, my, delta);
				}
			}
			if (idx + 1 < rowWidgets.size()) {
				AbstractWidget w2 = rowWidgets.get(idx + 1);
				if (w2.visible) {
					w2.extractRenderState(g, mx, my, delta);
				}
			}
		}
		lastHoveredIndex = currentHovered;
		g.disableScissor();
	}

	@Override
	public boolean mouseScrolled(double mx, double my, double sx, double sy) {
		// Each wheel notch moves 14 px, and a positive sy scrolls toward the top. From offset 20,
		// sy=1 gives 6 and sy=-1 gives 34, capped at maxScroll.
		scrollOffset = (int) Math.max(0D, Math.min(scrollOffset - sy * 14, (double) maxScroll));
		updateWidgetPositions();
		return true;
	}

	private boolean isDraggingScroll = false;

	@Override
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		// Positions are refreshed first so that widget bounds match the current scroll before the
		// click is dispatched.
		updateWidgetPositions();
		double mx = event.x();
		double my = event.y();
		// The rightmost 12 px of the content band act as the scrollbar grab zone, and only when
		// there is something to scroll. Returning true keeps that click from reaching the widgets
		// underneath.
		if (maxScroll > 0 && mx >= width - 12 && my >= HEADER_H && my <= height - FOOTER_H) {
			isDraggingScroll = true;
			updateScrollFromMouse(my);
			return true;
		}
		return super.mouseClicked(event, doubleClick);
	}

	@Override
	public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) {
		if (isDraggingScroll) {
			updateScrollFromMouse(event.y());
			return true;
		}
		return super.mouseDragged(event, dx, dy);
	}

	@Override
	public boolean mouseReleased(MouseButtonEvent event) {
		if (isDraggingScroll) {
			isDraggingScroll = false;
			return true;
		}
		return super.mouseReleased(event);
	}

	private void updateScrollFromMouse(double my) {
		int areaHeight = height - FOOTER_H - HEADER_H - 8;
		int totalHeight = areaHeight + maxScroll;
		// Places the thumb centre under the cursor. Example: height 240 gives areaHeight 158 and
		// maxScroll 138, so the thumb is 84 px. A pointer at y=115 gives relY 37 and progress
		// 37/74 = 0.5, so the offset is 69.
		int thumbH = Math.max(16, (int) ((float) areaHeight / totalHeight * areaHeight));
		double relY = my - (HEADER_H + 4) - thumbH / 2D;
		float progress = (float) (relY / (areaHeight - thumbH));
		scrollOffset = (int) Math.max(0f, Math.min(progress * maxScroll, (float) maxScroll));
		updateWidgetPositions();
	}

	@Override
	public void onClose() {
		assert minecraft != null;
		// Done, Cancel and any other close all return to the parent config screen.
		minecraft.setScreenAndShow(parentScreen);
	}

	@Override
	public boolean isPauseScreen() {
		// Keeps the game running while this screen is open.
		return false;
	}

	/**
	 * Create a default value for a new list item based on its element type.
	 * The suffix lets the caller try different values to avoid duplicates.
	 */
	private static Object createDefaultValue(Type type, int suffix) {
		Class<?> raw = CatoWidgetHelper.getRawClass(type);

		// Strings use the translated default label, with " n" appended from suffix 2 onward, such
		// as the label followed by " 3".
		if (raw == String.class)
			return suffix <= 1 ? Component.translatable("catoapi.screen.config.default_item").getString()
					: Component.translatable("catoapi.screen.config.default_item").getString() + " " + suffix;
		if (raw == int.class || raw == Integer.class)
			return suffix - 1;
		if (raw == long.class || raw == Long.class)
			return (long) (suffix - 1);
		if (raw == float.class || raw == Float.class)
			return 0.0f;
		if (raw == double.class || raw == Double.class)
			return 0.0;
		if (raw == boolean.class || raw == Boolean.class)
			return suffix % 2 != 0;
		// Record components are filled recursively with the same suffix through the first declared
		// constructor. A record that cannot be built gives null, and Add Item then adds nothing.
		if (raw.isRecord()) {
			try {
				var constructors = raw.getDeclaredConstructors();
				if (constructors.length > 0) {
					var ctor = constructors[0];
					ctor.setAccessible(true);
					Object[] args = new Object[ctor.getParameterCount()];
					Class<?>[] pTypes = ctor.getParameterTypes();
					for (int i = 0; i < pTypes.length; i++) {
						args[i] = createDefaultValue(pTypes[i], suffix);
					}
					return ctor.newInstance(args);
				}
			} catch (Exception ignored) {
				return null;
			}
		}
		// The fallback for all other element types, including Object.
		return "Item " + suffix;
	}
}
