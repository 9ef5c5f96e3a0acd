package model

/** What every screen shares: the drawable of the wallpaper in use. */
data class SharedState(val backgroundRes: Int)
