/*
 * Fills a RecyclerView with web game entries. Each row inflates web_games_slider_items, shows the
 * item's name and content, and loads its thumbnail through Picasso. A tap on the row's root layout
 * passes that row's WebGamesItems to the ScreenRouteHandler, which decides what happens next.
 */
package com.bradavio.live.cleanarchitecture.presentation.common.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.bradavio.live.R
import com.bradavio.live.cleanarchitecture.common.handler.ScreenRouteHandler
import com.bradavio.live.cleanarchitecture.common.model.WebGamesItems

class WebGameAdapter(private val context: Context?, private  var mWebGamesItems: List<WebGamesItems>, private val screenRouteHandler: ScreenRouteHandler<WebGamesItems>):
    RecyclerView.Adapter<WebGameAdapter.WebGameViewHolder>() {

    override fun getItemCount(): Int {
        // Row count follows the list size, so an empty list shows no rows.
        return mWebGamesItems.size
    }

    /**
     * Looks each child view up once per inflated row, so binding reuses the references.
     */
    inner class WebGameViewHolder(val itemView: View) : RecyclerView.ViewHolder(itemView) {
       val rootWebGames: RelativeLayout = itemView.findViewById(R.id.rootWebGames)
        val ivMainWebGamesItems: ImageView = itemView.findViewById(R.id.ivMainWebGamesItems)
        val ivTitleWebItem: TextView = itemView.findViewById(R.id.ivTitleWebItem)
        val ivDescWebItem: TextView = itemView.findViewById(R.id.ivDescWebItem)
    }

    override fun onBindViewHolder(viewHolder: WebGameViewHolder, position: Int) {

        // RecyclerView passes positions from 0 to size-1, so indexing the list directly stays in
        // range.
        val items: WebGamesItems = mWebGamesItems[position]
        viewHolder.ivTitleWebItem.text = items.name
        viewHolder.ivDescWebItem.text = items.content

        // The placeholder shows until the image arrives, and fit() scales the image to the
        // ImageView's measured size.
        Picasso.get().load(items.thumbnail).placeholder(R.drawable.placeholder_img).fit().into(viewHolder.ivMainWebGamesItems, object : Callback {
            override fun onSuccess() {
            }

            override fun onError(e: Exception) {

            }
        })


        // The listener is set again on every bind, so a recycled row routes the item it now shows.
        viewHolder.rootWebGames.setOnClickListener {
            screenRouteHandler.gotoScreen(items)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WebGameAdapter.WebGameViewHolder {
        // Passing parent with attachToRoot false gives the view layout params while leaving
        // RecyclerView to attach it.
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.web_games_slider_items, parent, false)

        return WebGameViewHolder(view)
    }



}
