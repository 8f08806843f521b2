/*
 * Binds each BluetoothDevices row in the equipment list and routes its two buttons by the row's
 * select flag. For a selected device, the scan button goes through a camera permission request
 * and, once granted, forwards to the scan route. For an unselected device, it shows a
 * not-connected toast. The connect button is passed to the host through ClickListener only for
 * unselected devices. setClickListener must be called before binding any rows that can be tapped.
 */
package com.norrodex.shineway.adapter

import android.Manifest
import android.content.Context
import android.view.View
import com.norrodex.common.adapter.BaseBindingRecyclerAdapter
import com.norrodex.common.utils.toStr
import com.norrodex.shineway.R
import com.norrodex.shineway.databinding.LayoutEquipmentBinding
import com.norrodex.shineway.router.RouteUtil
import com.norrodex.shineway.util.MyDialog
import com.norrodex.shineway.vo.BluetoothDevices
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils

class EquipmentAdapter(val  mContext: Context) : BaseBindingRecyclerAdapter<LayoutEquipmentBinding, BluetoothDevices>() {
    /**
     * If a connect tap reaches this before setClickListener has run, the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mListener: ClickListener
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.layout_equipment
    }

    override fun onBindItem(binding: LayoutEquipmentBinding, item: BluetoothDevices, position: Int) {
        binding.equipment = item
        // Global debouncing covers both views together, so a quick second tap on either button
        // right after the first is ignored.
        ClickUtils.applyGlobalDebouncing(arrayOf<View>(binding.scan, binding.isConnect)){
            when(it.id){
                R.id.scan ->{
                    if (item.select){
                        // Each scan tap starts a new request. Both the rationale step and a denial
                        // show the same dialog, whose action opens the app's system settings page.
                        PermissionUtils.permission(Manifest.permission.CAMERA)
                            .rationale { activity, shouldRequest ->
                                MyDialog.init(mContext)
                                    .createDialog(R.string.openCameraPerm.toStr()) {
                                        PermissionUtils.launchAppDetailsSettings()
                                    }
                            }
                            .callback(object :PermissionUtils.SimpleCallback{
                                override fun onGranted() {
                                    RouteUtil.forwardSCAN()
                                }
                                override fun onDenied() {
                                    MyDialog.init(mContext)
                                        .createDialog(R.string.openCameraPerm.toStr()) {
                                            PermissionUtils.launchAppDetailsSettings()
                                        }
                                }
                            })
                            .request()

                    }else{
                        ToastUtils.showShort(R.string.notConnected.toStr())
                    }
                }

                R.id.isConnect ->{
                    // Tapping connect on a device whose select flag is already true does nothing.
                    if (!item.select)
                        mListener.click(item)
                }
            }

        }
    }

    fun setClickListener(listener: ClickListener) {
        mListener = listener
    }

    interface ClickListener {
        fun click(item:BluetoothDevices)
    }

}
