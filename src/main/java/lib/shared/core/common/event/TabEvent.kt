package lib.shared.core.common.event

/** An event of the wallpaper page's tabs, handed to its view model. */
class TabEvent
