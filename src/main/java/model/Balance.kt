package model

/**
 * A wallpaper of the shop: url is its drawable, name its price in stars, and selected whether it
 * is owned.
 */
data class Balance(
  val id: Int,
  val name: Int,
  val url: Int,
  val selected: Boolean
)
