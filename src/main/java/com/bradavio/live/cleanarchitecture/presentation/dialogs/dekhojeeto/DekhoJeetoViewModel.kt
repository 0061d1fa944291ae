/*
 * Declares a ViewModel that Hilt can provide; its injected constructor takes no dependencies and
 * it holds no state.
 */
package com.bradavio.live.cleanarchitecture.presentation.dialogs.dekhojeeto

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DekhoJeetoViewModel @Inject constructor(
): ViewModel()
