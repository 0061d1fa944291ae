/*
 * Immutable UI state holding a loading flag, an optional GetTokenAccCodePhn result and an error
 * message.
 */
package com.bradavio.live.cleanarchitecture.presentation.mainactivity.states

import com.bradavio.live.cleanarchitecture.domain.model.GetTokenAccCodePhn

data class GetTokenAccPhnState(

    val isLoading:Boolean=false,
    val getTokenAccCodePhn: GetTokenAccCodePhn?=null,
    val error:String=""
)
