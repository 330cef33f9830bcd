package app.azan

import com.firebase.firebaseuserrefferals.models.RewardModel
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

/**
 * Listens to the user's node under AlQuranReferrals: each child there is one user who joined
 * through the referral, so the reward handed on counts the children, as the one-time read of the
 * same node does (TaskDispatcher kinds 19 and 16).
 */
class ReferralValueListener(private val onReward: (RewardModel) -> Unit) : ValueEventListener {

    override fun onDataChange(snapshot: DataSnapshot) {
        onReward(RewardModel(snapshot.childrenCount.toInt()))
    }

    override fun onCancelled(error: DatabaseError) {
    }
}
