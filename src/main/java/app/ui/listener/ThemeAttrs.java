/*
 * Holds one shared static table of ten fixed int values.
 */
package app.ui.listener;

public final class ThemeAttrs {
    public static final int[] attrs = new int[]{2130903646, 2130903747, 2130903763, 2130903764, 2130903765, 2130903766, 2130903829, 2130903899, 2130903905, 2130903907};
}
