package app.menu

import androidx.appcompat.app.AppCompatActivity

/**
 * Target of the "menu" item of BibleWords's options menu. The screen's content is not in the source, so
 * it is an empty screen.
 */
class MenuScreen : AppCompatActivity()
