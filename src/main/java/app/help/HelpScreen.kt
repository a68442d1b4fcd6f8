package app.help

import androidx.appcompat.app.AppCompatActivity

/**
 * Target of the "help" item of the options menus of BibleWords and FavBibleWord. The screen's
 * content is not in the source, so it is an empty screen.
 */
class HelpScreen : AppCompatActivity()
