/*
 * Hosts the app's two main screens, a home fragment and a "mine" fragment, and switches between
 * them from the bottom navigation bar by hiding one and showing the other. On start it checks the
 * server for a newer app version, prompts when Bluetooth is off, and registers a receiver for
 * Bluetooth adapter and connection events, which onDestroy unregisters. When it is relaunched with
 * a tokenError flag it disconnects the BLE device, stops MyService, clears stored preferences and
 * moves to LoginActivity. initialize must build the fragments array before any tab selection,
 * because switchFragment indexes into it.
 */
package com.norrodex.shineway

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.norrodex.common.api.ApiClient
import com.norrodex.common.api.CommonApplication
import com.norrodex.common.base.BaseAppNoBackBindingActivity
import com.norrodex.common.utils.SpUtil
import com.norrodex.common.utils.toStr
import com.norrodex.shineway.api.FlyInterface
import com.norrodex.shineway.api.MyApplication
import com.norrodex.shineway.databinding.ActivityMainBinding
import com.norrodex.shineway.receiver.BluetoothMonitorReceiver
import com.norrodex.shineway.router.RouteUtil
import com.norrodex.shineway.service.MyService
import com.norrodex.shineway.util.AppConstant
import com.norrodex.shineway.util.MyDialog
import com.blankj.utilcode.util.PermissionUtils
import com.clj.fastble.BleManager
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import kotlinx.coroutines.launch

class MainActivity : BaseAppNoBackBindingActivity<ActivityMainBinding>() {
    /**
     * Assigned in initReceiver at the end of initialize and unregistered in onDestroy, so both
     * calls pair with this one instance.
     */
    lateinit var bleListenerReceiver: BluetoothMonitorReceiver
    /**
     * Index 0 is the home fragment and index 1 is the mine fragment; lastShowFragment and
     * switchFragment use the same indices.
     */
    lateinit var fragments: Array<Fragment>
    /**
     * Starts at 0 because initialize adds only fragments[0] to the container.
     */
    private var lastShowFragment = 0
    override fun getLayoutId() = R.layout.activity_main

    override fun initialize(savedInstanceState: Bundle?) {
        upData()
        // Only opens the Bluetooth prompt screen on top; setup below still runs whether or not
        // Bluetooth gets enabled.
        if (!(BleManager.getInstance().isBlueEnable)) {
            startActivity(Intent(this, BluetoothNotyActivity::class.java))
        }
        fragments = arrayOf(
            ARouter.getInstance().build(RouteUtil.HOMEFRAGMENT).navigation() as Fragment,
            ARouter.getInstance().build(RouteUtil.MINEFRAGMENT).navigation() as Fragment

        )
        // Only the home fragment is added now; the mine fragment is added the first time its tab
        // is chosen.
        supportFragmentManager.beginTransaction().add(R.id.fragment, fragments[0])
            .commitAllowingStateLoss()

        val menu = binding.navView.menu

        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)

            // Returning true consumes each long press on a tab item, so long presses have no
            // further effect.
            findViewById<BottomNavigationItemView>(menuItem.itemId).setOnLongClickListener { true }
        }

        // Choosing the tab that is already shown does nothing. Returning true lets the bar mark
        // the item as selected.
        binding.navView.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_home -> {
                    if (lastShowFragment != 0) {
                        switchFragment(0)
                        lastShowFragment = 0
                    }

                }

                R.id.navigation_mine -> {
                    if (lastShowFragment != 1) {
                        switchFragment(1)
                        lastShowFragment = 1
                    }

                }
            }
            true
        }
        initReceiver()
    }

    private fun initReceiver() {
        bleListenerReceiver = BluetoothMonitorReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
        registerReceiver(bleListenerReceiver, intentFilter)
    }

    private fun startServiceScanBle() {
        var permissions: Array<String>
        permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN
            )
        } else {
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
        PermissionUtils.permission(
            *permissions
        )
            .rationale { _, _ ->
                againApply()
            }
            .callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                if (!AppConstant.isServiceRunning("com.norrodex.shineway.service.MyService")) {
                    AppConstant.startServiceScan()
                }

            }

            override fun onDenied() {
                againApply()
            }
        }).request()
    }

    /**
     * Uses the nearby-devices message on Android 12 (S) and later and the location message on
     * older versions. The dialog's action opens this app's page in system settings.
     */
    fun againApply() {
        val content =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                R.string.nearbyPer
            } else {
                R.string.locationPer
            }.toStr()
        MyDialog.init(this).createDialog(content) {
            PermissionUtils.launchAppDetailsSettings()
        }
    }

    /**
     * Hides the fragment at the old lastShowFragment, so callers update that field only after this
     * call. Example: going from 0 to 1 the first time hides home, adds mine and shows it; later
     * switches only hide and show.
     */
    private fun switchFragment(position: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.hide(fragments[lastShowFragment])
        if (!fragments[position].isAdded) {
            transaction.add(R.id.fragment, fragments[position])
        }
        transaction.show(fragments[position]).commitAllowingStateLoss()
    }

    /**
     * The body neither calls super nor writes anything, so no state is put into outState.
     */
    override fun onSaveInstanceState(outState: Bundle) {

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The extra defaults to 0 when absent, so only intents carrying tokenError = 1 start the
        // logout.
        if (intent.getIntExtra("tokenError", 0) == 1) {
            val blueDevice = MyApplication.bleDevice

            // Tears down in order: disconnect the current device if one is set, stop the service,
            // drop the known device list and clear all stored preferences.
            blueDevice?.let { BleManager.getInstance().disconnect(it.bleDevice) }
            stopService(Intent(CommonApplication.context, MyService::class.java))
            MyApplication.bleDevices.clear()

            SpUtil.getInstance().removeAll()
            // Reuses the incoming intent, extras included, and only retargets it to LoginActivity
            // before finishing this screen.
            intent.setClass(this, LoginActivity::class.java)
            startActivity(intent)
            this.finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(bleListenerReceiver)
    }

    /**
     * Runs in lifecycleScope, so the request is cancelled if the activity is destroyed. An update
     * is forwarded only when the local VERSION_CODE is lower than the server's newversion, for
     * example 12 against 13. A failure shows its message, or "error" if that is null, and an
     * exception shows its message.
     */
    fun upData() {
        lifecycleScope.launch {
            ApiClient.instance.requestSafely(FlyInterface::class.java) { getVersion() }.doSuccess { version ->
                if (BuildConfig.VERSION_CODE < version!!.newversion.toInt()) {

                    RouteUtil.forwardUpdated(
                        version.downloadurl,
                        version.content,
                        version.enforce,
                    )

                }

            }
                .doFailure { _, s ->
                    showToast(s ?: "error")
                }
                .doError { _, e ->
                    showToast(e.message)

                }
                .proceed()


        }
    }
}
