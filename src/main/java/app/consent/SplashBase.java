package app.consent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An abstract base with no members, so subclasses inherit only AppCompatActivity behaviour.
 */
public abstract class SplashBase extends AppCompatActivity {
}
