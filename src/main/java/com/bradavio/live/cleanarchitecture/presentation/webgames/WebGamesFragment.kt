/*
 * Shows the active games for the stored account code and opens a chosen game in a WebViewFragment,
 * added to the parent fragment manager's back stack under GAME_TAG. gotoScreen locks the
 * activity's orientation before opening the game. gameClosedListener, registered for the life of
 * the view, watches the back stack and releases the lock once no GAME_TAG entry remains. The list,
 * progress bar and error text are all redrawn from each state the view model posts.
 */
package com.bradavio.live.cleanarchitecture.presentation.webgames

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradavio.live.R
import com.bradavio.live.cleanarchitecture.common.handler.ScreenRouteHandler
import com.bradavio.live.cleanarchitecture.common.model.WebGamesItems
import com.bradavio.live.cleanarchitecture.presentation.common.adapters.WebGameAdapter
import com.bradavio.live.fragments.WebViewFragment
import com.bradavio.live.utilities.CommonMethods

/**
 * The web games list, opened from the dashboard's games tile: the account's active games from
 * WebGamesViewModel in a WebGameAdapter. A row opens its game's url over the list, turned to the
 * game's orientation until the game is closed.
 */
class WebGamesFragment : Fragment(), ScreenRouteHandler<WebGamesItems> {

    /**
     * Example: opening a game pushes a WEB_GAME entry, and pressing back pops it. The scan then
     * finds none, and the orientation returns to unspecified. While any game entry remains, the
     * lock stays.
     */
    private val gameClosedListener = FragmentManager.OnBackStackChangedListener {
        val fragmentManager = parentFragmentManager
        val open = (0 until fragmentManager.backStackEntryCount)
            .any { fragmentManager.getBackStackEntryAt(it).name == GAME_TAG }
        if (!open) activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_web_games, container, false)
        val rvWebGames = rootView.findViewById<RecyclerView>(R.id.rvWebGames)
        val pbWebGames = rootView.findViewById<ProgressBar>(R.id.pbWebGames)
        val tvErrorWebGames = rootView.findViewById<TextView>(R.id.tvErrorWebGames)
        rvWebGames.layoutManager = LinearLayoutManager(context)

        // Scoped to the activity, so its state outlives this fragment's view and is shared with
        // other fragments of that activity that ask for it.
        val viewModel = ViewModelProvider(requireActivity())[WebGamesViewModel::class.java]
        viewModel.webGamesItemStateLiveData.observe(viewLifecycleOwner) { state ->
            pbWebGames.visibility = if (state.isLoading) View.VISIBLE else View.GONE
            tvErrorWebGames.text = state.error
            // An empty error hides the text; any other value shows it.
            tvErrorWebGames.visibility = if (state.error.isEmpty()) View.GONE else View.VISIBLE
            // A new adapter is made for each state, and a null list shows as empty.
            rvWebGames.adapter = WebGameAdapter(context, state.webGamesItems ?: emptyList(), this)
        }
        // A fresh request goes out each time the view is created.
        viewModel.get_active_external_games(CommonMethods.getUserAccountCode(requireContext()))
        // Paired with the removal in onDestroyView, so each view registers exactly one listener.
        parentFragmentManager.addOnBackStackChangedListener(gameClosedListener)
        return rootView
    }

    override fun onDestroyView() {
        parentFragmentManager.removeOnBackStackChangedListener(gameClosedListener)
        super.onDestroyView()
    }

    override fun gotoScreen(data: WebGamesItems) {
        // Any orientation value other than "landscape", including null, gives portrait.
        requireActivity().requestedOrientation =
            if (data.orientation == "landscape") ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        val webViewFragment = WebViewFragment()
        val bundle = Bundle()
        bundle.putString("url", data.url)
        bundle.putString("textHeader", data.name)
        webViewFragment.arguments = bundle
        // add, rather than replace, keeps the list underneath the game; the back-stack name is
        // what gameClosedListener looks for.
        parentFragmentManager.beginTransaction()
            .addToBackStack(GAME_TAG)
            .add(R.id.container_dashboard_new, webViewFragment)
            .commit()
    }

    companion object {
        private const val GAME_TAG = "WEB_GAME"
    }
}
