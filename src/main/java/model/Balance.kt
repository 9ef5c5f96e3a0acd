package model

/**
 * A wallpaper of the shop: its price in stars, its drawable, and whether it is owned.
 */
data class Balance(
  val id: Int,
  val cost: Int,
  val imageResId: Int,
  val owned: Boolean
)
