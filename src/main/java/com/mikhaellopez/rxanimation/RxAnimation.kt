package com.mikhaellopez.rxanimation

import android.view.View
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

object RxAnimation {

    //region RxAnimation utility functions

    /**
     * From a [View] get an Observable<View>
     */
    fun from(view: View): Observable<View> = Observable.just(view)

    /**
     * Apply animation [Completable] one by one (the first one, then the second one, etc).
     * Will wait the end of the animation to apply the animation completable.
     * @param completables A group of individual animation [Completable].
     * @return The animations in a [Completable].
     */
    fun sequentially(vararg completables: Completable): Completable {
        // first() throws NoSuchElementException when no completables are passed.
        return completables.first().let {
            if (completables.size > 1) {
                // Recurses on a copy minus the head, so each one starts after the previous
                // completes.
                it.andThen(sequentially(*completables.toMutableList().apply { removeAt(0) }.toTypedArray()))
            } else it
        }
    }

    /**
     * Apply multiple animation [Completable] together.
     * @param completables A group of individual animation [Completable].
     * @return The animations in a [Completable].
     */
    fun together(vararg completables: Completable): Completable {
        // All start at once; completes when every one completes, or immediately if none.
        return Completable.mergeArray(*completables)
    }
    //endregion
}
