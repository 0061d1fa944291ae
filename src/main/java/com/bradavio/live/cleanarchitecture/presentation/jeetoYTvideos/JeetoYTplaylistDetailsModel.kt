/*
 * Mutable data class holding a title, url, videoId and position together.
 */
package com.bradavio.live.cleanarchitecture.presentation.jeetoYTvideos

data class JeetoYTplaylistDetailsModel(

    var title  : String,
    var url  : String,
    var videoId  : String,
    var position : Int

)
