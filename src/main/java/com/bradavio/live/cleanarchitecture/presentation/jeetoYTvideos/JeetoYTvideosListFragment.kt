/*
 * Reads the playlist each time the view is created and turns each Firestore map entry into a
 * JeetoYTplaylistDetailsModel that keeps its index. A private adapter shows the titles, and each
 * row hands its model back to openVideo.
 */
package com.bradavio.live.cleanarchitecture.presentation.jeetoYTvideos

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradavio.live.R
import com.google.firebase.firestore.FirebaseFirestore

/**
 * The Jeeto videos list, opened from the dashboard's videos tile. The playlist is the "videos"
 * list of settings/JeetoVideos (title, url, videoId per entry); a row opens its video's url.
 */
class JeetoYTvideosListFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_jeeto_yt_videos, container, false)
        val rvJeetoYTvideos = rootView.findViewById<RecyclerView>(R.id.rvJeetoYTvideos)
        rvJeetoYTvideos.layoutManager = LinearLayoutManager(context)
        // The list appears only when the read completes. A failed read, or a videos field that is
        // missing or not a list, gives an empty list.
        FirebaseFirestore.getInstance().collection("settings").document("JeetoVideos").get()
            .addOnCompleteListener { task ->
                val videos = if (task.isSuccessful) task.result?.get("videos") as? List<*> else null
                val playlist = ArrayList<JeetoYTplaylistDetailsModel>()
                // Each entry must be a map, or the cast throws. A missing title, url or videoId
                // becomes an empty string, and the entry's index becomes its position.
                videos?.forEachIndexed { position, entry ->
                    val video = entry as Map<*, *>
                    playlist.add(
                        JeetoYTplaylistDetailsModel(
                            video["title"]?.toString() ?: "",
                            video["url"]?.toString() ?: "",
                            video["videoId"]?.toString() ?: "",
                            position
                        )
                    )
                }
                // Set even when the playlist is empty, so the list always has an adapter after the
                // read.
                rvJeetoYTvideos.adapter = PlaylistAdapter(playlist)
            }
        return rootView
    }

    private fun openVideo(video: JeetoYTplaylistDetailsModel) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(video.url)))
    }

    private inner class PlaylistAdapter(private val playlist: List<JeetoYTplaylistDetailsModel>) :
        RecyclerView.Adapter<PlaylistAdapter.VideoViewHolder>() {

        /**
         * The item layout's root must itself be a TextView, because onCreateViewHolder casts the
         * inflated view to one.
         */
        inner class VideoViewHolder(val tvTitleJeetoVideo: TextView) :
            RecyclerView.ViewHolder(tvTitleJeetoVideo)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder =
            VideoViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_jeeto_yt_video, parent, false) as TextView
            )

        override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
            val video = playlist[position]
            holder.tvTitleJeetoVideo.text = video.title
            /**
             * The listener is replaced on each bind, so a recycled row opens the video it now
             * shows.
             */
            holder.tvTitleJeetoVideo.setOnClickListener { openVideo(video) }
        }

        override fun getItemCount(): Int = playlist.size
    }
}
