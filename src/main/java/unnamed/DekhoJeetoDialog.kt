package unnamed

import android.app.Activity
import android.content.Context
import android.widget.RelativeLayout
import android.widget.TextView
import com.bradavio.live.cleanarchitecture.common.model.DekhoJeetoDataModel

/**
 * The Dekho aur Jeeto (watch and collect) dialog, opened from the dashboard's tile with the
 * rewards of settings/DekhoAurJeeto. Its list and rewards come with its own issue.
 */
class DekhoJeetoDialog(
    private val context: Context,
    private val activity: Activity?,
    private val dekhoJeetoDataModel: DekhoJeetoDataModel,
    private val rlDekhoJeeto: RelativeLayout?
) {
    private var tvRewardPointsFromDashboard: TextView? = null

    /**
     * The dashboard's reward-points text, updated when a reward is collected.
     */
    fun setTvRewardPointsFromDashboard(tvRewardPoints: TextView?) {
        tvRewardPointsFromDashboard = tvRewardPoints
    }

    fun displayDialog() {
    }
}
