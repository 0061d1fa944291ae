package com.bradavio.live.cleanarchitecture.presentation.webgames

import androidx.fragment.app.Fragment

/**
 * The web games list, opened from the dashboard's games tile. Its list (WebGamesViewModel,
 * WebGameAdapter) comes with its own issue.
 */
class WebGamesFragment : Fragment()
