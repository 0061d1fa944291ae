/*
 * Generic single-method contract that receives a value of type T.
 */
package com.bradavio.live.cleanarchitecture.common.handler

interface ScreenRouteHandler<T> {
    fun gotoScreen(data: T)
}
