/*
 * A VisitKey subtype that adds no members; DefaultKeys.NOOP is read as one.
 */
package app.visit;

public final class NoopAction extends VisitKey {
}
