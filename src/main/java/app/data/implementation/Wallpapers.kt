package app.data.implementation

import com.beltetec.dlfo.R
import model.Balance

object Wallpapers {
  /** Every wallpaper of the shop, priced in stars; the free first one is owned and in use at first. */
  fun all(): List<Balance> = listOf(
    Balance(id = 1, name = 0, url = R.drawable.wallpaper01, selected = true),
    Balance(id = 2, name = 100, url = R.drawable.wallpaper02, selected = false),
    Balance(id = 3, name = 250, url = R.drawable.wallpaper03, selected = false),
    Balance(id = 4, name = 500, url = R.drawable.wallpaper04, selected = false)
  )
}
