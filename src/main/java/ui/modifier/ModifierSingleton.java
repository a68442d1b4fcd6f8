/*
 * Shared single instance implementing i_2, with no state or methods of its own.
 */
package ui.modifier;

import V4.i_2;

public final class ModifierSingleton implements i_2 {

    public static final ModifierSingleton INSTANCE = new ModifierSingleton();
}
