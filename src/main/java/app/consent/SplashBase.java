package app.consent;

import d.n_2;

/**
 * An abstract base with no members, so subclasses inherit only n_2 behaviour.
 */
public abstract class SplashBase extends n_2 {
}
