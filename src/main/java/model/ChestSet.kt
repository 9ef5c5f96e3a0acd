/*
 * Pairs a player drawable with a fruit drawable; id always returns fruitRes.
 */
package model

/**
 * The player's picture and the fruit it catches. A caught fruit matches when its drawable equals id.
 */
data class ChestSet(val playerRes: Int, val fruitRes: Int) {
  val id: Int
    get() = fruitRes
}
