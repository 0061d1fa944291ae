/*
 * Immutable UI state with a loading flag, an optional VzCheckFuid result and an error string.
 */
package com.bradavio.live.cleanarchitecture.presentation.mainactivity.states

import com.bradavio.live.cleanarchitecture.domain.model.VzCheckFuid

data class VzCheckFuidState(

    val isLoading:Boolean=false,
    val vzCheckFuid: VzCheckFuid?=null,
    val error:String=""
)
