/*
 * Builds the shop's fixed wallpaper catalogue anew on each call. Prices are 0, 100, 250 and 500
 * stars, and only id 1 is owned, so inUseAtFirst returns that free wallpaper as the starting
 * background.
 */
package app.data.implementation

import com.beltetec.dlfo.R
import model.Balance

object Wallpapers {
  /** Every wallpaper of the shop, priced in stars; the free first one is owned and in use at first. */
  fun all(): List<Balance> = listOf(
    Balance(id = 1, cost = 0, imageResId = R.drawable.wallpaper01, owned = true),
    Balance(id = 2, cost = 100, imageResId = R.drawable.wallpaper02, owned = false),
    Balance(id = 3, cost = 250, imageResId = R.drawable.wallpaper03, owned = false),
    Balance(id = 4, cost = 500, imageResId = R.drawable.wallpaper04, owned = false)
  )

  /** The wallpaper in use before one is chosen. */
  fun inUseAtFirst(): Balance = all().first { it.owned }
}
