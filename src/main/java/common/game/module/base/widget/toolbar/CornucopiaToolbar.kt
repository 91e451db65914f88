package common.game.module.base.widget.toolbar

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.vellafen.wifispeed.R

/** Puts the cornucopia toolbar into a page's toolbar container. */
class CornucopiaToolbar {
    /**
     * This is null until attach.
     */
    var view: CornucopiaToolbarView? = null
        private set

    fun attach(context: Context, container: FrameLayout) {
        // Each attach adds a new view to the container and keeps only the latest one here.
        view = CornucopiaToolbarView(context).also { container.addView(it) }
    }
}

/** The balance, with the way to the cornucopia and to the withdrawal. */
class CornucopiaToolbarView(context: Context) : LinearLayout(context) {
    init {
        // The layout is inflated into this LinearLayout, so its views are children found by id
        // below.
        inflate(context, R.layout.game_view_cornucopia_toolbar, this)
    }

    fun setMoney(money: String) {
        findViewById<TextView>(R.id.cornucopia_money_tv).text = money
    }

    fun setGo2CornucopiaClickListener(listener: OnClickListener) {
        findViewById<View>(R.id.cornucopia_go_btn).setOnClickListener(listener)
    }

    fun setWithdrawClickListener(listener: OnClickListener) {
        findViewById<View>(R.id.cornucopia_withdraw_btn).setOnClickListener(listener)
    }

    /** Where flying coins land. */
    fun getTargetView(): View? = findViewById(R.id.cornucopia_coin_iv)
}
