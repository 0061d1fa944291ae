/*
 * Holds a loading flag, an optional CheckPhone result and an error message.
 */
package com.telraren.presentation.signin.states

import com.bradavio.live.cleanarchitecture.domain.model.CheckPhone

data class CheckPhoneState(
    val isLoading: Boolean = false,
    val checkPhone: CheckPhone? = null,
    val error: String = ""
)
