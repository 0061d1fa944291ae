/*
 * Immutable snapshot of the loading flag, the optional DekhoJeetoDataModel and the error text; the
 * defaults mean not loading and no model.
 */
package com.bradavio.live.cleanarchitecture.presentation.common.states

import com.bradavio.live.cleanarchitecture.common.model.DekhoJeetoDataModel

data class DekhoJeetoDataState(
    val isLoading: Boolean = false,
    val dekhoJeetoDataModel : DekhoJeetoDataModel? = null,
    val error: String = ""
)
