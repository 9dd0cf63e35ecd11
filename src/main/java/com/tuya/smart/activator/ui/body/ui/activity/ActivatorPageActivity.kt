/*
 * Each subclass supplies only prompt(). onCreate first restores the category and gateway id into
 * ActivatorContext from the saved state, then registers with ActivatorUiBody. It then shows, as
 * the page's whole content, the prompt built from ActivatorContext and the link_mode extra.
 * onSaveInstanceState writes the two values back, skipping any that are null, and onDestroy
 * unregisters the page.
 */
package com.tuya.smart.activator.ui.body.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.tuya.smart.activator.guide.api.bean.CategoryLevelThirdBean
import com.tuya.smart.activator.ui.body.api.ActivatorUiBody
import com.tuya.smart.activator.ui.body.util.KeepInstanceState
import com.tuya.smart.activator.ui.kit.constant.ActivatorContext

/**
 * A pairing page of this module: it tells what to do for the chosen category (ActivatorContext) and link
 * mode, keeps that context across a re-creation with KeepInstanceState, and closes with the module.
 */
abstract class ActivatorPageActivity : Activity() {

    protected abstract fun prompt(target: CategoryLevelThirdBean?, linkMode: Int, gwId: String?): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored first so that prompt, built a few lines below, reads the saved category and
        // gateway; a null result leaves ActivatorContext as it was.
        KeepInstanceState.restoreInstanceState<CategoryLevelThirdBean>(savedInstanceState, KEY_TARGET)
            ?.let { ActivatorContext.setTargetActivatorCategory(it) }
        KeepInstanceState.restoreInstanceState<String>(savedInstanceState, KEY_GATEWAY)
            ?.let { ActivatorContext.setCurrentGatewayId(it) }
        ActivatorUiBody.register(this)
        // -1 stands for no link mode passed; WifiChooseActivity passes -1 itself and does not
        // print it.
        val linkMode = intent.getIntExtra(EXTRA_LINK_MODE, -1)
        setContentView(TextView(this).apply {
            text = prompt(ActivatorContext.getTargetActivatorCategory(), linkMode, ActivatorContext.getCurrentGatewayId())
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        ActivatorContext.getTargetActivatorCategory()?.let { KeepInstanceState.saveInstanceState(outState, KEY_TARGET, it) }
        ActivatorContext.getCurrentGatewayId()?.let { KeepInstanceState.saveInstanceState(outState, KEY_GATEWAY, it) }
    }

    override fun onDestroy() {
        ActivatorUiBody.unregister(this)
        super.onDestroy()
    }

    companion object {
        const val EXTRA_LINK_MODE = "link_mode"
        private const val KEY_TARGET = "activator_target"
        private const val KEY_GATEWAY = "activator_gateway"

        internal fun start(context: Context, page: Class<out Activity>, linkMode: Int) {
            val intent = Intent(context, page).putExtra(EXTRA_LINK_MODE, linkMode)
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is
            // not an activity, so only such callers get the flag.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
