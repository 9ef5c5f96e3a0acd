package app.data.implementation

import model.Balance

/**
 * Builds a new Balance with the same fields, but owned always true.
 */
fun Balance.markOwned() = Balance(
  id = id,
  cost = cost,
  imageResId = imageResId,
  owned = true
)
