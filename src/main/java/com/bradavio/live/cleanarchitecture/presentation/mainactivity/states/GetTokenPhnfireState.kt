/*
 * Immutable UI state pairing a loading flag with an optional GetTokenPhnFire result and an error
 * string.
 */
package com.bradavio.live.cleanarchitecture.presentation.mainactivity.states

import com.bradavio.live.cleanarchitecture.domain.model.GetTokenPhnFire

data class GetTokenPhnfireState(

    val isLoading:Boolean=false,
    val getTokenPhnFire: GetTokenPhnFire?=null,
    val error:String=""
)
