package com.bradavio.live.cleanarchitecture.presentation.jeetoYTvideos

import androidx.fragment.app.Fragment

/**
 * The Jeeto videos list, opened from the dashboard's videos tile. Its list comes with its own
 * issue.
 */
class JeetoYTvideosListFragment : Fragment()
