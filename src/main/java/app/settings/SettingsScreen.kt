package app.settings

import androidx.appcompat.app.AppCompatActivity

/**
 * Target of the "settings" item of FavBibleWord's options menu. The screen's content is not in the source, so
 * it is an empty screen.
 */
class SettingsScreen : AppCompatActivity()
