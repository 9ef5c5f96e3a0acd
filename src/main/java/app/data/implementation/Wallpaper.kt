package app.data.implementation

import model.Balance

/**
 * Builds a new Balance with the same fields, but selected always true.
 */
fun Balance.markSelected() = Balance(
  id = id,
  name = name,
  url = url,
  selected = true
)
