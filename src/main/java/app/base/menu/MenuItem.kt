package app.base.menu

/** One entry of a popup menu. */
data class MenuItem(val id: Int, val title: String)
