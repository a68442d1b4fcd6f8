/*
 * Declares no members; implementers get only what V4.h_2 requires.
 */
package ui.modifier;

import V4.h_2;

public interface ModifierMarker extends h_2 {
}
