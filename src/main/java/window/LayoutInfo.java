package window;

/**
 * A window layout update, handed to a {@link windowlayout.LayoutListener}.
 */
public class LayoutInfo {
}
