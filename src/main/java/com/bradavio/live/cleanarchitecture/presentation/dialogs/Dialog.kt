/*
 * Declares an empty class with no members, constructor parameters or behaviour.
 */
package com.bradavio.live.cleanarchitecture.presentation.dialogs

class Dialog
